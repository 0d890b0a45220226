/*
 * Binds four text views from a product row onto SKUProductViewHolder (common, title, price and
 * stock), and unbind sets all four back to null. Next to CommonSKUProductViewHolder's binding, it
 * adds only the common view.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class SKUProductViewHolder_ViewBinding implements Unbinder {
  private SKUProductViewHolder target;

  @UiThread
  public SKUProductViewHolder_ViewBinding(SKUProductViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order. If a required id is missing, the constructor throws at that
    // lookup and the later fields stay unset.
    target.mCommon = Utils.findRequiredViewAsType(source, R.id.common, "field 'mCommon'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mStock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'mStock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SKUProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommon = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mStock = null;
  }
}
