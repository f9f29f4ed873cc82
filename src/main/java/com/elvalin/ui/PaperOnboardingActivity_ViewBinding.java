/*
 * Binds PaperOnboardingActivity's go button: the same view fills the txtGo field and gets a
 * debouncing listener that calls onViewClicked. Unbind clears the field, the listener and the
 * stored view, and throws on a second call.
 */
package com.elvalin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalin.R;

public class PaperOnboardingActivity_ViewBinding implements Unbinder {
  private PaperOnboardingActivity target;

  private View txtGoView;

  @UiThread
  public PaperOnboardingActivity_ViewBinding(PaperOnboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperOnboardingActivity_ViewBinding(final PaperOnboardingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click, so the id must exist; castView then throws
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.txt_go, "field 'txtGo' and method 'onViewClicked'");
    target.txtGo = Utils.castView(view, R.id.txt_go, "field 'txtGo'", TextView.class);
    txtGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the field can be cleared first while the activity's txtGo is still
    // reachable.
    PaperOnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGo = null;

    txtGoView.setOnClickListener(null);
    txtGoView = null;
  }
}
