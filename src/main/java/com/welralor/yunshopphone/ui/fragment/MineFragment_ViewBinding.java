/*
 * Finds the four TextViews that the account screen fills in (shop name, current account, name and
 * job) and assigns them to the fragment. No listeners are attached. unbind nulls the same four
 * fields and works only once: it clears target first and throws when target is already null.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or is not a TextView, so the layout must contain
    // all four ids.
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'mShopName'", TextView.class);
    target.mCurrentAccount = Utils.findRequiredViewAsType(source, R.id.currentAccount, "field 'mCurrentAccount'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopName = null;
    target.mCurrentAccount = null;
    target.mName = null;
    target.mJob = null;
  }
}
