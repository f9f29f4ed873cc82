/*
 * Feeds a RecyclerView with eight tiled drawable swatches labelled A1 to A8 and shows the row
 * whose index equals selected in bold. A tap stores the tapped position in selected and redraws
 * every row so the old highlight clears. It then passes the position and drawable id to the grid,
 * free-style or insta activity that page names. The Context given to the constructor must be an
 * instance of that activity, because each tap casts it to that type.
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

public class AbstractAdapter extends RecyclerView.Adapter<AbstractAdapter.MyViewHolder>{
    Context con;
    List<Integer> mListData_bg;
    /**
     * Index of the bold row; -1, or any value outside 0..7, leaves every row in the plain style.
     */
    public int selected = -1;
    private int page;
    /**
     * selected sets which row starts out bold; page chooses which activity receives taps.
     */
    public AbstractAdapter(Context con, int selected, int page) {
        this.con=con;
        this.page=page;
        this.selected = selected;

        mListData_bg=new ArrayList<>();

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
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_background_main,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Decodes the bitmap again on every bind and wraps it in a drawable that repeats in both
        // directions, so a swatch smaller than the row fills it as a pattern.
        Bitmap bitmap = BitmapFactory.decodeResource(con.getResources(),mListData_bg.get(position));
        BitmapDrawable bitmapDrawable = new BitmapDrawable(con.getResources(),bitmap);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.img_bg.setBackground(bitmapDrawable);
        } else {
            // Before Jelly Bean the raw resource is set instead, so the repeat tile mode above
            // does not apply there.
            holder.img_bg.setBackgroundResource(mListData_bg.get(position));
        }

        holder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Labels are 1-based: position 0 shows A1 and position 7 shows A8.
        holder.txt_title .setText("A"+(position+1));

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
            selected = getPosition();
            // Rebinds every row so the previously bold row returns to black75 and the new one
            // turns bold; selected must be assigned before this call.
            notifyDataSetChanged();
            // A page value that matches none of the three constants still moves the highlight but
            // notifies no activity.
            if(page==Constants.PageType_1){
                ((GridActivity)con).setonBGAbstractClick(getPosition(),mListData_bg.get(getPosition()));
            }else if (page==Constants.PageType_2){
                ((FreeStyleActivity)con).setonBGAbstractClick(getPosition(),mListData_bg.get(getPosition()));
            }else if (page==Constants.PageType_3){
                ((InstaActivity)con).setonBGAbstractClick(getPosition(),mListData_bg.get(getPosition()));
            }

        }
    }
}
