/*
 * Presents eight background drawables, t1 through t8, as RecyclerView rows labelled L1 to L8, each
 * drawn as a repeating tile behind the row's ImageView. The constructor builds the list of ids.
 * onBindViewHolder decorates each row and bolds the one at index selected. A click stores the new
 * index, rebinds all rows, then hands the index and drawable id to the activity that page selects.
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

public class LovelyAdapter extends RecyclerView.Adapter<LovelyAdapter.MyViewHolder> {
    Context con;
    public int page;

    /**
     * -1 matches no position, so no row is bold until one is clicked or the caller passes an
     * index.
     */
    public int selected = -1;
    /**
     * Position maps straight to index: position 0 is t1, position 7 is t8.
     */
    List<Integer> mListData_bg;

    public LovelyAdapter(Context context, int selected, int page) {
        con = context;
        this.page = page;
        this.selected = selected;
              mListData_bg = new ArrayList<>();
        mListData_bg.add(R.drawable.t1);
        mListData_bg.add(R.drawable.t2);
        mListData_bg.add(R.drawable.t3);
        mListData_bg.add(R.drawable.t4);
        mListData_bg.add(R.drawable.t5);
        mListData_bg.add(R.drawable.t6);
        mListData_bg.add(R.drawable.t7);
        mListData_bg.add(R.drawable.t8);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_background_main, parent, false);

        return new MyViewHolder(itemView);    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Decodes the resource into a new bitmap on each bind and sets it to repeat horizontally
        // and vertically so it tiles rather than stretches.
        Bitmap bitmap = BitmapFactory.decodeResource(con.getResources(), mListData_bg.get(position));
        BitmapDrawable bitmapDrawable = new BitmapDrawable(con.getResources(), bitmap);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // setBackground is only available from API 16; below that the resource id is applied
        // directly and the repeat mode is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.img_bg.setBackground(bitmapDrawable);
        } else {
            holder.img_bg.setBackgroundResource(mListData_bg.get(position));
        }
        holder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Position plus one gives the label, so position 0 reads L1.
        holder.txt_title.setText("L" + (position + 1));


        // The else branch is needed because recycled holders carry the last row's color and
        // typeface.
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

            // Assigned ahead of notifyDataSetChanged so every row is redrawn against the new
            // selection.
            selected = getPosition();
            notifyDataSetChanged();


            // For the three known page types con is cast to that activity, which gets the index
            // and drawable id, for example the second row sends 1 and R.drawable.t2; other page
            // values send nothing.
            if(page==Constants.PageType_1){
                ((GridActivity) con).setonBGLovelyClick(getPosition(),mListData_bg.get(getPosition()));
            }else if(page==Constants.PageType_2){
                ((FreeStyleActivity) con).setonBGLovelyClick(getPosition(),mListData_bg.get(getPosition()));
            }
            else if(page==Constants.PageType_3){
                ((InstaActivity) con).setonBGLovelyClick(getPosition(),mListData_bg.get(getPosition()));
            }


        }
    }
}
