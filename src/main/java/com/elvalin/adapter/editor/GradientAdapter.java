/*
 * Lists seven gradient drawables as selectable RecyclerView rows labelled G1 to G7. Each image is
 * loaded through Glide as the ImageView's content, not as a tiled background. The click handler in
 * MyViewHolder writes selected, and every bind reads it. The click also reports the index and
 * drawable id to the activity chosen by page.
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

import com.bumptech.glide.Glide;
import com.elvalin.R;
import com.elvalin.ui.collage.FreeStyleActivity;
import com.elvalin.ui.grid.GridActivity;
import com.elvalin.ui.insta.InstaActivity;
import com.elvalin.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.MyViewHolder> {
    Context con;
    public int page;

    /**
     * -1 highlights no row, since positions start at 0.
     */
    public int selected = -1;
    List<Integer> mListData_bg;

    public GradientAdapter(Context context, int selected, int page) {
        con = context;
        this.page = page;
        this.selected = selected;
              mListData_bg = new ArrayList<>();
        mListData_bg.add(R.drawable.g1);
        mListData_bg.add(R.drawable.g2);
        mListData_bg.add(R.drawable.g3);
        mListData_bg.add(R.drawable.g4);
        mListData_bg.add(R.drawable.g5);
        mListData_bg.add(R.drawable.g6);
        mListData_bg.add(R.drawable.g7);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_background_main, parent, false);

        return new MyViewHolder(itemView);    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Glide loads asynchronously and clears any earlier request on this recycled ImageView, so
        // a reused row does not end up with the previous row's gradient.
        Glide.with(con).load(mListData_bg.get(position)).into(holder.img_bg);
        holder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // One-based label: the last row, position 6, reads G7.
        holder.txt_title.setText("G" + (position + 1));


        // Both branches reset text styling so a recycled holder never keeps an old highlight.
        if (selected == position) {
            holder.txt_title.setTextColor(con.getResources().getColor(R.color.black00));
            holder.txt_title.setTypeface(Typeface.DEFAULT_BOLD);

        } else {
            holder.txt_title.setTextColor(con.getResources().getColor(R.color.black75));
            holder.txt_title.setTypeface(Typeface.DEFAULT);        }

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

            // Updated before the refresh so the rebind draws the new highlight and clears the
            // previous one.
            selected = getPosition();

            notifyDataSetChanged();

            // A matching page requires con to be that activity for the cast to succeed, and it
            // receives the index and drawable id; any other page value sends nothing.
            if(page==Constants.PageType_1){
                ((GridActivity) con).setonBGGradientClick(getPosition(),mListData_bg.get(getPosition()));
            }else if(page==Constants.PageType_2){
                ((FreeStyleActivity) con).setonBGGradientClick(getPosition(),mListData_bg.get(getPosition()));
            }
            else if(page==Constants.PageType_3){
                ((InstaActivity) con).setonBGGradientClick(getPosition(),mListData_bg.get(getPosition()));
            }

        }
    }
}
