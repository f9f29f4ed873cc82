/*
 * Backs a RecyclerView of twenty emoji backgrounds, each row drawing its drawable as a tiled
 * background under a label from E1 to E20. The constructor builds the id list once.
 * onBindViewHolder reads that list by position and bolds the row whose index equals selected. A
 * row click moves selected, redraws every row, then passes the index and drawable id to the
 * activity that page names.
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

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.MyViewHolder> {

    /**
     * When page matches a known type, this must be that activity itself, because onClick casts it
     * before calling back.
     */
    Context con;
    public int page;
    /**
     * Index of the highlighted row; -1 matches no position, so nothing is bold until a click or a
     * non-negative constructor argument.
     */
    public int selected = -1;
    /**
     * Display order: a row's position is its index here, so e1 is position 0.
     */
    List<Integer> mListData_bg;

    public EmojiAdapter(Context context,int selected,int page) {
        con=context;
        this.selected=selected;
         this.page=page;
        mListData_bg=new ArrayList<>();
        mListData_bg.add(R.drawable.e1);
        mListData_bg.add(R.drawable.e2);
        mListData_bg.add(R.drawable.e3);
        mListData_bg.add(R.drawable.e4);
        mListData_bg.add(R.drawable.e5);
        mListData_bg.add(R.drawable.e6);
        mListData_bg.add(R.drawable.e7);
        mListData_bg.add(R.drawable.e8);
        mListData_bg.add(R.drawable.e9);
        mListData_bg.add(R.drawable.e10);
        mListData_bg.add(R.drawable.e11);
        mListData_bg.add(R.drawable.e12);
        mListData_bg.add(R.drawable.e13);
        mListData_bg.add(R.drawable.e14);
        mListData_bg.add(R.drawable.e15);
        mListData_bg.add(R.drawable.e16);
        mListData_bg.add(R.drawable.e17);
        mListData_bg.add(R.drawable.e18);
        mListData_bg.add(R.drawable.e19);
        mListData_bg.add(R.drawable.e20);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_background_main, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // A fresh bitmap is decoded on every bind and wrapped so it repeats across the view
        // bounds.
        Bitmap bitmap = BitmapFactory.decodeResource(con.getResources(), mListData_bg.get(position));
        BitmapDrawable bitmapDrawable = new BitmapDrawable(con.getResources(), bitmap);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // setBackground needs API 16; older devices get the plain resource id, without the repeat
        // mode set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.img_bg.setBackground(bitmapDrawable);
        } else {
            holder.img_bg.setBackgroundResource(mListData_bg.get(position));
        }
        holder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Labels are one-based: position 0 reads E1 and position 19 reads E20.
        holder.txt_title.setText("E" + (position + 1));

        // Both branches set color and typeface, because a recycled holder keeps whatever its
        // previous row set.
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
        public void onClick(View v) {
            // Written before notifyDataSetChanged so the full rebind bolds this row and returns
            // the old one to normal.
            selected = getPosition();

            notifyDataSetChanged();
// Only the three page constants get a callback, for example the third row sends 2 and
// R.drawable.e3; any other page value only moves the highlight.
if(page==Constants.PageType_1){
            ((GridActivity) con).setonBGEmojiClick(getPosition(),mListData_bg.get(getPosition()));
}else if(page==Constants.PageType_2){
    ((FreeStyleActivity) con).setonBGEmojiClick(getPosition(),mListData_bg.get(getPosition()));
}
else if(page==Constants.PageType_3){
    ((InstaActivity) con).setonBGEmojiClick(getPosition(),mListData_bg.get(getPosition()));
}
        }


    }
}
