/*
 * Supplies a RecyclerView with a fixed palette of 254 background colour swatches and reports which
 * one the user taps. The constructor resolves every colour resource once into mListData_bg, so a
 * row's adapter position is also its index in that list. Binding paints both views of a row with
 * the colour at its position. It shows view2 instead of view1 only for the row whose position
 * equals selected. A tap on view1 moves selected to that row and redraws the whole list. It then
 * passes the position and resolved colour to the host screen chosen by page, which requires the
 * Context to be that screen's activity class.
 */
package com.elvalin.adapter.editor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvalin.R;
import com.elvalin.ui.collage.FreeStyleActivity;
import com.elvalin.ui.grid.GridActivity;
import com.elvalin.ui.insta.InstaActivity;
import com.elvalin.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that keeps its own palette and selection state; the host supplies only the starting
 * selection and which screen should receive taps.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyViewHolder> {

    /**
     * Context used for two things: resolving colour resources in the constructor, and, in onClick,
     * acting as the host activity that receives the chosen colour. It must therefore be an
     * activity of the type that matches page.
     */
    Context con;

    /**
     * Resolved colour ints in display order, 254 entries, filled only in the constructor. The list
     * index of a swatch equals its adapter position, which onClick relies on when it looks up the
     * colour to report.
     */
    List<Integer> mListData_bg = null;

    /**
     * Adapter position of the highlighted swatch, read by onBindViewHolder. Because it is public,
     * an outside change takes effect only after the list is rebound. A value outside 0 to 253,
     * such as -1, leaves every row in its unselected look.
     */
    public int selected = 0;
    /**
     * Chooses the callback target in onClick by comparison with Constants.PageType_1, PageType_2
     * and PageType_3. Any other value still moves the highlight but notifies no activity.
     */
    public int page;

    /**
     * Stores the host and the starting selection, then resolves each colour resource in a fixed
     * order. That order matters because the selected index passed in is read as a position in this
     * list, so reordering or inserting entries shifts which colour an existing index means.
     */
    public ColorAdapter(Context con, int selected, int page) {
        this.con = con;
        this.page = page;
        this.selected = selected;
        // The list is created fresh for each adapter and never reassigned, so the null branch in
        // getItemCount does not arise after construction.
        mListData_bg = new ArrayList<Integer>();
        // Sixteen hue groups of fourteen shades each come first: ten numbered steps from 50 to
        // 900, then four A-shades. Red takes positions 0 to 13, so red_50 is at 0 and red_A700 is
        // at 13.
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

        // Purple group, positions 14 to 27.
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

        // Pink group, positions 28 to 41.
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

        // Deep purple group, positions 42 to 55.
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

        // Indigo group, positions 56 to 69.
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

        // Blue group, positions 70 to 83.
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

        // Light blue group, positions 84 to 97.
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

        // Cyan group, positions 98 to 111.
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

        // Teal group, positions 112 to 125.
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

        // Green group, positions 126 to 139.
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

        // Light green group, positions 140 to 153.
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

        // Lime group, positions 154 to 167.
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

        // Yellow group, positions 168 to 181.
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

        // Amber group, positions 182 to 195.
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

        // Orange group, positions 196 to 209.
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

        // Deep orange group, positions 210 to 223, the last of the fourteen-shade groups.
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

        // Brown has only the ten numbered shades and no A-shades, so from here each group is ten
        // entries long. Brown takes positions 224 to 233.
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

        // Grey group, ten shades, positions 234 to 243.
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

        // Blue grey group, positions 244 to 253. blue_grey_900 is the final entry, which makes the
        // list size 254.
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
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        // Every row inflates row_background_color with attachToRoot false, because RecyclerView
        // attaches the row itself. The view type argument i is ignored since all rows share one
        // layout.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_background_color, viewGroup, false);
        return new MyViewHolder(v);
    }

    /**
     * Non-static inner class, so its click handler can write the adapter's selected field, call
     * notifyDataSetChanged, and read page, con and mListData_bg.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * view1 is the tappable unselected look and view2 the selected look. Each bind shows
         * exactly one of the two.
         */
        View view1;
        View view2;

        /**
         * Both ids must exist in row_background_color. Otherwise findViewById returns null and the
         * setOnClickListener call below throws.
         */
        public MyViewHolder(View v) {
            super(v);
            view1 = v.findViewById(R.id.view1);
            view2 = v.findViewById(R.id.view2);

            // Only view1 gets the listener. The selected row hides view1 and shows view2, so
            // tapping the swatch that is already selected triggers nothing.
            view1.setOnClickListener(this);
        }


        /**
         * Runs on the main thread when an unselected swatch is tapped. It updates the highlight
         * first, then reports the choice to the host.
         */
        @Override
        public void onClick(View v) {
            // The holder's current position becomes the selection before the rebind, so
            // onBindViewHolder sees the new value.
            selected = getPosition();
            // A full rebind is needed because two rows change look: the old selection and the new
            // one. Without it the old row would keep showing view2. Example: with selected at 5,
            // tapping row 20 sets selected to 20, row 5 returns to view1, and row 20 switches to
            // view2.
            notifyDataSetChanged();
            // Dispatches by page: PageType_1 goes to GridActivity, PageType_2 to
            // FreeStyleActivity, and PageType_3 to InstaActivity. Each receives the position and
            // the resolved colour int from mListData_bg. The cast throws ClassCastException if con
            // is not the matching activity. Example: tapping position 70 with page equal to
            // PageType_1 calls GridActivity.setonBGColorClick(70, the colour resolved from
            // blue_50).
            if (page == Constants.PageType_1) ((GridActivity) con).setonBGColorClick(getPosition(), mListData_bg.get(getPosition()));
            else if (page == Constants.PageType_2) ((FreeStyleActivity) con).setonBGColorClick(getPosition(), mListData_bg.get(getPosition()));
            else if (page == Constants.PageType_3) ((InstaActivity) con).setonBGColorClick(getPosition(), mListData_bg.get(getPosition()));
        }
    }

    /**
     * Paints both views of the row with the colour at position i, then shows view2 only where i
     * equals selected.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // Both views receive the colour, so when a selection change toggles visibility, the newly
        // shown view already has the right colour and needs no repaint.
        myViewHolder.view2.setBackgroundColor(mListData_bg.get(i));
        myViewHolder.view1.setBackgroundColor(mListData_bg.get(i));

        // Both branches set both visibilities because holders are recycled. Without that, a holder
        // last bound as the selected row could keep view2 visible at another position.
        if (selected == i) {
            myViewHolder.view2.setVisibility(View.VISIBLE);
            myViewHolder.view1.setVisibility(View.GONE);
        } else {
            myViewHolder.view2.setVisibility(View.GONE);
            myViewHolder.view1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {

        // The count equals the palette size, 254. The null check would give 0 only if mListData_bg
        // were null, which the constructor prevents.
        return (mListData_bg == null) ? 0 : mListData_bg.size();
    }


}
