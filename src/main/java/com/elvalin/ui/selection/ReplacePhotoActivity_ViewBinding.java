/*
 * Binds ReplacePhotoActivity's annotated view fields to the views in its layout and clears them
 * again. ButterKnife.bind(activity) reaches the first constructor, which searches the activity's
 * decor view. The second constructor looks up each id in the given source view, casts it to the
 * field's type and assigns the activity's package-private field; the quoted field name labels the
 * error when a required view is missing. unbind nulls every field and the stored target, and a
 * second call throws IllegalStateException.
 */
package com.elvalin.ui.selection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalin.R;

public class ReplacePhotoActivity_ViewBinding implements Unbinder {
  private ReplacePhotoActivity target;

  @UiThread
  public ReplacePhotoActivity_ViewBinding(ReplacePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhotoActivity_ViewBinding(ReplacePhotoActivity target, View source) {
    this.target = target;

    target.recyclerViewFolder = Utils.findRequiredViewAsType(source, R.id.recycler_view_folder, "field 'recyclerViewFolder'", RecyclerView.class);
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'recyclerViewPhoto'", RecyclerView.class);
    target.recyclerViewPhotoSelected = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo_selected, "field 'recyclerViewPhotoSelected'", RecyclerView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above rejects any later call.
    this.target = null;

    target.recyclerViewFolder = null;
    target.recyclerViewPhoto = null;
    target.recyclerViewPhotoSelected = null;
    target.txtNext = null;
    target.txtTitle = null;
    target.banner_container = null;
  }
}
