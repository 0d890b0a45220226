/*
 * Binds a work row's six text views onto WorkViewHolder (card number and type, name, phone,
 * amount, status and work number), and unbind returns each field to null.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class WorkViewHolder_ViewBinding implements Unbinder {
  private WorkViewHolder target;

  @UiThread
  public WorkViewHolder_ViewBinding(WorkViewHolder target, View source) {
    this.target = target;

    // No click listeners are attached, so unbind has only fields to clear and no views to keep.
    target.mCardNumberAndType = Utils.findRequiredViewAsType(source, R.id.cardNumberAndType, "field 'mCardNumberAndType'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mWorkNumber = Utils.findRequiredViewAsType(source, R.id.workNumber, "field 'mWorkNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a failed second unbind leaves the holder's fields as the
    // first call left them.
    this.target = null;

    target.mCardNumberAndType = null;
    target.mName = null;
    target.mPhone = null;
    target.mAmount = null;
    target.mStatus = null;
    target.mWorkNumber = null;
  }
}
