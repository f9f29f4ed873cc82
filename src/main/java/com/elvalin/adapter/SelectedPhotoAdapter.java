package com.elvalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvalin.R;
import com.elvalin.ui.selection.SelectPhotoActivity;
import com.elvalin.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * Strip of the photos chosen so far in the photo picker, in the order chosen. A tap removes that
 * photo from the choice.
 */
public class SelectedPhotoAdapter extends RecyclerView.Adapter<SelectedPhotoAdapter.MyViewHolder> {
    Context con;
    List<String> imagesSelected;
    private ImageLoader image_loader;
    private DisplayImageOptions options;

    public SelectedPhotoAdapter(List<String> imagesSelected, Context con) {
        this.con = con;
        this.imagesSelected = imagesSelected;
        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(con));
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo_selected, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The paths are local files, which the loader reads through the file scheme.
        Utils.ImageLoader(image_loader, options, "file://" + imagesSelected.get(position), holder.img_photo);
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
