/*
 * Shows folders as cells by position across two parallel lists: onBindViewHolder takes the name
 * from bucketNames and the cover from coverPaths, while getItemCount counts bucketNames alone, so
 * coverPaths must be at least as long. A tap goes from the holder's click listener to
 * onFolderClick, which FolderReplaceAdapter overrides to reach its own screen. The lists are kept
 * by reference, so the owner edits them and then notifies the adapter.
 */
package com.elvalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvalin.R;
import com.elvalin.ui.selection.SelectPhotoActivity;
import com.elvalin.utils.Utils;

import java.util.List;

/**
 * Folder grid of the photo picker. Each cell shows a folder's newest photo and its name; a tap
 * opens that folder in the picker.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.MyViewHolder> {
    Context con;
    List<String> bucketNames;
    /**
     * coverPaths[i] is the newest photo of bucketNames[i].
     */
    List<String> coverPaths;

    /**
     * con must be a SelectPhotoActivity here or onFolderClick throws a ClassCastException; it also
     * serves Utils.showPhoto.
     */
    public FolderAdapter(List<String> bucketNames, List<String> coverPaths, Context con) {
        this.con = con;
        this.bucketNames = bucketNames;
        this.coverPaths = coverPaths;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Utils.showPhoto(con, coverPaths.get(position), holder.img_folder);
        holder.txt_folder.setText(bucketNames.get(position));
    }

    @Override
    public int getItemCount() {
        return bucketNames.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_folder;
        TextView txt_folder;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_folder = itemView.findViewById(R.id.img_folder);
            txt_folder = itemView.findViewById(R.id.txt_folder);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onFolderClick(getPosition());
        }
    }

    void onFolderClick(int position) {
        ((SelectPhotoActivity) con).setFolderItemClick(position);
    }
}
