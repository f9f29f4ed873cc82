/*
 * Supplies a RecyclerView with sixteen fixed texture drawables, each shown as a repeating tiled
 * background labelled T1 to T16. A click stores the row's position in selected and rebinds all
 * rows, so only that label is bold and dark. It then passes the position and drawable id to the
 * activity that page selects. The Context must be that activity, because onClick casts it without
 * checking. A page value outside the three constants still moves the highlight but calls no
 * activity.
 */
package com.elvalin.adapter.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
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

import java.util.ArrayList;
import java.util.List;

public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.MyViewHolder> {
	Context con;
	List<Integer> mListData_bg;
	/**
	 * Starts at -1 so no row is highlighted, since positions begin at 0; the constructor
	 * overwrites it with the caller's value.
	 */
	public int selected = -1;
	/**
	 * Matched against Constants.PageType_1, PageType_2 and PageType_3 to pick the receiving
	 * activity.
	 */
	public int page;

	public TextureAdapter(Context con, int selected, int page) {
		this.page = page;
		this.con = con;
		this.selected = selected;
		mListData_bg = new ArrayList<>();
		mListData_bg.add(R.drawable.t1);
		mListData_bg.add(R.drawable.t2);
		mListData_bg.add(R.drawable.t3);
		mListData_bg.add(R.drawable.t4);
		mListData_bg.add(R.drawable.t5);
		mListData_bg.add(R.drawable.t6);
		mListData_bg.add(R.drawable.t7);
		mListData_bg.add(R.drawable.t8);
		mListData_bg.add(R.drawable.t9);
		mListData_bg.add(R.drawable.t10);
		mListData_bg.add(R.drawable.t11);
		mListData_bg.add(R.drawable.t12);
		mListData_bg.add(R.drawable.t13);
		mListData_bg.add(R.drawable.t14);
		mListData_bg.add(R.drawable.t15);
		mListData_bg.add(R.drawable.t16);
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

			// Must be set before notifyDataSetChanged so the rebind bolds the new row and clears
			// the previous one.
			selected = getPosition();
			notifyDataSetChanged();
			// Each branch forwards both the position and the drawable id, so the activity can keep
			// either one.
			if (page == Constants.PageType_1)
				((GridActivity) con).setonBGTextureClick(getPosition(), mListData_bg.get(getPosition()));
			else if (page == Constants.PageType_2)
				((FreeStyleActivity) con).setonBGTextureClick(getPosition(), mListData_bg.get(getPosition()));
			else if (page == Constants.PageType_3)
				((InstaActivity) con).setonBGTextureClick(getPosition(), mListData_bg.get(getPosition()));

		}

	}

	@Override
	public TextureAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_background_main, parent, false);
		return new TextureAdapter.MyViewHolder(view);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBindViewHolder(TextureAdapter.MyViewHolder holder, final int position) {
		// Each bind decodes a full bitmap from resources; there is no cache, so scrolling back
		// re-decodes.
		Bitmap myBitmap = BitmapFactory.decodeResource(con.getResources(), mListData_bg.get(position));
		BitmapDrawable mBitmapDrawable = new BitmapDrawable(con.getResources(), myBitmap);
		// Tiling in both directions repeats the texture across the view instead of scaling a
		// single copy.
		mBitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		// setBackground exists from API 16; earlier versions use setBackgroundResource, which does
		// not apply the repeat mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			holder.img_bg.setBackground(mBitmapDrawable);
		} else {
			holder.img_bg.setBackgroundResource(mListData_bg.get(position));
		}
		holder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Position 0 is labelled T1, so labels run T1 to T16 and match the drawable names in
		// order.
		holder.txt_title.setText("T" + (position + 1));
		// Both branches set colour and typeface, so a recycled holder never keeps a stale bold
		// label.
		if (selected == position) {
			holder.txt_title.setTextColor(con.getResources().getColor(R.color.black00));
			holder.txt_title.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			holder.txt_title.setTextColor(con.getResources().getColor(R.color.black75));
			holder.txt_title.setTypeface(Typeface.DEFAULT);
		}
	}

	@Override
	public int getItemCount() {
		// Sixteen entries are added in the constructor, so the null check only guards a list that
		// was never set.
		return mListData_bg == null ? 0 : mListData_bg.size();
	}

}
