/*
 * Binds GridActivity's layout views into the activity's fields through Butter Knife and sends
 * every bound click to the activity's single onViewClicked handler. The constructor finds each
 * view by resource id inside a source view, casts it to the field's type and stores it on the
 * target. For a clickable view it also keeps the view in a private field and attaches a debouncing
 * listener that forwards to target.onViewClicked. unbind undoes both steps: it nulls every bound
 * field on the activity and detaches every listener, and it may run only once per binding. Every
 * lookup is required, so binding fails at once if the content view lacks any listed id.
 */
package com.elvalin.ui.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalin.R;
import com.elvalin.ui.grid.ratio.RatioRelativeLayout;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Holds the activity and the clickable views from construction until unbind; a null target marks a
 * binding that has already been cleared.
 */
public class GridActivity_ViewBinding implements Unbinder {
  private GridActivity target;

  /**
   * Each view field keeps one clickable view found in the constructor, only so unbind can remove
   * the listener it was given; any view that gets a listener needs such a field and a matching
   * line in unbind.
   */
  private View view2131230784;

  private View view2131230783;

  private View view2131230861;

  private View view2131230860;

  private View view2131230780;

  private View view2131230779;

  private View view2131230781;

  private View view2131230769;

  private View view2131230773;

  private View view2131230775;

  private View view2131230774;

  private View view2131230782;

  private View view2131230776;

  private View view2131230777;

  private View view2131230771;

  private View view2131230772;

  private View view2131230785;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be
   * set; otherwise the first required lookup, btn_back, throws.
   */
  @UiThread
  public GridActivity_ViewBinding(GridActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every listed id must exist under source with a compatible type, or Butter Knife throws an
   * IllegalStateException whose message includes the quoted description, so renaming, removing or
   * retyping one of these views in the layout fails here when the screen opens.
   */
  @UiThread
  public GridActivity_ViewBinding(final GridActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is looked up once untyped, then cast for
    // the field and kept for its listener.
    View view;
    // btn_back gets a field but no listener here, so unbind has no listener of it to detach.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    // Kept only so unbind can clear the listener set on the next line.
    view2131230784 = view;
    // Every listener in this constructor forwards to the same target.onViewClicked, which must
    // tell the buttons apart by the clicked view's id. The debouncing base class drops a click
    // that arrives before an earlier click's re-enable post has run, and that gate is shared by
    // all such listeners, so two quick taps on different buttons can yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind clears this listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", ImageView.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast checks that the view in the layout is a FrameView; a plain view with this id would
    // make binding throw.
    target.frameView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'frameView'", FrameView.class);
    target.rel_insta = Utils.findRequiredViewAsType(source, R.id.rel_insta, "field 'rel_insta'", RatioRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_done, "field 'imgDone' and method 'onViewClicked'");
    target.imgDone = Utils.castView(view, R.id.img_done, "field 'imgDone'", ImageView.class);
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only fields are bound for the recycler views, seek bar and layouts; their adapters and
    // listeners are attached elsewhere.
    target.recyclerViewBgMain = Utils.findRequiredViewAsType(source, R.id.recycler_view_bg_main, "field 'recyclerViewBgMain'", RecyclerView.class);
    target.recycler_view_bg_color = Utils.findRequiredViewAsType(source, R.id.recycler_view_bg_color, "field 'recycler_view_bg_color'", RecyclerView.class);
    // Field and id names differ here: recycler_view_effect is bound to the view with id
    // gallery_effect_frame.
    target.recycler_view_effect = Utils.findRequiredViewAsType(source, R.id.gallery_effect_frame, "field 'recycler_view_effect'", RecyclerView.class);
    target.recycler_view_ratio = Utils.findRequiredViewAsType(source, R.id.recycler_view_ratio, "field 'recycler_view_ratio'", RecyclerView.class);
    target.recyclerviewFrame = Utils.findRequiredViewAsType(source, R.id.recyclerview_frame, "field 'recyclerviewFrame'", RecyclerView.class);
    target.recycler_view_sticker = Utils.findRequiredViewAsType(source, R.id.recycler_sticker, "field 'recycler_view_sticker'", RecyclerView.class);
    target.recycler_view_sticker_images = Utils.findRequiredViewAsType(source, R.id.recycler_sticker_images, "field 'recycler_view_sticker_images'", RecyclerView.class);
    target.txt_bg = Utils.findRequiredViewAsType(source, R.id.txt_bg, "field 'txt_bg'", TextView.class);
    target.degreeSeekBar = Utils.findRequiredViewAsType(source, R.id.degree_seek_bar, "field 'degreeSeekBar'", DegreeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_ratio, "field 'btn_ratio' and method 'onViewClicked'");
    target.btn_ratio = Utils.castView(view, R.id.btn_ratio, "field 'btn_ratio'", ImageView.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_grid, "field 'btnGrid' and method 'onViewClicked'");
    target.btnGrid = Utils.castView(view, R.id.btn_grid, "field 'btnGrid'", ImageView.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replace, "field 'btnReplace' and method 'onViewClicked'");
    target.btnReplace = Utils.castView(view, R.id.btn_replace, "field 'btnReplace'", ImageView.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_background, "field 'btnBackground' and method 'onViewClicked'");
    target.btnBackground = Utils.castView(view, R.id.btn_background, "field 'btnBackground'", ImageView.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_effect, "field 'btn_effect' and method 'onViewClicked'");
    target.btn_effect = Utils.castView(view, R.id.btn_effect, "field 'btn_effect'", ImageView.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_effect_new, "field 'btn_effect_new' and method 'onViewClicked'");
    target.btn_effect_new = Utils.castView(view, R.id.btn_effect_new, "field 'btn_effect_new'", ImageView.class);
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_effect_gpu, "field 'btn_effect_gpu' and method 'onViewClicked'");
    target.btn_effect_gpu = Utils.castView(view, R.id.btn_effect_gpu, "field 'btn_effect_gpu'", ImageView.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'btnRotate' and method 'onViewClicked'");
    target.btnRotate = Utils.castView(view, R.id.btn_rotate, "field 'btnRotate'", ImageView.class);
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flip_horizontal, "field 'btnFlipHorizontal' and method 'onViewClicked'");
    target.btnFlipHorizontal = Utils.castView(view, R.id.btn_flip_horizontal, "field 'btnFlipHorizontal'", ImageView.class);
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flip_vertical, "field 'btnFlipVertical' and method 'onViewClicked'");
    target.btnFlipVertical = Utils.castView(view, R.id.btn_flip_vertical, "field 'btnFlipVertical'", ImageView.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_border, "field 'btnBorder' and method 'onViewClicked'");
    target.btnBorder = Utils.castView(view, R.id.btn_border, "field 'btnBorder'", ImageView.class);
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_corner, "field 'btnCorner' and method 'onViewClicked'");
    target.btnCorner = Utils.castView(view, R.id.btn_corner, "field 'btnCorner'", ImageView.class);
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", RelativeLayout.class);
    target.linBackground = Utils.findRequiredViewAsType(source, R.id.lin_background, "field 'linBackground'", LinearLayout.class);
    target.linearSeekbar = Utils.findRequiredViewAsType(source, R.id.linear_seekbar, "field 'linearSeekbar'", LinearLayout.class);
    target.squre_effect = Utils.findRequiredViewAsType(source, R.id.squre_effect, "field 'squre_effect'", RelativeLayout.class);
    target.img_effect = Utils.findRequiredViewAsType(source, R.id.img_effect, "field 'img_effect'", ImageView.class);
    target.gpuimageview = Utils.findRequiredViewAsType(source, R.id.gpuimageview, "field 'gpuimageview'", GPUImageView.class);
    // Field and id names differ here too: relativeView is bound to the view with id rel_sticker.
    target.relativeView = Utils.findRequiredViewAsType(source, R.id.rel_sticker, "field 'relativeView'", RelativeLayout.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
    // btn_sticker gets a listener but no field on the activity, so its description names only the
    // method, and view2131230785 is the one reference to it.
    view = Utils.findRequiredView(source, R.id.btn_sticker, "method 'onViewClicked'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GridActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above, even if a step below throws partway
    // through.
    this.target = null;

    // Nulls each field set in the constructor so the activity no longer holds its views; activity
    // code that reads one of them after unbinding gets null.
    target.btnBack = null;
    target.btnShare = null;
    target.btnSave = null;
    target.frameView = null;
    target.rel_insta = null;
    target.imgDone = null;
    target.imgCancel = null;
    target.recyclerViewBgMain = null;
    target.recycler_view_bg_color = null;
    target.recycler_view_effect = null;
    target.recycler_view_ratio = null;
    target.recyclerviewFrame = null;
    target.recycler_view_sticker = null;
    target.recycler_view_sticker_images = null;
    target.txt_bg = null;
    target.degreeSeekBar = null;
    target.btn_ratio = null;
    target.btnGrid = null;
    target.btnReplace = null;
    target.btnBackground = null;
    target.btn_effect = null;
    target.btn_effect_new = null;
    target.btn_effect_gpu = null;
    target.btnRotate = null;
    target.btnFlipHorizontal = null;
    target.btnFlipVertical = null;
    target.btnBorder = null;
    target.btnCorner = null;
    target.linMain = null;
    target.linBackground = null;
    target.linearSeekbar = null;
    target.squre_effect = null;
    target.img_effect = null;
    target.gpuimageview = null;
    target.relativeView = null;
    target.banner_container = null;

    // Removes each listener and drops the view; since the listeners capture the activity, this
    // cuts the view-to-activity link. Each of these fields was set in the constructor, so none is
    // null on the first call.
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
  }
}
