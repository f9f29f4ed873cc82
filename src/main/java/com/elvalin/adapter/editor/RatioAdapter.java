/*
 * Shows ten fixed aspect-ratio strings, each in a row whose container is shaped to that ratio.
 * Selection is tracked by string rather than by position. RefreshAdapter stores bg_type and
 * rebinds, and the row whose text equals it, ignoring case, is drawn white on black. A click does
 * not change bg_type; it only passes the ratio string to the activity chosen by page. The
 * highlight therefore moves only when the caller calls RefreshAdapter. The Context must be the
 * activity matching page, since onClick casts it.
 */
package com.elvalin.adapter.editor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalin.R;
import com.elvalin.ui.collage.FreeStyleActivity;
import com.elvalin.ui.grid.GridActivity;
import com.elvalin.ui.grid.ratio.FixedAttribute;
import com.elvalin.ui.grid.ratio.RatioLinearLayout;
import com.elvalin.ui.insta.InstaActivity;
import com.elvalin.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.MyViewHolder> {
	Context con;
	List<String> mListData_bg_text;
	/**
	 * Read with equalsIgnoreCase in onBindViewHolder, so it must never be null.
	 */
	public String bg_type = "";
	private int page;

	public RatioAdapter(Context con, int page) {
		this.con = con;
		this.page = page;
		mListData_bg_text = new ArrayList<>();
		mListData_bg_text.add("1:1");
		mListData_bg_text.add("1:2");
		mListData_bg_text.add("2:3");
		mListData_bg_text.add("3:2");
		mListData_bg_text.add("3:4");
		mListData_bg_text.add("4:3");
		mListData_bg_text.add("4:5");
		mListData_bg_text.add("5:4");
		mListData_bg_text.add("9:16");
		mListData_bg_text.add("16:9");
	}

	/**
	 * Replaces the highlighted ratio and rebinds every row; passing null makes the next bind
	 * throw.
	 */
	public void RefreshAdapter(String bg_type) {
		this.bg_type = bg_type;
		notifyDataSetChanged();
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		TextView txt_title;
		RatioLinearLayout lin;

		public MyViewHolder(View itemView) {
			super(itemView);
			txt_title = itemView.findViewById(R.id.txt_title);
			lin = itemView.findViewById(R.id.lin);

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// No local selection state changes here; the activity is expected to call
			// RefreshAdapter if the highlight should follow the click.
			if (page == Constants.PageType_1)
				((GridActivity) con).setonClickRatio(mListData_bg_text.get(getPosition()));
			else if (page == Constants.PageType_2)
				((FreeStyleActivity) con).setonClickRatio(mListData_bg_text.get(getPosition()));
			else if (page == Constants.PageType_3)
				((InstaActivity) con).setonClickRatio(mListData_bg_text.get(getPosition()));
		}

	}

	@Override
	public RatioAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ratio, parent, false);
		return new RatioAdapter.MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RatioAdapter.MyViewHolder holder, final int position) {
		holder.txt_title.setText(mListData_bg_text.get(position));

		// Only a row whose text matches bg_type gets the inverted colours; every other row is
		// reset, so recycled holders never keep an old highlight.
		if (bg_type.equalsIgnoreCase(mListData_bg_text.get(position))) {
			holder.txt_title.setTextColor(con.getResources().getColor(R.color.white00));
			holder.txt_title.setBackgroundColor(con.getResources().getColor(R.color.black00));
		} else {
			holder.txt_title.setTextColor(con.getResources().getColor(R.color.black75));
			holder.txt_title.setBackgroundColor(con.getResources().getColor(R.color.gray_dark50));
		}
		// Square and landscape ratios pass FixedAttribute.WIDTH, and portrait ones pass HEIGHT.
		// For example, "16:9" fixes the width with 16, 9, and "9:16" fixes the height with 9, 16.
		// The two numbers are passed in the same order as the label.
		String ratio = mListData_bg_text.get(position);
		// Every string in the list has its own branch, so each bind resets the ratio of a recycled
		// holder.
		if (ratio.equalsIgnoreCase("1:1"))
			holder.lin.setRatio(FixedAttribute.WIDTH, 1, 1);
		else if (ratio.equalsIgnoreCase("1:2"))
			holder.lin.setRatio(FixedAttribute.HEIGHT, 1, 2);
		else if (ratio.equalsIgnoreCase("2:3"))
			holder.lin.setRatio(FixedAttribute.HEIGHT, 2, 3);
		else if (ratio.equalsIgnoreCase("3:2"))
			holder.lin.setRatio(FixedAttribute.WIDTH, 3, 2);
		else if (ratio.equalsIgnoreCase("3:4"))
			holder.lin.setRatio(FixedAttribute.HEIGHT, 3, 4);
		else if (ratio.equalsIgnoreCase("4:3"))
			holder.lin.setRatio(FixedAttribute.WIDTH, 4, 3);
		else if (ratio.equalsIgnoreCase("4:5"))
			holder.lin.setRatio(FixedAttribute.HEIGHT, 4, 5);
		else if (ratio.equalsIgnoreCase("5:4"))
			holder.lin.setRatio(FixedAttribute.WIDTH, 5, 4);
		else if (ratio.equalsIgnoreCase("9:16"))
			holder.lin.setRatio(FixedAttribute.HEIGHT, 9, 16);
		else if (ratio.equalsIgnoreCase("16:9"))
			holder.lin.setRatio(FixedAttribute.WIDTH, 16, 9);

	}

	@Override
	public int getItemCount() {
		// Always ten after construction, one per ratio string.
		return mListData_bg_text == null ? 0 : mListData_bg_text.size();
	}

}
