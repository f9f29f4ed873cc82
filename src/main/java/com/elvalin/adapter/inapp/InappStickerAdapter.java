/*
 * Shows a list of purchase rows, one per title in the given list, each with a strip of preview
 * images and a purchase icon. A row whose title matches the frame-purchase string gets the 24
 * bundled frame images. A row matching the sticker-purchase string gets one thumbnail per sticker
 * folder, with folder names read once from preferences in the constructor. Both rows read purchase
 * flags from the same private preferences to choose between a buy icon and a done icon with a
 * monthly or yearly message, and an all-purchases flag hides both. Tapping the icon maps the row
 * back to a purchase type and passes it to the hosting PurchaseActivity when a connection exists.
 */
package com.elvalin.adapter.inapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvalin.R;
import com.elvalin.ui.purchase.PurchaseActivity;
import com.elvalin.utils.Constants;
import com.elvalin.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InappStickerAdapter extends RecyclerView.Adapter<InappStickerAdapter.MyViewHolder> {

	Context con;
	List<String> mListData_bg_text;
	private static  final String TAG="InappStickerAdapter";
	/**
	 * Static, so each new adapter reassigns it for every instance; every constructor opens the
	 * same named preferences file.
	 */
	private static SharedPreferences mediaPrefs;

	private ImageLoader image_loader;
	private DisplayImageOptions options;

	/**
	 * Replaced in the constructor by the saved folder names, which drive the sticker row's
	 * thumbnail strip.
	 */
	List<String>list_sticker_title =new ArrayList<>();
	List<Integer> list_frame;

	/**
	 * con is cast to PurchaseActivity when the purchase icon is tapped, so it must be one.
	 */
	public InappStickerAdapter(Context con,List<String> mListData_bg_text) {
		this.con=con;
		this.mListData_bg_text=mListData_bg_text;
		mediaPrefs = con.getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);

		image_loader = ImageLoader.getInstance();
		// Sets up the shared loader from this context before any bind hands it images to load.
		image_loader.init(ImageLoaderConfiguration.createDefault(con));
		// Caches on disk and in memory, decodes to RGB_565, scales exactly to the view and fades
		// each image in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();


		list_sticker_title.clear();
		// The preference holds comma-separated folder names, so "Love,Heart Pack" gives the two
		// names "Love" and "Heart Pack".
		list_sticker_title=new ArrayList<>(Arrays.asList(mediaPrefs.getString(Constants.folder,"").split(",")));
		// An unset or empty preference splits into one empty name, which is no folder.
		list_sticker_title.remove("");
		Log.e(TAG, "InappStickerAdapter: "+list_sticker_title.size()+mediaPrefs.getString(Constants.folder,""));

		// Drawable ids, shown in this order in the frame row's strip.
		list_frame=new ArrayList<>();
		list_frame.add(R.mipmap.frame_paid1);
		list_frame.add(R.mipmap.frame_paid2);
		list_frame.add(R.mipmap.frame_paid3);
		list_frame.add(R.mipmap.frame_paid4);
		list_frame.add(R.mipmap.frame_paid5);
		list_frame.add(R.mipmap.frame_paid6);
		list_frame.add(R.mipmap.frame_paid7);
		list_frame.add(R.mipmap.frame_paid8);
		list_frame.add(R.mipmap.frame_paid9);
		list_frame.add(R.mipmap.frame_paid10);
		list_frame.add(R.mipmap.frame_paid11);
		list_frame.add(R.mipmap.frame_paid12);
		list_frame.add(R.mipmap.frame_paid13);
		list_frame.add(R.mipmap.frame_paid14);
		list_frame.add(R.mipmap.frame_paid15);
		list_frame.add(R.mipmap.frame_paid16);
		list_frame.add(R.mipmap.frame_paid17);
		list_frame.add(R.mipmap.frame_paid18);
		list_frame.add(R.mipmap.frame_paid19);
		list_frame.add(R.mipmap.frame_paid20);
		list_frame.add(R.mipmap.frame_paid21);
		list_frame.add(R.mipmap.frame_paid22);
		list_frame.add(R.mipmap.frame_paid23);
		list_frame.add(R.mipmap.frame_paid24);

	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_inapp_sticker, parent, false);
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		holder.txt_title.setText(mListData_bg_text.get(position));

		// Rows alternate backgrounds: even positions (0, 2, 4) use the first shape and odd
		// positions use the second.
		if (position%2 ==0) {
			holder.rel_bg.setBackground(con.getResources().getDrawable(R.drawable.rounded_header_top1));
		} else {
			holder.rel_bg.setBackground(con.getResources().getDrawable(R.drawable.rounded_header_top2));
		}

		// Titles are compared case-insensitively with string resources, so the list must carry
		// those resource texts.
		if (mListData_bg_text.get(position).equalsIgnoreCase(con.getResources().getString(R.string.txt_purchase_frame))) {

			// Holders are recycled, so the strip is cleared first; without this, each rebind would
			// append another 24 images.
			holder.linear_images.removeAllViews();

			// Each preview is 60dp square with 8dp padding on every side, leaving a 44dp image
			// area.
			for (int j = 0; j < list_frame.size(); j++) {

				ImageView imageView = new ImageView(con);
				imageView.setLayoutParams(
						new LinearLayout.LayoutParams(Utils.dpToPx(60), Utils.dpToPx(60)));
				imageView.setPadding(Utils.dpToPx(8), Utils.dpToPx(8), Utils.dpToPx(8), Utils.dpToPx(8));
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

				imageView.setImageResource(list_frame.get(j));
				holder.linear_images.addView(imageView);
			}


			// Made visible again because the all-purchases check at the end may have hidden it on
			// an earlier bind of this holder.
			holder.img_purchase.setVisibility(View.VISIBLE);
			// "Y" marks the frames as bought. A type of "1 month" picks the monthly message, and
			// any other value, including an unset one, picks the yearly message.
			if (mediaPrefs.getString(Constants.Inapp_Frame, "").equalsIgnoreCase("Y")) {
				holder.img_purchase.setImageResource(R.drawable.ic_purchase_done);
				holder.txt_purchased_msg.setVisibility(View.VISIBLE);
				if (mediaPrefs.getString(Constants.Inapp_Frame_type, "").equalsIgnoreCase("1 month")) {
					holder.txt_purchased_msg.setText(con.getResources().getString(R.string.txt_subscribed_all_msg_month));
				} else {
					holder.txt_purchased_msg.setText(con.getResources().getString(R.string.txt_subscribed_all_msg_year));
				}
			} else {
				holder.txt_purchased_msg.setVisibility(View.GONE);
				holder.img_purchase.setImageResource(R.drawable.ic_purchase);
			}
		} else if (mListData_bg_text.get(position).equalsIgnoreCase(con.getResources().getString(R.string.txt_purchase_sticker))) {

			// Cleared for the same recycling reason as the frame row; the count of added views
			// follows the saved folder list.
			holder.linear_images.removeAllViews();

               Log.e(TAG, "onBindViewHolder: "+list_sticker_title.size() );

			for (int j = 0; j < list_sticker_title.size(); j++) {

				ImageView imageView = new ImageView(con);
				imageView.setLayoutParams(
						new LinearLayout.LayoutParams(Utils.dpToPx(60), Utils.dpToPx(60)));
				imageView.setPadding(Utils.dpToPx(8), Utils.dpToPx(8), Utils.dpToPx(8), Utils.dpToPx(8));
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

				// The name is lowercased and spaces become underscores, so with base B, "Heart
				// Pack" gives B + "folder/heart_pack.png".
				String url = mediaPrefs.getString(Constants.base_url, Constants.url) +"folder/"+
						list_sticker_title.get(j).toLowerCase().replace(" ","_") +".png";
				Utils.ImageLoader(image_loader,options,url,imageView);
				holder.linear_images.addView(imageView);
			}
			holder.img_purchase.setVisibility(View.VISIBLE);
			if (mediaPrefs.getString(Constants.Inapp_Sticker, "").equalsIgnoreCase("Y")) {
				holder.img_purchase.setImageResource(R.drawable.ic_purchase_done);
				holder.txt_purchased_msg.setVisibility(View.VISIBLE);
				if (mediaPrefs.getString(Constants.Inapp_Sticker_type, "").equalsIgnoreCase("1 month")) {
					holder.txt_purchased_msg.setText(con.getResources().getString(R.string.txt_subscribed_all_msg_month));
				} else {
					holder.txt_purchased_msg.setText(con.getResources().getString(R.string.txt_subscribed_all_msg_year));
				}
			} else {
				holder.txt_purchased_msg.setVisibility(View.GONE);
				holder.img_purchase.setImageResource(R.drawable.ic_purchase);
			}
		}

		// Runs after either branch, so when everything is bought the icon and message are hidden
		// on every row, whatever the per-type flags say.
		if (mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y")) {
			holder.img_purchase.setVisibility(View.GONE);
			holder.txt_purchased_msg.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows instead of failing.
		return mListData_bg_text == null ? 0 : mListData_bg_text.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		TextView txt_purchased_msg, txt_title;
		ImageView img_purchase;
		RelativeLayout rel_bg;
		LinearLayoutCompat linear_images;

		public MyViewHolder(View itemView) {
			super(itemView);

			txt_purchased_msg = itemView.findViewById(R.id.txt_purchased_msg);
			txt_title = itemView.findViewById(R.id.txt_title);
			linear_images = itemView.findViewById(R.id.linear_images);
			img_purchase = itemView.findViewById(R.id.img_purchase);
			rel_bg = itemView.findViewById(R.id.rel_bg);

			// Only the purchase icon reacts to taps, not the whole row.
			img_purchase.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			String purchase_type = "";
			if (mListData_bg_text.get(getPosition()).equalsIgnoreCase(con.getResources().getString(R.string.txt_purchase_frame))) {
				purchase_type = Constants.Inapp_Frame;
			} else if (mListData_bg_text.get(getPosition()).equalsIgnoreCase(con.getResources().getString(R.string.txt_purchase_sticker))) {
				purchase_type = Constants.Inapp_Sticker;
			}
			if (!purchase_type.isEmpty()) {
				if (Utils.hasConnection(con)) {
					((PurchaseActivity) con).PurchaseDialog(purchase_type);
				} else {
					Utils.showToast(con, con.getResources().getString(R.string.no_internet));
				}
			}
		}
	}
}
