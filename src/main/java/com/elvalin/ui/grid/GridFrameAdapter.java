/*
 * Supplies a small, touch-free FrameView per layout to a RecyclerView, each filled with the same
 * bitmaps as a preview. The views are built in code with a fixed size, dark gray lines and outer
 * lines drawn. Binding sets the layout, which drops the pieces of the view's earlier binding, then
 * adds the bitmaps in order. refreshData replaces both lists and rebinds every item, and a click
 * reaches the listener through the holder.
 */
package com.elvalin.ui.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of layout previews, each layout filled with the given bitmaps. A tap reports the layout
 * and its position.
 */
public class GridFrameAdapter extends RecyclerView.Adapter<GridFrameAdapter.FrameViewHolder> {

    /** Told of the tapped layout and its adapter position. */
    public interface OnItemClickListener {
        void onItemClick(FrameLayout frameLayout, int position);
    }

    /**
     * These are in dp. At density 3 a preview is 216 px square with 12 px margins on the left and
     * right.
     */
    private static final int SIZE_DP = 72;
    private static final int MARGIN_DP = 4;

    private final Context context;
    /**
     * Bitmap i goes into area i of each preview, so each layout needs at least as many areas as
     * there are bitmaps.
     */
    private List<Bitmap> bitmaps;
    private List<FrameLayout> layouts = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public GridFrameAdapter(List<Bitmap> bitmaps, Context context) {
        this.bitmaps = bitmaps;
        this.context = context;
    }

    public void refreshData(List<FrameLayout> layouts, List<Bitmap> bitmaps) {
        this.layouts = layouts;
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameView frameView = new FrameView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (SIZE_DP * density), (int) (SIZE_DP * density));
        params.setMargins((int) (MARGIN_DP * density), 0, (int) (MARGIN_DP * density), 0);
        frameView.setLayoutParams(params);
        // Touch is off so that View's own handling delivers the holder's click instead of the
        // preview starting line drags.
        frameView.setTouchEnable(false);
        frameView.setNeedDrawLine(true);
        frameView.setNeedDrawOuterLine(true);
        frameView.setLineSize(2 * density);
        frameView.setLineColor(Color.DKGRAY);
        return new FrameViewHolder(frameView);
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        // setFrameLayout clears the pieces of a recycled view first, so addPieces does not stack
        // onto old ones.
        holder.frameView.setFrameLayout(layouts.get(position));
        holder.frameView.addPieces(bitmaps);
    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }

    class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final FrameView frameView;

        FrameViewHolder(FrameView frameView) {
            super(frameView);
            this.frameView = frameView;
            frameView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position is read at click time, so an item that has moved reports its
                // current position.
                onItemClickListener.onItemClick(layouts.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }
}
