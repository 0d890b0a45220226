/*
 * Binds ScanResultActivity's result field and its rescan and confirm buttons; both buttons report
 * taps to the single target.onClick. unbind clears the fields first and the listeners second, and
 * may run only once.
 */
package com.welralor.yunshopphone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  private View rescanView;

  private View confirmView;

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // Uses the window's decor view as root, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; its value is copied into rescanView or confirmView before
    // being overwritten.
    View view;
    // An EditText is required here; any other view class under this id makes binding throw.
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rescan, "field 'mRescan' and method 'onClick'");
    target.mRescan = Utils.castView(view, R.id.rescan, "field 'mRescan'", Button.class);
    rescanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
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
    ScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResult = null;
    target.mRescan = null;
    target.mConfirm = null;

    // The views saved in the constructor are used because target.mRescan and target.mConfirm were
    // nulled just above.
    rescanView.setOnClickListener(null);
    rescanView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
