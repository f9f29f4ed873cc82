/*
 * Connects the views of a FreeStyleActivity layout to that activity's fields and sends clicks on
 * fifteen buttons to its single onViewClicked method, in the ButterKnife binding style. The
 * constructor looks up each view by id, casts it to the field's type and assigns it; clickable
 * views also get a debouncing listener, and this class keeps its own reference to each of them.
 * unbind undoes all of this exactly once: it nulls the activity's fields and removes every
 * listener, so neither the binding nor the views hold the activity afterwards.
 */
package com.elvalin.ui.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalin.R;
import com.elvalin.ui.grid.ratio.RatioRelativeLayout;
import com.elvalin.utils.SquareLayout;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FreeStyleActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, and that is how a second unbind is detected.
   */
  private FreeStyleActivity target;

  /**
   * These views are kept so unbind can remove their listeners, including the two buttons that have
   * no field on the activity.
   */
  private View btnBackView;
  private View btnShareView;
  private View btnSaveView;
  private View imgDoneView;
  private View imgCancelView;
  private View btnFrameView;
  private View btnRatioView;
  private View btnReplaceView;
  private View btnBackgroundView;
  private View btnEffectView;
  private View btnStickerView;
  private View btnBorderView;
  private View btnCornerView;
  private View btnEffectNewView;
  private View btnEffectGpuView;

  /**
   * Binds against the window's decor view, so the layout must already be set on the activity or
   * the lookups fail.
   */
  @UiThread
  public FreeStyleActivity_ViewBinding(FreeStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong class, with the
   * quoted description naming the field or method that needed it; binding therefore fails fast on
   * a layout that does not match.
   */
  @UiThread
  public FreeStyleActivity_ViewBinding(final FreeStyleActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when R.id.btn_back is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, which guards against a double tap running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every button calls the same method with the clicked view, so onViewClicked must tell the
        // buttons apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", ImageView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are looked up and cast in one step, and no extra reference is
    // kept for them.
    target.rel_insta = Utils.findRequiredViewAsType(source, R.id.rel_insta, "field 'rel_insta'", RatioRelativeLayout.class);
    target.relativeView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'relativeView'", RelativeLayout.class);
    target.img_insta_bg = Utils.findRequiredViewAsType(source, R.id.img_insta_bg, "field 'img_insta_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_done, "field 'imgDone' and method 'onViewClicked'");
    target.imgDone = Utils.castView(view, R.id.img_done, "field 'imgDone'", ImageView.class);
    imgDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerViewBgMain = Utils.findRequiredViewAsType(source, R.id.recycler_view_bg_main, "field 'recyclerViewBgMain'", RecyclerView.class);
    target.recycler_view_bg_color = Utils.findRequiredViewAsType(source, R.id.recycler_view_bg_color, "field 'recycler_view_bg_color'", RecyclerView.class);
    target.recycler_view_border_color = Utils.findRequiredViewAsType(source, R.id.recycler_view_border_color, "field 'recycler_view_border_color'", RecyclerView.class);
    // This field is filled from R.id.gallery_effect_frame, so a layout change must keep that id,
    // not one matching the field name.
    target.recycler_view_effect = Utils.findRequiredViewAsType(source, R.id.gallery_effect_frame, "field 'recycler_view_effect'", RecyclerView.class);
    target.recycler_view_ratio = Utils.findRequiredViewAsType(source, R.id.recycler_view_ratio, "field 'recycler_view_ratio'", RecyclerView.class);
    target.recycler_view_sticker = Utils.findRequiredViewAsType(source, R.id.recycler_sticker, "field 'recycler_view_sticker'", RecyclerView.class);
    target.recycler_view_sticker_images = Utils.findRequiredViewAsType(source, R.id.recycler_sticker_images, "field 'recycler_view_sticker_images'", RecyclerView.class);
    target.txt_bg = Utils.findRequiredViewAsType(source, R.id.txt_bg, "field 'txt_bg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_frame, "field 'btn_frame' and method 'onViewClicked'");
    target.btn_frame = Utils.castView(view, R.id.btn_frame, "field 'btn_frame'", ImageView.class);
    btnFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ratio, "field 'btn_ratio' and method 'onViewClicked'");
    target.btn_ratio = Utils.castView(view, R.id.btn_ratio, "field 'btn_ratio'", ImageView.class);
    btnRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replace, "field 'btnReplace' and method 'onViewClicked'");
    target.btnReplace = Utils.castView(view, R.id.btn_replace, "field 'btnReplace'", ImageView.class);
    btnReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_background, "field 'btnBackground' and method 'onViewClicked'");
    target.btnBackground = Utils.castView(view, R.id.btn_background, "field 'btnBackground'", ImageView.class);
    btnBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_effect, "field 'btn_effect' and method 'onViewClicked'");
    target.btn_effect = Utils.castView(view, R.id.btn_effect, "field 'btn_effect'", ImageView.class);
    btnEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.img_frame = Utils.findRequiredViewAsType(source, R.id.img_frame, "field 'img_frame'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_sticker, "field 'btn_sticker' and method 'onViewClicked'");
    target.btn_sticker = Utils.castView(view, R.id.btn_sticker, "field 'btn_sticker'", ImageView.class);
    btnStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_border, "field 'btnBorder' and method 'onViewClicked'");
    target.btnBorder = Utils.castView(view, R.id.btn_border, "field 'btnBorder'", ImageView.class);
    btnBorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_corner, "field 'btnCorner' and method 'onViewClicked'");
    target.btnCorner = Utils.castView(view, R.id.btn_corner, "field 'btnCorner'", ImageView.class);
    btnCornerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", RelativeLayout.class);
    target.linBackground = Utils.findRequiredViewAsType(source, R.id.lin_background, "field 'linBackground'", LinearLayout.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
    // The lookup requires the view to be a SquareLayout; any other class throws during binding.
    target.squre_effect = Utils.findRequiredViewAsType(source, R.id.squre_effect, "field 'squre_effect'", SquareLayout.class);
    target.img_effect = Utils.findRequiredViewAsType(source, R.id.img_effect, "field 'img_effect'", ImageView.class);
    target.gpuimageview = Utils.findRequiredViewAsType(source, R.id.gpuimageview, "field 'gpuimageview'", GPUImageView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.seek_bar_corner = Utils.findRequiredViewAsType(source, R.id.seek_bar_corner, "field 'seek_bar_corner'", SeekBar.class);
    // This button and R.id.btn_effect_gpu only get a click listener, so the activity can react to
    // them only through onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_effect_new, "method 'onViewClicked'");
    btnEffectNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_effect_gpu, "method 'onViewClicked'");
    btnEffectGpuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * The annotation requires any override to call this method, so the fields and listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated call hits the check below instead of clearing again.
    FreeStyleActivity target = this.target;
    // Calling unbind a second time is treated as a programming error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views; any use of them after
    // unbind sees null.
    target.btnBack = null;
    target.btnShare = null;
    target.btnSave = null;
    target.rel_insta = null;
    target.relativeView = null;
    target.img_insta_bg = null;
    target.imgDone = null;
    target.imgCancel = null;
    target.recyclerViewBgMain = null;
    target.recycler_view_bg_color = null;
    target.recycler_view_border_color = null;
    target.recycler_view_effect = null;
    target.recycler_view_ratio = null;
    target.recycler_view_sticker = null;
    target.recycler_view_sticker_images = null;
    target.txt_bg = null;
    target.btn_frame = null;
    target.btn_ratio = null;
    target.btnReplace = null;
    target.btnBackground = null;
    target.btn_effect = null;
    target.img_frame = null;
    target.btn_sticker = null;
    target.btnBorder = null;
    target.btnCorner = null;
    target.linMain = null;
    target.linBackground = null;
    target.banner_container = null;
    target.squre_effect = null;
    target.img_effect = null;
    target.gpuimageview = null;
    target.seek_bar = null;
    target.seek_bar_corner = null;

    // Removing the listeners breaks the link from each view back to the activity, since every
    // listener captures the target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    imgDoneView.setOnClickListener(null);
    imgDoneView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    btnFrameView.setOnClickListener(null);
    btnFrameView = null;
    btnRatioView.setOnClickListener(null);
    btnRatioView = null;
    btnReplaceView.setOnClickListener(null);
    btnReplaceView = null;
    btnBackgroundView.setOnClickListener(null);
    btnBackgroundView = null;
    btnEffectView.setOnClickListener(null);
    btnEffectView = null;
    btnStickerView.setOnClickListener(null);
    btnStickerView = null;
    btnBorderView.setOnClickListener(null);
    btnBorderView = null;
    btnCornerView.setOnClickListener(null);
    btnCornerView = null;
    // These two listeners must be removed here because the activity never held these views.
    btnEffectNewView.setOnClickListener(null);
    btnEffectNewView = null;
    btnEffectGpuView.setOnClickListener(null);
    btnEffectGpuView = null;
  }
}
