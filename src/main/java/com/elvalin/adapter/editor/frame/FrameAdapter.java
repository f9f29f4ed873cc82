/*
 * Shows frame thumbnails in a RecyclerView and labels each one, marking frames beyond the free
 * range as paid unless a purchase flag is stored. Purchase state is read from shared preferences
 * on every bind, so the labels follow changes to those flags whenever rows are redrawn. A tap
 * forwards the position to the collage or Insta activity and then moves the bold highlight to that
 * row. Row 0 is always labelled None.
 */
package com.elvalin.adapter.editor.frame;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvalin.R;
import com.elvalin.ui.collage.FreeStyleActivity;
import com.elvalin.ui.insta.InstaActivity;
import com.elvalin.utils.Constants;

import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.MyViewHolder> {
    /**
     * Frame drawable ids. Its size is the row count, and a null list gives zero rows.
     */
    List<Integer> mListData_bg;
    Context con;
    /**
     * Highlighted position, starting at -1 so that nothing is bold at first.
     */
    public int selected = -1;
    /**
     * Chooses the activity in onClick. PageType_1 has an empty branch, so there a tap only moves
     * the highlight.
     */
    public int page;
    /**
     * Static, so each new adapter replaces the instance seen by all adapters. It is read only
     * inside onBindViewHolder.
     */
    private static SharedPreferences mediaPrefs;


    public FrameAdapter(Context con,List<Integer> mListData_bg,int page) {
        this.con=con;
        this.page=page;
        this.mListData_bg=mListData_bg;

        mediaPrefs = con.getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_background_main, viewGroup, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {

        viewHolder.img_bg.setImageResource(mListData_bg.get(i));
        viewHolder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Position 0 is labelled None whatever the purchase state.
        if (i==0){
            viewHolder.txt_title.setText("None");
        }
        else if (i > Constants.Free_Frame&&(!mediaPrefs.getString(Constants.Inapp_Frame,"").equalsIgnoreCase("Y")&&(!mediaPrefs.getString(Constants.Inapp_all,"").equalsIgnoreCase("Y"))))
        {
            // Reached only when i is above Constants.Free_Frame and neither Inapp_Frame nor
            // Inapp_all is Y, with case ignored. A missing key defaults to an empty string, which
            // counts as not bought. For example, row Free_Frame+1 with no purchase shows "Frame N"
            // followed by "Paid" on a second line.
            viewHolder.txt_title.setText("Frame "+i+"\nPaid");
        }
        else {
            viewHolder.txt_title.setText("Frame "+i);
        }


        // Both colour and typeface are written for every row, so recycled holders drop the
        // previous row's style.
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
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (page==Constants.PageType_1){

            }
            else if (page==Constants.PageType_2){
                ((FreeStyleActivity)con).setonFrame(getPosition());


            }
            else if (page==Constants.PageType_3){
                ((InstaActivity)con).setonFrame(getPosition());

            }
            // Set even when no activity was notified, then notifyDataSetChanged rebinds every row,
            // which also refreshes the paid labels.
            selected = getPosition();
            notifyDataSetChanged();

        }

    }

}
