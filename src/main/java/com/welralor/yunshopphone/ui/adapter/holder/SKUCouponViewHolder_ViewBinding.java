/*
 * Attaches the title and valid-period text views under source to SKUCouponViewHolder and detaches
 * them in unbind; no click listeners are set.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class SKUCouponViewHolder_ViewBinding implements Unbinder {
  private SKUCouponViewHolder target;

  @UiThread
  public SKUCouponViewHolder_ViewBinding(SKUCouponViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Each lookup is required, so a layout without validPeriod makes construction fail with an
    // exception whose message names mValidPeriod.
    target.mValidPeriod = Utils.findRequiredViewAsType(source, R.id.validPeriod, "field 'mValidPeriod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SKUCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mValidPeriod = null;
  }
}
