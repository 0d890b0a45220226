/*
 * Connects the seven text fields of a SKUCardViewHolder to the views of its row and clears them
 * again. The constructor looks each id up in the source view and fails if a view is missing or is
 * not a TextView; unbind nulls every field and forgets the target.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class SKUCardViewHolder_ViewBinding implements Unbinder {
  private SKUCardViewHolder target;

  @UiThread
  public SKUCardViewHolder_ViewBinding(SKUCardViewHolder target, View source) {
    this.target = target;

    // The field name given with each lookup is what a failure message would report.
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'mCardType'", TextView.class);
    target.mTargetType = Utils.findRequiredViewAsType(source, R.id.targetType, "field 'mTargetType'", TextView.class);
    target.mOriginalStock = Utils.findRequiredViewAsType(source, R.id.originalStock, "field 'mOriginalStock'", TextView.class);
    target.mStock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'mStock'", TextView.class);
    target.mValidPeriod = Utils.findRequiredViewAsType(source, R.id.validPeriod, "field 'mValidPeriod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SKUCardViewHolder target = this.target;
    // Unbind works once only; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.mType = null;
    target.mTitle = null;
    target.mCardType = null;
    target.mTargetType = null;
    target.mOriginalStock = null;
    target.mStock = null;
    target.mValidPeriod = null;
  }
}
