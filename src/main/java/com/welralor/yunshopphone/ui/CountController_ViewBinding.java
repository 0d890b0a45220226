/*
 * Connects a CountController's minus button, count field and plus button to views found under
 * source, and sends both button clicks to target.onClick. unbind undoes all of it. The constructor
 * runs on the UI thread before the fields are used, and unbind may run only once.
 */
package com.welralor.yunshopphone.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class CountController_ViewBinding implements Unbinder {
  private CountController target;

  private View minusView;

  private View plusView;

  @UiThread
  public CountController_ViewBinding(final CountController target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // under source.
    view = Utils.findRequiredView(source, R.id.minus, "field 'mMinus' and method 'onClick'");
    target.mMinus = Utils.castView(view, R.id.minus, "field 'mMinus'", ImageButton.class);
    minusView = view;
    // Both buttons share one onClick, which tells them apart by view id; the debouncing listener
    // drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.plus, "field 'mPlus' and method 'onClick'");
    target.mPlus = Utils.castView(view, R.id.plus, "field 'mPlus'", ImageButton.class);
    plusView = view;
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
    CountController target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMinus = null;
    target.mCount = null;
    target.mPlus = null;

    // The listeners capture target, so they are removed to stop the views from keeping it
    // reachable.
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
