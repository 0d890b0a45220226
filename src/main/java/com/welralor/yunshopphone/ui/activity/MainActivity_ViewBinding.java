/*
 * Finds MainActivity's tab group and content frame by id and writes them into the activity, and
 * unbind nulls them again; no click handling is bound here.
 */
package com.welralor.yunshopphone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mTab if the layout lacks the id or the view is not a
    // RadioGroup.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", RadioGroup.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'mContentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check.
    this.target = null;

    target.mTab = null;
    target.mContentContainer = null;
  }
}
