/*
 * Offers twelve ornament backgrounds, o1 through o12, as RecyclerView rows labelled O1 to O12,
 * each drawn as a tiled background on the row's ImageView. The constructor fills the id list.
 * onBindViewHolder paints each row and styles its title according to selected. MyViewHolder's
 * click handler updates selected, rebinds the whole list, and forwards the index and drawable id
 * to the activity given by page.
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

public class OrnamentsAdapter extends RecyclerView.Adapter<OrnamentsAdapter.MyViewHolder> {
    Context con;
    public int page;

    /**
     * Holds the highlighted index; the default -1 equals no position, so no title starts bold.
     */
    public int selected = -1;
    /**
     * Order defines positions: o1 is position 0 and o12 is position 11.
     */
    List<Integer> mListData_bg;

    public OrnamentsAdapter(Context context, int selected, int page) {
        con = context;
        this.page = page;
        this.selected = selected;
              mListData_bg = new ArrayList<>();
        mListData_bg.add(R.drawable.o1);
        mListData_bg.add(R.drawable.o2);
        mListData_bg.add(R.drawable.o3);
        mListData_bg.add(R.drawable.o4);
        mListData_bg.add(R.drawable.o5);
        mListData_bg.add(R.drawable.o6);
        mListData_bg.add(R.drawable.o7);
        mListData_bg.add(R.drawable.o8);
        mListData_bg.add(R.drawable.o9);
        mListData_bg.add(R.drawable.o10);
        mListData_bg.add(R.drawable.o11);
        mListData_bg.add(R.drawable.o12);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_background_main, parent, false);

        return new MyViewHolder(itemView);    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Each bind decodes the resource afresh and gives the drawable REPEAT on both axes, so a
        // small image fills the row background as a pattern.
        Bitmap bitmap = BitmapFactory.decodeResource(con.getResources(), mListData_bg.get(position));
        BitmapDrawable bitmapDrawable = new BitmapDrawable(con.getResources(), bitmap);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // Devices at API 16 or later get the tiled drawable; older ones get the resource id
        // itself, without the repeat setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.img_bg.setBackground(bitmapDrawable);
        } else {
            holder.img_bg.setBackgroundResource(mListData_bg.get(position));
        }
        holder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // One-based title: position 11 reads O12.
        holder.txt_title.setText("O" + (position + 1));


        // Both branches set color and typeface so a recycled row never shows a stale highlight.
        if (selected == position) {
            holder.txt_title.setTextColor(con.getResources().getColor(R.color.black00));
            holder.txt_title.setTypeface(Typeface.DEFAULT_BOLD);

        } else {
            holder.txt_title.setTextColor(con.getResources().getColor(R.color.black75));
            holder.txt_title.setTypeface(Typeface.DEFAULT);
        }

    }

    public int getItemCount() {
        return mListData_bg == null ? 0 : mListData_bg.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_bg;
        TextView txt_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            img_bg = itemView.findViewById(R.id.img_bg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Stored before notifyDataSetChanged so the rebind shows this row bold and the
            // previous one normal.
            selected = getPosition();
            notifyDataSetChanged();

            // When page equals one of the three constants, con is cast to that activity and told
            // the index and id, for example the first row sends 0 and R.drawable.o1; any other
            // page value only changes the highlight.
            if(page==Constants.PageType_1){
                ((GridActivity) con).setonBGOrnamentsClick(getPosition(),mListData_bg.get(getPosition()));
            }else if(page==Constants.PageType_2){
                ((FreeStyleActivity) con).setonBGOrnamentsClick(getPosition(),mListData_bg.get(getPosition()));
            }
            else if(page==Constants.PageType_3){
                ((InstaActivity) con).setonBGOrnamentsClick(getPosition(),mListData_bg.get(getPosition()));
            }


        }
    }
}
