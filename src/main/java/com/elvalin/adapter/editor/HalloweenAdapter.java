/*
 * Shows six Halloween backgrounds, drawables h2 through h7, as RecyclerView rows labelled H1 to
 * H6, each tiled as the row ImageView's background. The constructor builds the id list.
 * onBindViewHolder draws each row and its highlight from selected. MyViewHolder's click handler
 * moves selected, rebinds every row, and notifies the activity matching page with the index and
 * drawable id.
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

public class HalloweenAdapter extends RecyclerView.Adapter<HalloweenAdapter.MyViewHolder> {
    Context con;
    public int page;

    /**
     * Starts at the caller's value; -1 means no row is highlighted.
     */
    public int selected = -1;
    List<Integer> mListData_bg;

    public HalloweenAdapter(Context context, int selected, int page) {
        con = context;
        this.page = page;
        this.selected = selected;
              mListData_bg = new ArrayList<>();
        // Index 0 holds h2, so the row titled H1 shows h2 and sends R.drawable.h2 when clicked.
        mListData_bg.add(R.drawable.h2);
        mListData_bg.add(R.drawable.h3);
        mListData_bg.add(R.drawable.h4);
        mListData_bg.add(R.drawable.h5);
        mListData_bg.add(R.drawable.h6);
        mListData_bg.add(R.drawable.h7);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_background_main, parent, false);

        return new MyViewHolder(itemView);    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Each bind decodes a new bitmap and wraps it with REPEAT on both axes so the pattern
        // tiles across the background.
        Bitmap bitmap = BitmapFactory.decodeResource(con.getResources(), mListData_bg.get(position));
        BitmapDrawable bitmapDrawable = new BitmapDrawable(con.getResources(), bitmap);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // API 16 and later take the tiled drawable; earlier versions use the raw resource without
        // that tile mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.img_bg.setBackground(bitmapDrawable);
        } else {
            holder.img_bg.setBackgroundResource(mListData_bg.get(position));
        }
        holder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // One-based label: position 5 reads H6.
        holder.txt_title.setText("H" + (position + 1));


        // Both branches set color and typeface so recycled rows drop a previous highlight.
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

            // Must be set before notifyDataSetChanged so the rebind bolds this row and unbolds the
            // old one.
            selected = getPosition();
            notifyDataSetChanged();


            // Casts con to the activity named by page; a page value outside the three constants
            // skips the callback but keeps the new highlight.
            if(page==Constants.PageType_1){
                ((GridActivity) con).setonBGHalloweenClick(getPosition(),mListData_bg.get(getPosition()));
            }else if(page==Constants.PageType_2){
                ((FreeStyleActivity) con).setonBGHalloweenClick(getPosition(),mListData_bg.get(getPosition()));
            }
            else if(page==Constants.PageType_3){
                ((InstaActivity) con).setonBGHalloweenClick(getPosition(),mListData_bg.get(getPosition()));
            }


        }
    }
}
