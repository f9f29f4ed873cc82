/*
 * Assigns MakeIconActivity.frameView from the layout on binding and nulls it again on unbind,
 * which may run only once.
 */
package com.elvalin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalin.R;
import com.elvalin.ui.grid.ratio.RatioRelativeLayout;

public class MakeIconActivity_ViewBinding implements Unbinder {
  private MakeIconActivity target;

  @UiThread
  public MakeIconActivity_ViewBinding(MakeIconActivity target) {
    // Given only an activity, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeIconActivity_ViewBinding(MakeIconActivity target, View source) {
    this.target = target;

    // Throws if frame_view is missing or is not a RatioRelativeLayout.
    target.frameView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'frameView'", RatioRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameView = null;
  }
}
