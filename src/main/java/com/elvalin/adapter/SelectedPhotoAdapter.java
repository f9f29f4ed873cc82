/*
 * Lists the chosen photo paths in imagesSelected order and sends a tap's position to
 * SelectPhotoActivity.setPhotoRemoveClick, which does the removal; the adapter changes nothing
 * itself. Because the list is held by reference, the removal shows once the activity notifies this
 * adapter.
 */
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
 * Strip of the photos chosen so far in the photo picker, in the order chosen. A tap removes that
 * photo from the choice.
 */
public class SelectedPhotoAdapter extends RecyclerView.Adapter<SelectedPhotoAdapter.MyViewHolder> {
    Context con;
    List<String> imagesSelected;

    /**
     * imagesSelected is stored as given, not copied; con must be a SelectPhotoActivity, since taps
     * cast it.
     */
    public SelectedPhotoAdapter(List<String> imagesSelected, Context con) {
        this.con = con;
        this.imagesSelected = imagesSelected;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // row_photo_selected gives the strip its own cell layout, while both photo grids use
        // row_photo.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo_selected, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Utils.showPhoto(con, imagesSelected.get(position), holder.img_photo);
    }

    @Override
    public int getItemCount() {
        return imagesSelected.size();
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
            ((SelectPhotoActivity) con).setPhotoRemoveClick(getPosition());
        }
    }
}
