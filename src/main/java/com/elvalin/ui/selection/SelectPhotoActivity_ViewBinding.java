/*
 * Connects a SelectPhotoActivity to its views. The constructor fills the activity's view fields
 * from a source view, which by default is the window's decor view. unbind sets those fields back
 * to null and takes the click listener off txt_next. The two calls pair up: each binding can be
 * released once, and a second unbind throws.
 */
package com.elvalin.ui.selection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalin.R;

/**
 * Binds the six view fields of the photo picker by id and routes clicks on txtNext to
 * onViewClicked. Each one is required, so a missing id or wrong view type fails at bind time.
 */
public class SelectPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks a binding that has already
   * been released.
   */
  private SelectPhotoActivity target;

  /**
   * Holds the txt_next view so unbind can still remove its listener after the activity's txtNext
   * field is cleared.
   */
  private View txtNextView;

  @UiThread
  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target) {
    // Because the lookup runs on the decor view, the activity's content view must already be set,
    // or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewFolder = Utils.findRequiredViewAsType(source, R.id.recycler_view_folder, "field 'recyclerViewFolder'", RecyclerView.class);
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'recyclerViewPhoto'", RecyclerView.class);
    target.recyclerViewPhotoSelected = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo_selected, "field 'recyclerViewPhotoSelected'", RecyclerView.class);
    // A single lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    txtNextView = view;
    // The debouncing listener ignores further clicks until the main looper runs again, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
    target.txtTotalRecords = Utils.findRequiredViewAsType(source, R.id.txt_total_records, "field 'txtTotalRecords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFolder = null;
    target.recyclerViewPhoto = null;
    target.recyclerViewPhotoSelected = null;
    target.txtNext = null;
    target.banner_container = null;
    target.txtTotalRecords = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    txtNextView.setOnClickListener(null);
    txtNextView = null;
  }
}
