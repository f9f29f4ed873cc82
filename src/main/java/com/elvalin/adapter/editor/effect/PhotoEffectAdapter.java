/*
 * Lists effect thumbnails with titles in a RecyclerView and reports taps to the editor screen that
 * hosts it. The two lists are read at the same index, and only the drawable list sets the row
 * count. A tap casts the stored context to the activity that page selects and passes it the row
 * position. It then records that position and rebinds every row, so that only the tapped title is
 * highlighted.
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
 * Effect picker rows: a thumbnail drawable plus a title. The row whose position equals selected
 * is drawn bold in black00, and every other row is drawn plain in black75.
 */
public class PhotoEffectAdapter extends RecyclerView.Adapter<PhotoEffectAdapter.MyViewHolder> {
    /**
     * Drawable resource ids, one per row. Only this list's size sets getItemCount, and a null list
     * gives zero rows.
     */
    List<Integer> mListData_bg;
    /**
     * Read at the same index as mListData_bg, so it must be at least as long or binding throws
     * IndexOutOfBoundsException.
     */
    List<String> mListData_bg_text;
    /**
     * Used for colour lookups and also cast to the hosting activity on tap, so it must be an
     * instance of the activity class that page selects.
     */
    Context con;
    /**
     * Adapter position of the highlighted row. The value -1 matches no position, so no title is
     * bold before the first tap.
     */
    public int selected = -1;
    /**
     * Compared with Constants.PageType_1, 2 and 3 to choose the activity cast. Any other value
     * still moves the highlight but notifies no activity.
     */
    public int page;


    public PhotoEffectAdapter(Context con,List<Integer> mListData_bg,List<String> mListData_bg_text,int page) {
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

        // Both branches set colour and typeface, because a recycled holder would otherwise keep
        // the style of the row it showed before.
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
            // The holder is its own listener, so one listener per inflated view serves every
            // position that view is later bound to.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // getPosition is read at click time, so it gives the position this recycled holder
            // currently shows.
            if (page==Constants.PageType_1){
                ((GridActivity)con).setonEffectClick(getPosition());


            }
            else if (page==Constants.PageType_2){
                ((FreeStyleActivity)con).setonEffectClick(getPosition());


            }
            else if (page==Constants.PageType_3){
                ((InstaActivity)con).setonEffectClick(getPosition());

            }
            // Set after the activity callback. For example, with selected at 2, a tap on row 5
            // sets it to 5, and the full rebind turns row 2 plain and row 5 bold.
            selected = getPosition();
            notifyDataSetChanged();

        }

    }

}
