/*
 * Shows sticker images whose relative paths are each appended to the base URL from preferences.
 * Any URL containing "paid" gets a badge: a lock normally, or a done icon when free_paid is true.
 * Tapping rebuilds the same URL, blocks paid stickers with a toast unless free_paid is set, and
 * otherwise passes the full URL to the host activity chosen by page.
 */
package com.elvalin.adapter.sticker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvalin.R;
import com.elvalin.ui.collage.FreeStyleActivity;
import com.elvalin.ui.grid.GridActivity;
import com.elvalin.ui.insta.InstaActivity;
import com.elvalin.utils.Constants;
import com.elvalin.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class StickerImageAdapter extends RecyclerView.Adapter<StickerImageAdapter.MyViewHolder> {

	Context con;
	private List<String> list_images ;
	/**
	 * Selects which activity con is cast to on tap. A value matching none of the three page
	 * constants makes taps do nothing.
	 */
	public int page;
	/**
	 * When true, paid stickers show as owned and can be picked.
	 */
	public boolean free_paid=false;
	private static SharedPreferences mediaPrefs;
	private static final String TAG = "StickerImageAdapter";

	private ImageLoader image_loader;
	private DisplayImageOptions options;

	public StickerImageAdapter(Context con, int page, List<String> list_images, boolean free_paid) {
		this.con=con;
		this.page=page;
		this.free_paid=free_paid;
		this.list_images=list_images;
		mediaPrefs = con.getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);

		image_loader = ImageLoader.getInstance();
		image_loader.init(ImageLoaderConfiguration.createDefault(con));
		options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();

	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.raw_sticker_image, parent, false);
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		// No separator is added, so with base B and path p the URL is exactly B + p.
		String url=mediaPrefs.getString(Constants.base_url, Constants.url)+list_images.get(position);

		Utils.ImageLoader(image_loader,options,url,holder.image);

		// This is a substring test on the whole URL, base included. Both branches set visibility
		// so a recycled holder never keeps a stale lock.
		if (url.contains("paid")) {
			holder.image_lock.setVisibility(View.VISIBLE);
			if (free_paid) {
				holder.image_lock.setImageResource(R.drawable.ic_purchase_done);
			} else {
				holder.image_lock.setImageResource(R.drawable.ic_lock);
			}
		} else {
			holder.image_lock.setVisibility(View.GONE);
		}

	}

	@Override
	public int getItemCount() {
		// There is no null check, so the list must be non-null.
		return list_images.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		ImageView image_lock;
		ImageView image;

		public MyViewHolder(View itemView) {
			super(itemView);

			image_lock = itemView.findViewById(R.id.image_lock);
			image = itemView.findViewById(R.id.image);

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Built the same way as in binding, so the paid check here matches the badge the user
			// sees.
			String stickpath= mediaPrefs.getString(Constants.base_url, Constants.url)+list_images.get(getPosition());
			if (stickpath.contains("paid") && !free_paid) {
				Utils.showToast(con, con.getResources().getString(R.string.paid_frame));
			} else {
				// con must be the activity type that matches page, or the cast fails.
				if (page == Constants.PageType_1) {
					((GridActivity) con).setonStickerClick(stickpath);
				} else if (page == Constants.PageType_2) {
					((FreeStyleActivity) con).setonStickerClick(stickpath);
				} else if (page == Constants.PageType_3) {
					((InstaActivity) con).setonStickerClick(stickpath);
				}
			}
		}
	}
}
