/*
 * Shows a RecyclerView of effect thumbnails with titles, using the same layout and binding as the
 * plain effect picker. The title list is indexed in parallel with the drawable list, and only the
 * drawable list sets the row count. On a tap, the context is cast to the activity chosen by page
 * and that activity receives the row position. The tapped position is then stored as selected, and
 * all rows are rebound so the highlight moves to it.
 */
package com.elvalin.adapter.editor.effect;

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

import java.util.List;

/**
 * Same row behaviour as the other effect picker, but taps go to each activity's
 * setonEffectClickNew. The title at position selected is bold black00, and the rest are plain
 * black75.
 */
public class PhotoEffectNewAdapter extends RecyclerView.Adapter<PhotoEffectNewAdapter.MyViewHolder> {
    /**
     * One drawable id per row. A null list yields zero rows, and its size alone is the row count.
     */
    List<Integer> mListData_bg;
    /**
     * Indexed by the same position as mListData_bg, so it needs at least as many entries.
     */
    List<String> mListData_bg_text;
    /**
     * Needed for resources when binding and cast to GridActivity, FreeStyleActivity or
     * InstaActivity when a row is clicked, so it must be that activity itself.
     */
    Context con;
    /**
     * Highlighted position, starting at -1 so that no row matches until a tap.
     */
    public int selected = -1;
    /**
     * Selects the activity type in onClick. A value outside the three page types only updates the
     * highlight.
     */
    public int page;


    public PhotoEffectNewAdapter(Context con,List<Integer> mListData_bg,List<String> mListData_bg_text,int page) {
        this.con=con;
        this.page=page;
        this.mListData_bg=mListData_bg;
        this.mListData_bg_text=mListData_bg_text;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_background_main, viewGroup, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {

        viewHolder.img_bg.setBackgroundResource(mListData_bg.get(i));
        viewHolder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        viewHolder.txt_title.setText(mListData_bg_text.get(i));

        // The style is reset in both branches, since holders are reused across positions and would
        // keep stale bold text.
        if (selected==i){
            viewHolder.txt_title.setTextColor(con.getResources().getColor(R.color.black00));
            viewHolder.txt_title.setTypeface(Typeface.DEFAULT_BOLD);
        }
        else {
            viewHolder.txt_title.setTextColor(con.getResources().getColor(R.color.black75));
            viewHolder.txt_title.setTypeface(Typeface.DEFAULT);
        }

    }

    @Override
    public int getItemCount() {
        return mListData_bg == null ? 0 : mListData_bg.size();


    }
    class MyViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        ImageView  img_bg ;
        TextView txt_title;


        public MyViewHolder(View itemView) {
            super(itemView);

            txt_title = itemView.findViewById(R.id.txt_title);
            img_bg = itemView.findViewById(R.id.img_bg);
            // The same listener stays on the view for its whole life. The position is resolved on
            // each click, not captured at bind time.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Only one branch runs. Casting a context of a different activity class throws
            // ClassCastException here.
            if (page==Constants.PageType_1){
                ((GridActivity)con).setonEffectClickNew(getPosition());


            }
            else if (page==Constants.PageType_2){
                ((FreeStyleActivity)con).setonEffectClickNew(getPosition());


            }
            else if (page==Constants.PageType_3){
                ((InstaActivity)con).setonEffectClickNew(getPosition());

            }
            // Stored after the callback, then notifyDataSetChanged rebinds all rows. For example,
            // a tap on row 3 while row 1 is selected makes row 1 plain and row 3 bold.
            selected = getPosition();
            notifyDataSetChanged();

        }

    }

}
