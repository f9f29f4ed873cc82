/*
 * Lists nine background categories for the editor's background picker, each shown as a mipmap
 * preview with a label from string resources. The row whose label equals bg_type, ignoring case,
 * is bold in black00 and the rest use black75. A tap does not move the highlight itself; it passes
 * the tapped label to the grid, free-style or insta activity that page names. The highlight
 * changes only when RefreshAdapter is called with a new label.
 */
package com.elvalin.adapter.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvalin.R;
import com.elvalin.ui.collage.FreeStyleActivity;
import com.elvalin.ui.grid.GridActivity;
import com.elvalin.ui.insta.InstaActivity;
import com.elvalin.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class BackgroundMainAdapter extends RecyclerView.Adapter<BackgroundMainAdapter.MyViewHolder>{
    Context con;
    private int page;
    /**
     * Labels and preview ids are paired by index, so both lists must keep the same order and
     * length; getItemCount counts only the id list, so a shorter label list would throw on bind.
     */
    List<String> mListData_bg_text;
    List<Integer> mListData_bg;

    /**
     * Label of the current category, compared case-insensitively with each row's label when
     * binding.
     */
    public String bg_type="";
    public BackgroundMainAdapter(Context con, int page) {
        this.con=con;
        this.page=page;
        mListData_bg_text=new ArrayList<>();

        mListData_bg_text.add(con.getResources().getString(R.string.txt_White));
        mListData_bg_text.add(con.getResources().getString(R.string.txt_Color));
        mListData_bg_text.add(con.getResources().getString(R.string.txt_Gradient));
        mListData_bg_text.add(con.getResources().getString(R.string.txt_Texture));
        mListData_bg_text.add(con.getResources().getString(R.string.txt_Halloween));
        mListData_bg_text.add(con.getResources().getString(R.string.txt_Ornaments));
        mListData_bg_text.add(con.getResources().getString(R.string.txt_Emoji));
        mListData_bg_text.add(con.getResources().getString(R.string.txt_Pattern));
        mListData_bg_text.add(con.getResources().getString(R.string.txt_Dot));

        mListData_bg=new ArrayList<>();

        mListData_bg.add(R.mipmap.back_white);
        mListData_bg.add(R.mipmap.back_color);
        mListData_bg.add(R.mipmap.back_gradient);
        mListData_bg.add(R.mipmap.back_texture);
        mListData_bg.add(R.mipmap.back_halloween);
        mListData_bg.add(R.mipmap.back_ornaments);
        mListData_bg.add(R.mipmap.back_emoji);
        mListData_bg.add(R.mipmap.back_pattern);
        mListData_bg.add(R.mipmap.back_dots);
    }
    /**
     * Stores the new category label and rebinds every row so the matching one is bold; for
     * example, passing the txt_Color string bolds row 1.
     */
    public void RefreshAdapter(String bg_type) {
        this.bg_type = bg_type;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_background_main,parent,false);
        return new MyViewHolder( view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The mipmap preview is set directly, without the tiling used by the swatch adapters.
        holder.img_bg.setBackgroundResource(mListData_bg.get(position));
        holder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.txt_title .setText(mListData_bg_text.get(position));
        if (bg_type.equalsIgnoreCase(mListData_bg_text.get(position))) {
            holder.txt_title.setTextColor(con.getResources().getColor(R.color.black00));
            holder.txt_title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.txt_title.setTextColor(con.getResources().getColor(R.color.black75));
            holder.txt_title.setTypeface(Typeface.DEFAULT);
        }

    }

    @Override
    public int getItemCount() {
        return mListData_bg == null ? 0 : mListData_bg.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txt_title;
        ImageView img_bg;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_title=itemView.findViewById(R.id.txt_title);
            img_bg=itemView.findViewById(R.id.img_bg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Sends the label text rather than the position; con must be the activity that page
            // names, because it is cast to that type.
            if(page==Constants.PageType_1){
                ((GridActivity)con).setonClickMainBg( mListData_bg_text.get(getPosition()));
            }else if (page==Constants.PageType_2){
                ((FreeStyleActivity)con).setonClickMainBg(mListData_bg_text.get(getPosition()));
            }else if (page==Constants.PageType_3){
                ((InstaActivity)con).setonClickMainBg(mListData_bg_text.get(getPosition()));
            }
        }
    }
}
