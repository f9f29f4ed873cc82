package com.elvalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvalin.R;
import com.elvalin.ui.selection.SelectPhotoActivity;
import com.elvalin.utils.Utils;

import java.util.List;

/**
 * Photo grid of one folder in the photo picker. Chosen photos carry a tick; a tap hands the photo
 * to the picker, which adds it unless it is already chosen or the limit is reached.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
    Context con;
    List<String> imagesList;
    /**
     * selected[i] tells whether imagesList[i] is among the chosen photos.
     */
    List<Boolean> selected;

    public GalleryAdapter(List<String> imagesList, List<Boolean> selected, Context con) {
        this.con = con;
        this.imagesList = imagesList;
        this.selected = selected;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Utils.showPhoto(con, imagesList.get(position), holder.img_photo);
        holder.img_mark.setVisibility(selected.get(position) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_photo;
        ImageView img_mark;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_photo = itemView.findViewById(R.id.img_photo);
            img_mark = itemView.findViewById(R.id.img_mark);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getPosition();
            SelectPhotoActivity activity = (SelectPhotoActivity) con;
            activity.setPhotoItemClick(position);
            // The picker does not mark the tapped photo itself, so the tick follows its choice here.
            selected.set(position, activity.imagesSelected.contains(imagesList.get(position)));
            notifyItemChanged(position);
        }
    }
}
