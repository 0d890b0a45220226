/*
 * Looks up the fragment's three buttons (checkout, createOrder and scan) in its inflated layout
 * and stores them in the fragment. Every click on them is sent to the single target.onClick(View),
 * which tells the buttons apart by the view it receives. The constructor fills both the target's
 * fields and this binder's own references to the three views. unbind runs once afterwards: it
 * clears the target's fields and detaches the listeners. A second unbind throws, because target is
 * set to null first.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held apart from target.mCheckout so that unbind can still reach the view after it has cleared
   * that field.
   */
  private View checkoutView;

  private View createOrderView;

  private View scanView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.checkout, "field 'mCheckout' and method 'onClick'");
    target.mCheckout = Utils.castView(view, R.id.checkout, "field 'mCheckout'", Button.class);
    checkoutView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so onClick
    // runs once for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createOrder, "field 'mCreateOrder' and method 'onClick'");
    target.mCreateOrder = Utils.castView(view, R.id.createOrder, "field 'mCreateOrder'", Button.class);
    createOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "field 'mScan' and method 'onClick'");
    target.mScan = Utils.castView(view, R.id.scan, "field 'mScan'", Button.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckout = null;
    target.mCreateOrder = null;
    target.mScan = null;

    checkoutView.setOnClickListener(null);
    checkoutView = null;
    createOrderView.setOnClickListener(null);
    createOrderView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
