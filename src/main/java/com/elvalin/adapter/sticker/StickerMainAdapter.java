/*
 * Lists sticker folders, each with a title and a thumbnail loaded from base URL + "folder/" + the
 * lowercased, underscored name + ".png". The row at selected is drawn in bold black and the rest
 * in lighter regular text. A tap sends the same normalised folder name to the host activity chosen
 * by page, then moves the highlight to that row and rebinds every row.
 */
package com.elvalin.adapter.sticker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.elvalin.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class StickerMainAdapter extends RecyclerView.Adapter<StickerMainAdapter.MyViewHolder> {

	Context con;
	List<String> mListData_bg_text ;
	/**
	 * selected is the highlighted position. It starts at 0, so the first folder is highlighted
	 * until another is tapped.
	 */
	public int selected=0,page;
	/**
	 * Static, so each new adapter reassigns it for every instance, always pointing at the same
	 * named preferences file.
	 */
	private static SharedPreferences mediaPrefs;

	/**
	 * Set up in the constructor and passed, with options, to the Utils helper for each thumbnail.
	 */
	private ImageLoader image_loader;
	private DisplayImageOptions options;

	public StickerMainAdapter(Context con, List<String> mListData_bg_text, int page) {
		this.con=con;
		this.page=page;
		this.mListData_bg_text=mListData_bg_text;
		mediaPrefs = con.getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
		image_loader = ImageLoader.getInstance();
		image_loader.init(ImageLoaderConfiguration.createDefault(con));
		// Caches on disk and in memory, decodes to RGB_565, scales exactly and fades in over 300
		// ms.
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
	public StickerMainAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker_main, parent, false);
		return new StickerMainAdapter.MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(StickerMainAdapter.MyViewHolder holder, int position) {

		// With base B, the title "Heart Pack" gives B + "folder/heart_pack.png", the same naming
		// the purchase row uses for its folder thumbnails.
		String url = mediaPrefs.getString(Constants.base_url, Constants.url) +"folder/"+
				mListData_bg_text.get(position).toLowerCase().replace(" ","_") +".png";

		Utils.ImageLoader(image_loader,options,url,holder.img_bg);

		holder.txt_title.setText(mListData_bg_text.get(position));

		// Both branches set colour and typeface so a recycled holder does not keep a previous
		// row's bold style.
		if(selected==position){
			holder.txt_title.setTextColor(con.getResources().getColor(R.color.black00));
			holder.txt_title.setTypeface(Typeface.DEFAULT_BOLD);
		}
		else
		{
			holder.txt_title.setTextColor(con.getResources().getColor(R.color.black75));
			holder.txt_title.setTypeface(Typeface.DEFAULT);
		}
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows.
		return mListData_bg_text == null ? 0 : mListData_bg_text.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView txt_title;
		ImageView img_bg;

		public MyViewHolder(View itemView) {
			super(itemView);
			txt_title = itemView.findViewById(R.id.txt_title);
			img_bg = itemView.findViewById(R.id.img_bg);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The name is normalised as for the thumbnail, so "Heart Pack" is sent as
			// "heart_pack". con must be the activity matching page. With an unmatched page, no
			// callback runs, but the row is still highlighted.
			if (page == Constants.PageType_1) {
				((GridActivity) con).SetSticker(mListData_bg_text.get(getPosition()).toLowerCase().replace(" ","_") );
			} else 	if (page == Constants.PageType_2) {
				((FreeStyleActivity) con).SetSticker(mListData_bg_text.get(getPosition()).toLowerCase().replace(" ","_") );
			} else if (page == Constants.PageType_3) {
				((InstaActivity) con).SetSticker(mListData_bg_text.get(getPosition()).toLowerCase().replace(" ","_") );
			}

			// Updated after the callback. Rebinding all rows clears the old highlight as well as
			// drawing the new one.
			selected=getPosition();
			notifyDataSetChanged();

		}
	}
}
