/*
 * Supplies fourteen dot-pattern drawables, labelled D1 to D14, to a RecyclerView, tiling each as
 * its row background and bolding the row whose index equals selected. A tap stores the position
 * and rebinds all rows. It then forwards the position and drawable id to the grid, free-style or
 * insta activity picked by page. The Context passed in must be that activity, because the tap
 * handler casts it.
 */
package com.elvalin.adapter.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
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

public class DotAdapter extends RecyclerView.Adapter<DotAdapter.MyViewHolder>{
    Context con;
    List<Integer> mListData_bg;
    /**
     * Bold row index; -1 or any value outside 0..13 means no row is highlighted.
     */
    public int selected = -1;
    public int page;
    /**
     * selected gives the initially bold row; page routes taps to one of the three activities.
     */
    public DotAdapter(Context con, int selected, int page) {
        this.con=con;
        this.page=page;
        this.selected = selected;
        mListData_bg=new ArrayList<>();

        mListData_bg.add(R.drawable.d1);
        mListData_bg.add(R.drawable.d2);
        mListData_bg.add(R.drawable.d3);
        mListData_bg.add(R.drawable.d4);
        mListData_bg.add(R.drawable.d5);
        mListData_bg.add(R.drawable.d6);
        mListData_bg.add(R.drawable.d7);
        mListData_bg.add(R.drawable.d8);
        mListData_bg.add(R.drawable.d9);
        mListData_bg.add(R.drawable.d10);
        mListData_bg.add(R.drawable.d11);
        mListData_bg.add(R.drawable.d12);
        mListData_bg.add(R.drawable.d13);
        mListData_bg.add(R.drawable.d14);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_background_main,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Each bind decodes the resource and sets REPEAT on both axes, so a small dot tile covers
        // the whole row background.
        Bitmap bitmap = BitmapFactory.decodeResource(con.getResources(),mListData_bg.get(position));
        BitmapDrawable bitmapDrawable = new BitmapDrawable(con.getResources(),bitmap);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.img_bg.setBackground(bitmapDrawable);
        } else {
            // Below Jelly Bean the resource id is applied as is, so the repeat mode set above is
            // not used.
            holder.img_bg.setBackgroundResource(mListData_bg.get(position));
        }

        holder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Labels count from one: position 13, the last entry, reads D14.
        holder.txt_title .setText("D"+(position+1));

        if (selected == position) {
            holder.txt_title.setTextColor(con.getResources().getColor(R.color.black00));
            holder.txt_title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.txt_title.setTextColor(con.getResources().getColor(R.color.black75));
            holder.txt_title.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public int getItemCount() {
        // The list is filled in the constructor, so this returns 14.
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
            // Set before notifyDataSetChanged so the full rebind bolds the new row and returns the
            // old one to black75.
            selected = getPosition();
            notifyDataSetChanged();
            // If page matches none of the three types, the highlight still moves but no activity
            // hears of the tap.
            if(page==Constants.PageType_1){
                ((GridActivity)con).setonBGDotClick(getPosition(),mListData_bg.get(getPosition()));
            }else if (page==Constants.PageType_2){
                ((FreeStyleActivity)con).setonBGDotClick(getPosition(),mListData_bg.get(getPosition()));
            }else if (page==Constants.PageType_3){
                ((InstaActivity)con).setonBGDotClick(getPosition(),mListData_bg.get(getPosition()));
            }


        }
    }
}
