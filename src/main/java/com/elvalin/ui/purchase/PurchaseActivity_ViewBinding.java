/*
 * Links PurchaseActivity's annotated fields to views found under a root view. It also sends clicks
 * on the logo and both purchase images to onViewClicked through debouncing listeners. unbind
 * undoes this by clearing the fields and listeners, and it can succeed only once.
 */
package com.elvalin.ui.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalin.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View purchaseNoAdvertiseView;

  private View purchaseAllView;

  private View logoView;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or has the wrong
    // type.
    target.recyclerSticker = Utils.findRequiredViewAsType(source, R.id.recycler_sticker, "field 'recyclerSticker'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_purchase_no_advertise, "field 'imgPurchaseNoAdvertise' and method 'onViewClicked'");
    target.imgPurchaseNoAdvertise = Utils.castView(view, R.id.img_purchase_no_advertise, "field 'imgPurchaseNoAdvertise'", ImageView.class);
    purchaseNoAdvertiseView = view;
    // Drops a repeat click that arrives before the previous one is handled, then forwards the
    // clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_purchase_all, "field 'imgPurchaseAll' and method 'onViewClicked'");
    target.imgPurchaseAll = Utils.castView(view, R.id.img_purchase_all, "field 'imgPurchaseAll'", ImageView.class);
    purchaseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPurchasedAllMsg = Utils.findRequiredViewAsType(source, R.id.txt_purchased_all_msg, "field 'txtPurchasedAllMsg'", TextView.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    // The logo gets only a click listener, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onViewClicked'");
    logoView = view;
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
    PurchaseActivity target = this.target;
    // A second call fails here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSticker = null;
    target.imgPurchaseNoAdvertise = null;
    target.imgPurchaseAll = null;
    target.txtPurchasedAllMsg = null;
    target.banner_container = null;
    target.sv = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbind.
    purchaseNoAdvertiseView.setOnClickListener(null);
    purchaseNoAdvertiseView = null;
    purchaseAllView.setOnClickListener(null);
    purchaseAllView = null;
    logoView.setOnClickListener(null);
    logoView = null;
  }
}
