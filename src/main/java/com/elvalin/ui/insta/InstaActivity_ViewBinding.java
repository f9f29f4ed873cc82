/*
 * Connects an InstaActivity to the views of its layout and routes their clicks back to it. The
 * constructor looks up each required view under a source view and stores it in a field of the
 * activity. For fifteen clickable views it also installs a DebouncingOnClickListener that forwards
 * to target.onViewClicked, and it keeps those views in its own fields. unbind later uses those
 * fields to detach the listeners, after clearing each activity field the constructor set and
 * dropping its own reference to the activity. unbind works once per instance, and a second call
 * throws.
 */
package com.elvalin.ui.insta;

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

public class InstaActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is non-null from construction until unbind, and unbind relies on it
   * being null to detect a repeated call.
   */
  private InstaActivity target;

  /**
   * Keeps the share button view, assigned in the constructor, so unbind can remove the listener
   * attached to it. Each view field below does the same for the one clickable view assigned to it
   * there.
   */
  private View view2131296373;

  private View view2131296375;

  private View view2131296651;

  private View view2131296650;

  private View view2131296329;

  private View view2131296370;

  private View view2131296369;

  private View view2131296367;

  private View view2131296379;

  private View view2131296368;

  private View view2131296372;

  private View view2131296326;

  private View view2131296355;

  private View view2131296351;

  private View view2131296353;

  /**
   * Uses the activity's decor view as the search root, so every id looked up must exist somewhere
   * in the window's view tree, which is normally filled only after setContentView.
   */
  @UiThread
  public InstaActivity_ViewBinding(InstaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source. The description strings name the field or method that
   * needed the view, for the error raised when a required view is absent or of another type. A
   * failure partway through leaves target and any fields and listeners set before it in place.
   */
  @UiThread
  public InstaActivity_ViewBinding(final InstaActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. The view is found once as a plain View,
    // cast into the activity field, stored here and given the listener, so the field, the stored
    // reference and the listener all concern the same instance.
    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    view2131296373 = view;
    // Each listener hands the clicked view to one shared onViewClicked, so that method has to tell
    // the buttons apart from the view it receives, for example by its id. The debouncing base
    // class drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", ImageView.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Several fields are bound to ids whose names differ from theirs (relativeView to frame_view,
    // recycler_view_effect to gallery_effect_frame, recycler_view_sticker to recycler_sticker).
    // When changing the layout, search by id rather than by field name.
    target.relativeView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'relativeView'", RelativeLayout.class);
    target.rel_insta = Utils.findRequiredViewAsType(source, R.id.rel_insta, "field 'rel_insta'", RatioRelativeLayout.class);
    target.img_insta_bg = Utils.findRequiredViewAsType(source, R.id.img_insta_bg, "field 'img_insta_bg'", ImageView.class);
    target.img_insta_bg_blur = Utils.findRequiredViewAsType(source, R.id.img_insta_bg_blur, "field 'img_insta_bg_blur'", ImageView.class);
    // imgDone and imgCancel route to the same onViewClicked as the toolbar buttons, not to
    // handlers of their own.
    view = Utils.findRequiredView(source, R.id.img_done, "field 'imgDone' and method 'onViewClicked'");
    target.imgDone = Utils.castView(view, R.id.img_done, "field 'imgDone'", ImageView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These RecyclerView lookups only fetch and cast the views. Adapters and layout managers are
    // left for the activity to set.
    target.recyclerViewBgMain = Utils.findRequiredViewAsType(source, R.id.recycler_view_bg_main, "field 'recyclerViewBgMain'", RecyclerView.class);
    target.recycler_view_bg_color = Utils.findRequiredViewAsType(source, R.id.recycler_view_bg_color, "field 'recycler_view_bg_color'", RecyclerView.class);
    target.recycler_view_border_color = Utils.findRequiredViewAsType(source, R.id.recycler_view_border_color, "field 'recycler_view_border_color'", RecyclerView.class);
    target.recycler_view_effect = Utils.findRequiredViewAsType(source, R.id.gallery_effect_frame, "field 'recycler_view_effect'", RecyclerView.class);
    target.recycler_view_ratio = Utils.findRequiredViewAsType(source, R.id.recycler_view_ratio, "field 'recycler_view_ratio'", RecyclerView.class);
    target.recycler_view_sticker = Utils.findRequiredViewAsType(source, R.id.recycler_sticker, "field 'recycler_view_sticker'", RecyclerView.class);
    target.recycler_view_sticker_images = Utils.findRequiredViewAsType(source, R.id.recycler_sticker_images, "field 'recycler_view_sticker_images'", RecyclerView.class);
    target.txt_bg = Utils.findRequiredViewAsType(source, R.id.txt_bg, "field 'txt_bg'", TextView.class);
    target.img_frame = Utils.findRequiredViewAsType(source, R.id.img_frame, "field 'img_frame'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_blur, "field 'btn_blur' and method 'onViewClicked'");
    target.btn_blur = Utils.castView(view, R.id.btn_blur, "field 'btn_blur'", ImageView.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_frame, "field 'btn_frame' and method 'onViewClicked'");
    target.btn_frame = Utils.castView(view, R.id.btn_frame, "field 'btn_frame'", ImageView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ratio, "field 'btn_ratio' and method 'onViewClicked'");
    target.btn_ratio = Utils.castView(view, R.id.btn_ratio, "field 'btn_ratio'", ImageView.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replace, "field 'btnReplace' and method 'onViewClicked'");
    target.btnReplace = Utils.castView(view, R.id.btn_replace, "field 'btnReplace'", ImageView.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_background, "field 'btnBackground' and method 'onViewClicked'");
    target.btnBackground = Utils.castView(view, R.id.btn_background, "field 'btnBackground'", ImageView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_effect, "field 'btn_effect' and method 'onViewClicked'");
    target.btn_effect = Utils.castView(view, R.id.btn_effect, "field 'btn_effect'", ImageView.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_border, "field 'btnBorder' and method 'onViewClicked'");
    target.btnBorder = Utils.castView(view, R.id.btn_border, "field 'btnBorder'", ImageView.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_corner, "field 'btnCorner' and method 'onViewClicked'");
    target.btnCorner = Utils.castView(view, R.id.btn_corner, "field 'btnCorner'", ImageView.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // linMain is typed as RelativeLayout here, so the activity field and the layout element for
    // lin_main must both be compatible with RelativeLayout despite the name.
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", RelativeLayout.class);
    target.linBackground = Utils.findRequiredViewAsType(source, R.id.lin_background, "field 'linBackground'", LinearLayout.class);
    target.squre_effect = Utils.findRequiredViewAsType(source, R.id.squre_effect, "field 'squre_effect'", SquareLayout.class);
    target.img_effect = Utils.findRequiredViewAsType(source, R.id.img_effect, "field 'img_effect'", ImageView.class);
    // Requires a GPUImageView in the layout. Any other view type with this id fails the typed
    // lookup when the activity is bound.
    target.gpuimageview = Utils.findRequiredViewAsType(source, R.id.gpuimageview, "field 'gpuimageview'", GPUImageView.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.seek_bar_corner = Utils.findRequiredViewAsType(source, R.id.seek_bar_corner, "field 'seek_bar_corner'", SeekBar.class);
    // btn_sticker, btn_effect_gpu and btn_effect_new get a click handler but no activity field.
    // The reference kept here is the only one unbind can use to remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_sticker, "method 'onViewClicked'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_effect_gpu, "method 'onViewClicked'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_effect_new, "method 'onViewClicked'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as marked by CallSuper. Otherwise the listeners
   * and activity fields set up here stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    InstaActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any later call, even if a later
    // step throws.
    this.target = null;

    // After this block the activity's view fields are null. Activity code that reads any of them
    // after unbinding gets a NullPointerException, so unbinding belongs at the end of the
    // activity's use of its views.
    target.btnBack = null;
    target.btnShare = null;
    target.btnSave = null;
    target.relativeView = null;
    target.rel_insta = null;
    target.img_insta_bg = null;
    target.img_insta_bg_blur = null;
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
    target.img_frame = null;
    target.btn_blur = null;
    target.btn_frame = null;
    target.btn_ratio = null;
    target.btnReplace = null;
    target.btnBackground = null;
    target.btn_effect = null;
    target.btnBorder = null;
    target.btnCorner = null;
    target.linMain = null;
    target.linBackground = null;
    target.squre_effect = null;
    target.img_effect = null;
    target.gpuimageview = null;
    target.banner_container = null;
    target.seek_bar = null;
    target.seek_bar_corner = null;

    // Each anonymous listener captures the final target parameter. Detaching them means the views
    // no longer reach the activity through their click listeners, and nulling the stored view
    // drops this binding's own hold on the view. These calls rely on the constructor having
    // finished, since a stored view that was never set would make setOnClickListener fail here.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    // The last three views have no activity field to clear, so removing their listeners here is
    // the only cleanup they receive.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
