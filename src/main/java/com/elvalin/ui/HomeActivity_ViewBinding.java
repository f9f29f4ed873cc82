/*
 * Connects the five home-screen buttons to HomeActivity.onViewClicked and removes those
 * connections on unbind. The constructor finds each view in the source tree, keeps a reference to
 * it, and attaches a debouncing listener that passes the tapped view on, so the activity can
 * switch on its id. Unbind clears the target, every listener and every view reference, and may run
 * only once.
 */
package com.elvalin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalin.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View imgGridView;
  private View imgFreestyleView;
  private View imgInstaView;
  private View imgPurchaseView;
  private View txtPpView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Given only an activity, the window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the string names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_grid, "method 'onViewClicked'");
    imgGridView = view;
    // Debouncing ignores taps that arrive in rapid succession, so one press does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_freestyle, "method 'onViewClicked'");
    imgFreestyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_insta, "method 'onViewClicked'");
    imgInstaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_purchase, "method 'onViewClicked'");
    imgPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pp, "method 'onViewClicked'");
    txtPpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgGridView.setOnClickListener(null);
    imgGridView = null;
    imgFreestyleView.setOnClickListener(null);
    imgFreestyleView = null;
    imgInstaView.setOnClickListener(null);
    imgInstaView = null;
    imgPurchaseView.setOnClickListener(null);
    imgPurchaseView = null;
    txtPpView.setOnClickListener(null);
    txtPpView = null;
  }
}
