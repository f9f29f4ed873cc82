/*
 * Binds one photo path per cell from imagesList and passes each tap's position to
 * ReplacePhotoActivity.setPhotoItemClick. The adapter keeps no choice state, so it draws no tick.
 * imagesList is held by reference, so changes made elsewhere show only after a notify call.
 */
package com.elvalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvalin.R;
import com.elvalin.ui.selection.ReplacePhotoActivity;
import com.elvalin.utils.Utils;

import java.util.List;

/**
 * Photo grid of one folder in the replace-photo screen. A tap returns that photo to the editor.
 */
public class GalleryReplaceAdapter extends RecyclerView.Adapter<GalleryReplaceAdapter.MyViewHolder> {
    Context con;
    List<String> imagesList;

    /**
     * con must be a ReplacePhotoActivity, since onClick casts it; it also loads the images through
     * Utils.showPhoto.
     */
    public GalleryReplaceAdapter(List<String> imagesList, Context con) {
        this.con = con;
        this.imagesList = imagesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind reloads the image, as a recycled holder may still show another photo.
        Utils.showPhoto(con, imagesList.get(position), holder.img_photo);
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_photo;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_photo = itemView.findViewById(R.id.img_photo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ((ReplacePhotoActivity) con).setPhotoItemClick(getPosition());
        }
    }
}
