/*
 * Connects the four text fields of a CustomerViewHolder to the views of its row and clears them
 * again. The constructor looks up each id in the source view and fails if a view is missing or has
 * another type; unbind nulls the fields and forgets the target.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class CustomerViewHolder_ViewBinding implements Unbinder {
  private CustomerViewHolder target;

  @UiThread
  public CustomerViewHolder_ViewBinding(CustomerViewHolder target, View source) {
    this.target = target;

    target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.carNumber, "field 'mCarNumber'", TextView.class);
    target.mCarType = Utils.findRequiredViewAsType(source, R.id.carType, "field 'mCarType'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerViewHolder target = this.target;
    // The target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarNumber = null;
    target.mCarType = null;
    target.mPhone = null;
    target.mName = null;
  }
}
