/*
 * Binds a member card row's six text views onto VipCardViewHolder (name, description, price, icon,
 * card type and valid period) and clears them all in unbind.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class VipCardViewHolder_ViewBinding implements Unbinder {
  private VipCardViewHolder target;

  @UiThread
  public VipCardViewHolder_ViewBinding(VipCardViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    // The icon must be a TextView; a layout that uses another widget type for the icon id makes
    // this type check throw.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", TextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'mCardType'", TextView.class);
    target.mValidPeriod = Utils.findRequiredViewAsType(source, R.id.validPeriod, "field 'mValidPeriod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardViewHolder target = this.target;
    // A binding supports a single unbind: after it, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mDescription = null;
    target.mPrice = null;
    target.mIcon = null;
    target.mCardType = null;
    target.mValidPeriod = null;
  }
}
