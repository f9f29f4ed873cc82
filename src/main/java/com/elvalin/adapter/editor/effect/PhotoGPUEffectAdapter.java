/*
 * Fills a horizontal list of GPU effect previews, each an image with a title, and forwards taps to
 * the current editor activity. Rows come from two lists read at the same index, and the drawable
 * list decides how many rows exist. On click, page chooses which activity the context is cast to,
 * and that activity's GPU effect handler gets the position. The adapter then remembers the
 * position and redraws all rows, so the tapped title shows as selected.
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
 * GPU effect picker using row_gpu_image. Taps are forwarded to setonEffectClickGPU on the page's
 * activity, and the tapped title becomes bold black00.
 */
public class PhotoGPUEffectAdapter extends RecyclerView.Adapter<PhotoGPUEffectAdapter.MyViewHolder> {
    /**
     * Image resource ids, one per row, whose size gives the item count. A null list gives zero
     * rows.
     */
    List<Integer> mListData_bg;
    /**
     * Titles matched by index to mListData_bg. A shorter list fails with IndexOutOfBoundsException
     * during binding.
     */
    List<String> mListData_bg_text;
    /**
     * Must be the hosting activity itself, because onClick casts it to the activity class chosen
     * by page.
     */
    Context con;
    /**
     * Position drawn in bold. The starting value -1 means no row is highlighted.
     */
    public int selected = -1;
    /**
     * Matched against Constants.PageType_1 to 3. Any other value notifies no activity, though
     * selected still changes.
     */
    public int page;


    public PhotoGPUEffectAdapter(Context con,List<Integer> mListData_bg,List<String> mListData_bg_text,int page) {
        this.con=con;
        this.page=page;
        this.mListData_bg=mListData_bg;
        this.mListData_bg_text=mListData_bg_text;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_gpu_image, viewGroup, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {

        // Set as the image content, so the CENTER_INSIDE scale type on the next line governs how
        // the preview fits the view.
        viewHolder.img_bg.setImageResource(mListData_bg.get(i));
        viewHolder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        viewHolder.txt_title.setText(mListData_bg_text.get(i));

        // Every bind writes both colour and typeface, so reused holders never carry the previous
        // row's style.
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
            // One listener per created view. The clicked position is looked up when the click
            // happens.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (page==Constants.PageType_1){
                ((GridActivity)con).setonEffectClickGPU(getPosition());


            }
            else if (page==Constants.PageType_2){
                ((FreeStyleActivity)con).setonEffectClickGPU(getPosition());


            }
            else if (page==Constants.PageType_3){
                ((InstaActivity)con).setonEffectClickGPU(getPosition());

            }
            // Updated after the activity is told. The full rebind moves the bold title, for
            // example from row 0 to row 4 when row 4 is tapped.
            selected = getPosition();
            notifyDataSetChanged();

        }

    }

}
