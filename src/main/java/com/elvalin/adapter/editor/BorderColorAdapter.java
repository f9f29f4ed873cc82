/*
 * Shows a fixed palette of 255 colour swatches in a RecyclerView, taken from colour resources, and
 * highlights the one whose position equals the selected index. The constructor fills the palette
 * list once. onBindViewHolder paints both views of a row with that row's colour and shows one of
 * them depending on the selection. The view holder's click handler updates the shared selected
 * index, redraws every row, and then sends the chosen position and colour to the host activity.
 * The page value decides which activity gets that call, so the Context passed in must be the
 * activity that page belongs to.
 */
package com.elvalin.adapter.editor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvalin.R;
import com.elvalin.ui.collage.FreeStyleActivity;
import com.elvalin.ui.insta.InstaActivity;
import com.elvalin.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the palette, the selected index and the host context for one picker list. All rows share
 * the single selected field, so only one row can be highlighted at a time.
 */
public class BorderColorAdapter extends RecyclerView.Adapter<BorderColorAdapter.MyViewHolder> {

    /**
     * Index into mListData_bg of the highlighted swatch. It defaults to 0 and is set by the
     * constructor or by any click. It is public, but a caller that changes it must call
     * notifyDataSetChanged itself, and any value outside 0 to 254 leaves every row plain.
     */
    public int selected = 0;
    /**
     * Tells onClick which activity to report to. PageType_2 casts con to FreeStyleActivity and
     * PageType_3 casts it to InstaActivity. PageType_1 or any other value only updates the
     * highlight.
     */
    public int page;
    /**
     * ARGB colour ints in display order. A row's adapter position is its index here, so reordering
     * the additions below changes which colour a stored or passed-in selection index points to.
     */
    List<Integer> mListData_bg;
    /**
     * Used both to resolve colour resources in the constructor and as the target of the click
     * callback, and kept for the adapter's whole lifetime.
     */
    Context con;

    /**
     * select is a palette index, not a colour value. For example, select 15 highlights the row
     * filled from R.color.purple_50.
     */
    public BorderColorAdapter(Context con, int select, int page) {
        this.con = con;
        this.page = page;
        selected = select;

        // Each colour resource is resolved once here, so binding does no resource lookups. The
        // order fixes the indices: R.color.white00 is 0, and the sixteen families from red to
        // deep_orange take fourteen entries each (red_50 at 1, purple_50 at 15, deep_orange_A700
        // at 224). Brown, grey and blue_grey take ten each, starting at 225, 235 and 245, which
        // gives 255 entries ending at index 254.
        mListData_bg = new ArrayList<>();
        mListData_bg.add(con.getResources().getColor(R.color.white00));
        mListData_bg.add(con.getResources().getColor(R.color.red_50));
        mListData_bg.add(con.getResources().getColor(R.color.red_100));
        mListData_bg.add(con.getResources().getColor(R.color.red_200));
        mListData_bg.add(con.getResources().getColor(R.color.red_300));
        mListData_bg.add(con.getResources().getColor(R.color.red_400));
        mListData_bg.add(con.getResources().getColor(R.color.red_500));
        mListData_bg.add(con.getResources().getColor(R.color.red_600));
        mListData_bg.add(con.getResources().getColor(R.color.red_700));
        mListData_bg.add(con.getResources().getColor(R.color.red_800));
        mListData_bg.add(con.getResources().getColor(R.color.red_900));
        mListData_bg.add(con.getResources().getColor(R.color.red_A100));
        mListData_bg.add(con.getResources().getColor(R.color.red_A200));
        mListData_bg.add(con.getResources().getColor(R.color.red_A400));
        mListData_bg.add(con.getResources().getColor(R.color.red_A700));
        mListData_bg.add(con.getResources().getColor(R.color.purple_50));
        mListData_bg.add(con.getResources().getColor(R.color.purple_100));
        mListData_bg.add(con.getResources().getColor(R.color.purple_200));
        mListData_bg.add(con.getResources().getColor(R.color.purple_300));
        mListData_bg.add(con.getResources().getColor(R.color.purple_400));
        mListData_bg.add(con.getResources().getColor(R.color.purple_500));
        mListData_bg.add(con.getResources().getColor(R.color.purple_600));
        mListData_bg.add(con.getResources().getColor(R.color.purple_700));
        mListData_bg.add(con.getResources().getColor(R.color.purple_800));
        mListData_bg.add(con.getResources().getColor(R.color.purple_900));
        mListData_bg.add(con.getResources().getColor(R.color.purple_A100));
        mListData_bg.add(con.getResources().getColor(R.color.purple_A200));
        mListData_bg.add(con.getResources().getColor(R.color.purple_A400));
        mListData_bg.add(con.getResources().getColor(R.color.purple_A700));
        mListData_bg.add(con.getResources().getColor(R.color.pink_50));
        mListData_bg.add(con.getResources().getColor(R.color.pink_100));
        mListData_bg.add(con.getResources().getColor(R.color.pink_200));
        mListData_bg.add(con.getResources().getColor(R.color.pink_300));
        mListData_bg.add(con.getResources().getColor(R.color.pink_400));
        mListData_bg.add(con.getResources().getColor(R.color.pink_500));
        mListData_bg.add(con.getResources().getColor(R.color.pink_600));
        mListData_bg.add(con.getResources().getColor(R.color.pink_700));
        mListData_bg.add(con.getResources().getColor(R.color.pink_800));
        mListData_bg.add(con.getResources().getColor(R.color.pink_900));
        mListData_bg.add(con.getResources().getColor(R.color.pink_A100));
        mListData_bg.add(con.getResources().getColor(R.color.pink_A200));
        mListData_bg.add(con.getResources().getColor(R.color.pink_A400));
        mListData_bg.add(con.getResources().getColor(R.color.pink_A700));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_50));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_100));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_200));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_300));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_400));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_500));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_600));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_700));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_800));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_900));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_A100));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_A200));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_A400));
        mListData_bg.add(con.getResources().getColor(R.color.deep_purple_A700));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_50));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_100));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_200));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_300));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_400));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_500));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_600));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_700));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_800));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_900));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_A100));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_A200));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_A400));
        mListData_bg.add(con.getResources().getColor(R.color.indigo_A700));
        mListData_bg.add(con.getResources().getColor(R.color.blue_50));
        mListData_bg.add(con.getResources().getColor(R.color.blue_100));
        mListData_bg.add(con.getResources().getColor(R.color.blue_200));
        mListData_bg.add(con.getResources().getColor(R.color.blue_300));
        mListData_bg.add(con.getResources().getColor(R.color.blue_400));
        mListData_bg.add(con.getResources().getColor(R.color.blue_500));
        mListData_bg.add(con.getResources().getColor(R.color.blue_600));
        mListData_bg.add(con.getResources().getColor(R.color.blue_700));
        mListData_bg.add(con.getResources().getColor(R.color.blue_800));
        mListData_bg.add(con.getResources().getColor(R.color.blue_900));
        mListData_bg.add(con.getResources().getColor(R.color.blue_A100));
        mListData_bg.add(con.getResources().getColor(R.color.blue_A200));
        mListData_bg.add(con.getResources().getColor(R.color.blue_A400));
        mListData_bg.add(con.getResources().getColor(R.color.blue_A700));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_50));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_100));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_200));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_300));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_400));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_500));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_600));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_700));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_800));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_900));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_A100));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_A200));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_A400));
        mListData_bg.add(con.getResources().getColor(R.color.light_blue_A700));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_50));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_100));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_200));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_300));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_400));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_500));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_600));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_700));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_800));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_900));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_A100));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_A200));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_A400));
        mListData_bg.add(con.getResources().getColor(R.color.cyan_A700));
        mListData_bg.add(con.getResources().getColor(R.color.teal_50));
        mListData_bg.add(con.getResources().getColor(R.color.teal_100));
        mListData_bg.add(con.getResources().getColor(R.color.teal_200));
        mListData_bg.add(con.getResources().getColor(R.color.teal_300));
        mListData_bg.add(con.getResources().getColor(R.color.teal_400));
        mListData_bg.add(con.getResources().getColor(R.color.teal_500));
        mListData_bg.add(con.getResources().getColor(R.color.teal_600));
        mListData_bg.add(con.getResources().getColor(R.color.teal_700));
        mListData_bg.add(con.getResources().getColor(R.color.teal_800));
        mListData_bg.add(con.getResources().getColor(R.color.teal_900));
        mListData_bg.add(con.getResources().getColor(R.color.teal_A100));
        mListData_bg.add(con.getResources().getColor(R.color.teal_A200));
        mListData_bg.add(con.getResources().getColor(R.color.teal_A400));
        mListData_bg.add(con.getResources().getColor(R.color.teal_A700));
        mListData_bg.add(con.getResources().getColor(R.color.green_50));
        mListData_bg.add(con.getResources().getColor(R.color.green_100));
        mListData_bg.add(con.getResources().getColor(R.color.green_200));
        mListData_bg.add(con.getResources().getColor(R.color.green_300));
        mListData_bg.add(con.getResources().getColor(R.color.green_400));
        mListData_bg.add(con.getResources().getColor(R.color.green_500));
        mListData_bg.add(con.getResources().getColor(R.color.green_600));
        mListData_bg.add(con.getResources().getColor(R.color.green_700));
        mListData_bg.add(con.getResources().getColor(R.color.green_800));
        mListData_bg.add(con.getResources().getColor(R.color.green_900));
        mListData_bg.add(con.getResources().getColor(R.color.green_A100));
        mListData_bg.add(con.getResources().getColor(R.color.green_A200));
        mListData_bg.add(con.getResources().getColor(R.color.green_A400));
        mListData_bg.add(con.getResources().getColor(R.color.green_A700));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_50));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_100));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_200));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_300));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_400));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_500));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_600));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_700));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_800));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_900));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_A100));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_A200));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_A400));
        mListData_bg.add(con.getResources().getColor(R.color.light_green_A700));
        mListData_bg.add(con.getResources().getColor(R.color.lime_50));
        mListData_bg.add(con.getResources().getColor(R.color.lime_100));
        mListData_bg.add(con.getResources().getColor(R.color.lime_200));
        mListData_bg.add(con.getResources().getColor(R.color.lime_300));
        mListData_bg.add(con.getResources().getColor(R.color.lime_400));
        mListData_bg.add(con.getResources().getColor(R.color.lime_500));
        mListData_bg.add(con.getResources().getColor(R.color.lime_600));
        mListData_bg.add(con.getResources().getColor(R.color.lime_700));
        mListData_bg.add(con.getResources().getColor(R.color.lime_800));
        mListData_bg.add(con.getResources().getColor(R.color.lime_900));
        mListData_bg.add(con.getResources().getColor(R.color.lime_A100));
        mListData_bg.add(con.getResources().getColor(R.color.lime_A200));
        mListData_bg.add(con.getResources().getColor(R.color.lime_A400));
        mListData_bg.add(con.getResources().getColor(R.color.lime_A700));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_50));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_100));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_200));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_300));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_400));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_500));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_600));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_700));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_800));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_900));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_A100));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_A200));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_A400));
        mListData_bg.add(con.getResources().getColor(R.color.yellow_A700));
        mListData_bg.add(con.getResources().getColor(R.color.amber_50));
        mListData_bg.add(con.getResources().getColor(R.color.amber_100));
        mListData_bg.add(con.getResources().getColor(R.color.amber_200));
        mListData_bg.add(con.getResources().getColor(R.color.amber_300));
        mListData_bg.add(con.getResources().getColor(R.color.amber_400));
        mListData_bg.add(con.getResources().getColor(R.color.amber_500));
        mListData_bg.add(con.getResources().getColor(R.color.amber_600));
        mListData_bg.add(con.getResources().getColor(R.color.amber_700));
        mListData_bg.add(con.getResources().getColor(R.color.amber_800));
        mListData_bg.add(con.getResources().getColor(R.color.amber_900));
        mListData_bg.add(con.getResources().getColor(R.color.amber_A100));
        mListData_bg.add(con.getResources().getColor(R.color.amber_A200));
        mListData_bg.add(con.getResources().getColor(R.color.amber_A400));
        mListData_bg.add(con.getResources().getColor(R.color.amber_A700));
        mListData_bg.add(con.getResources().getColor(R.color.orange_50));
        mListData_bg.add(con.getResources().getColor(R.color.orange_100));
        mListData_bg.add(con.getResources().getColor(R.color.orange_200));
        mListData_bg.add(con.getResources().getColor(R.color.orange_300));
        mListData_bg.add(con.getResources().getColor(R.color.orange_400));
        mListData_bg.add(con.getResources().getColor(R.color.orange_500));
        mListData_bg.add(con.getResources().getColor(R.color.orange_600));
        mListData_bg.add(con.getResources().getColor(R.color.orange_700));
        mListData_bg.add(con.getResources().getColor(R.color.orange_800));
        mListData_bg.add(con.getResources().getColor(R.color.orange_900));
        mListData_bg.add(con.getResources().getColor(R.color.orange_A100));
        mListData_bg.add(con.getResources().getColor(R.color.orange_A200));
        mListData_bg.add(con.getResources().getColor(R.color.orange_A400));
        mListData_bg.add(con.getResources().getColor(R.color.orange_A700));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_50));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_100));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_200));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_300));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_400));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_500));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_600));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_700));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_800));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_900));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_A100));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_A200));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_A400));
        mListData_bg.add(con.getResources().getColor(R.color.deep_orange_A700));
        // Brown, grey and blue_grey have no A-series entries, so from here each family holds ten
        // colours instead of fourteen.
        mListData_bg.add(con.getResources().getColor(R.color.brown_50));
        mListData_bg.add(con.getResources().getColor(R.color.brown_100));
        mListData_bg.add(con.getResources().getColor(R.color.brown_200));
        mListData_bg.add(con.getResources().getColor(R.color.brown_300));
        mListData_bg.add(con.getResources().getColor(R.color.brown_400));
        mListData_bg.add(con.getResources().getColor(R.color.brown_500));
        mListData_bg.add(con.getResources().getColor(R.color.brown_600));
        mListData_bg.add(con.getResources().getColor(R.color.brown_700));
        mListData_bg.add(con.getResources().getColor(R.color.brown_800));
        mListData_bg.add(con.getResources().getColor(R.color.brown_900));
        mListData_bg.add(con.getResources().getColor(R.color.grey_50));
        mListData_bg.add(con.getResources().getColor(R.color.grey_100));
        mListData_bg.add(con.getResources().getColor(R.color.grey_200));
        mListData_bg.add(con.getResources().getColor(R.color.grey_300));
        mListData_bg.add(con.getResources().getColor(R.color.grey_400));
        mListData_bg.add(con.getResources().getColor(R.color.grey_500));
        mListData_bg.add(con.getResources().getColor(R.color.grey_600));
        mListData_bg.add(con.getResources().getColor(R.color.grey_700));
        mListData_bg.add(con.getResources().getColor(R.color.grey_800));
        mListData_bg.add(con.getResources().getColor(R.color.grey_900));
        mListData_bg.add(con.getResources().getColor(R.color.blue_grey_50));
        mListData_bg.add(con.getResources().getColor(R.color.blue_grey_100));
        mListData_bg.add(con.getResources().getColor(R.color.blue_grey_200));
        mListData_bg.add(con.getResources().getColor(R.color.blue_grey_300));
        mListData_bg.add(con.getResources().getColor(R.color.blue_grey_400));
        mListData_bg.add(con.getResources().getColor(R.color.blue_grey_500));
        mListData_bg.add(con.getResources().getColor(R.color.blue_grey_600));
        mListData_bg.add(con.getResources().getColor(R.color.blue_grey_700));
        mListData_bg.add(con.getResources().getColor(R.color.blue_grey_800));
        mListData_bg.add(con.getResources().getColor(R.color.blue_grey_900));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row comes from row_border_color, which must contain views with ids view1 and view2
        // for the holder to find. attachToRoot is false because the RecyclerView attaches the row
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_border_color, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Both views get the same colour, so switching between them changes only the selection
        // styling, not the colour shown. The colour is reapplied on every bind because holders are
        // recycled across positions and would otherwise keep a previous row's colour.
        holder.view2.setBackgroundColor(mListData_bg.get(position));
        holder.view1.setBackgroundColor(mListData_bg.get(position));

        // Exactly one of the two views is visible in each row: view2 at the selected position,
        // view1 everywhere else. Both branches set both visibilities because a recycled holder may
        // still carry the opposite state from the position it last showed.
        if (selected == position) {
            holder.view2.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.GONE);
        } else {
            holder.view2.setVisibility(View.GONE);
            holder.view1.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // Returns the palette size, which is 255 once the constructor has run.
        return mListData_bg == null ? 0 : mListData_bg.size();
    }

    /**
     * A non-static inner class, so it reads and writes the enclosing adapter's selected, page, con
     * and mListData_bg directly and can call notifyDataSetChanged on it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * view1 is the tappable plain swatch and view2 is the highlighted swatch shown for the
         * selected row.
         */
        View view1, view2;

        public MyViewHolder(View itemView) {
            super(itemView);
            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);
            // Only view1 gets this listener. Tapping a row that is already selected, where view1
            // is hidden and view2 shown, therefore triggers no onClick and no callback to the
            // activity.
            view1.setOnClickListener(this);
        }

        /**
         * Runs when view1 is tapped. For example, tapping the row at position 71 sets selected to
         * 71 and redraws the list. For PageType_2 or PageType_3 it then passes 71 together with
         * the int resolved from R.color.blue_50.
         */
        @Override
        public void onClick(View v) {
            // The tapped position is stored before the redraw so that onBindViewHolder compares
            // every row against the new index.
            selected = getPosition();
            // Rebinds every row instead of only the old and new positions. This is what returns
            // the previously selected row to its plain view without keeping its index anywhere.
            notifyDataSetChanged();
            // PageType_1 stops after the highlight update. For the other page types, the host
            // activity receives the position and the colour int read from mListData_bg at that
            // same position.
            if (page != Constants.PageType_1) {
                // The casts assume con is a FreeStyleActivity for PageType_2 and an InstaActivity
                // for PageType_3; any other Context type throws ClassCastException. A page value
                // matching none of the three constants changes only the highlight and calls no
                // activity.
                if (page == Constants.PageType_2) {
                    ((FreeStyleActivity) con).setonBorderColorClick(getPosition(), mListData_bg.get(getPosition()));
                } else if (page == Constants.PageType_3) {
                    ((InstaActivity) con).setonBorderColorClick(getPosition(), mListData_bg.get(getPosition()));
                }
            }
        }
    }
}
