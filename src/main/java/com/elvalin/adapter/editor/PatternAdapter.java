/*
 * Supplies a RecyclerView with nine fixed pattern drawables, each shown as a repeating tiled
 * background labelled P1 onward. A click stores the row's position in selected and rebinds every
 * row, so only that row's label is bold and dark. It then hands the position and drawable id to
 * the activity that page selects. The Context must be that activity, because onClick casts it
 * directly. A page value matching none of the three constants updates the highlight but notifies
 * no activity.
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

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.MyViewHolder> {
	Context con;
	List<Integer> mListData_bg;
	/**
	 * Positions start at 0, so -1 highlights no row; the constructor replaces it with the caller's
	 * value.
	 */
	public int selected = -1;
	/**
	 * Compared with Constants.PageType_1 to PageType_3 in onClick to decide which activity's
	 * callback receives the click.
	 */
	public int page;

	public PatternAdapter(Context con, int selected, int page) {
		this.con = con;
		this.page = page;
		this.selected = selected;
		mListData_bg = new ArrayList<>();
		mListData_bg.add(R.drawable.p1);
		mListData_bg.add(R.drawable.p2);
		mListData_bg.add(R.drawable.p3);
		mListData_bg.add(R.drawable.p4);
		mListData_bg.add(R.drawable.p5);
		mListData_bg.add(R.drawable.p6);
		mListData_bg.add(R.drawable.p7);
		mListData_bg.add(R.drawable.p8);
		mListData_bg.add(R.drawable.p10);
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
			// Stored before notifyDataSetChanged, so the full rebind that follows bolds this row
			// and resets the previously selected one.
			selected = getPosition();
			notifyDataSetChanged();
			// The callback receives both the position and the drawable id, so the activity does
			// not need this adapter's list.
			if (page == Constants.PageType_1)
				((GridActivity) con).setonBGPatternClick(getPosition(), mListData_bg.get(getPosition()));
			else if (page == Constants.PageType_2)
				((FreeStyleActivity) con).setonBGPatternClick(getPosition(), mListData_bg.get(getPosition()));
			else if (page == Constants.PageType_3)
				((InstaActivity) con).setonBGPatternClick(getPosition(), mListData_bg.get(getPosition()));
		}

	}

	@Override
	public PatternAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_background_main, parent, false);
		return new PatternAdapter.MyViewHolder(view);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBindViewHolder(PatternAdapter.MyViewHolder holder, final int position) {
		// The bitmap is decoded from resources on every bind; nothing is cached between binds.
		Bitmap myBitmap = BitmapFactory.decodeResource(con.getResources(), mListData_bg.get(position));
		BitmapDrawable mBitmapDrawable = new BitmapDrawable(con.getResources(), myBitmap);
		// REPEAT on both axes tiles the pattern across the view instead of stretching one copy.
		mBitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		// setBackground needs API 16, so older devices fall back to setBackgroundResource, which
		// skips the tile mode set above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			holder.img_bg.setBackground(mBitmapDrawable);
		} else {
			holder.img_bg.setBackgroundResource(mListData_bg.get(position));
		}
		holder.img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The label comes from the position, not the drawable name: position 8 shows "P9" while
		// holding p10.
		holder.txt_title.setText("P" + (position + 1));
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
		// The list is filled in the constructor, so this returns 9 in practice.
		return mListData_bg == null ? 0 : mListData_bg.size();
	}

}
