/*
 * Binds a cart coupon row's type, title and valid-period text views and its delete button onto
 * ShoppingCartCouponViewHolder, and sends delete clicks to the holder's onClick. Only the delete
 * button gets a listener, so unbind detaches just that one.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class ShoppingCartCouponViewHolder_ViewBinding implements Unbinder {
  private ShoppingCartCouponViewHolder target;

  private View deleteView;

  @UiThread
  public ShoppingCartCouponViewHolder_ViewBinding(final ShoppingCartCouponViewHolder target, View source) {
    this.target = target;

    View view;
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mValidPeriod = Utils.findRequiredViewAsType(source, R.id.validPeriod, "field 'mValidPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this listener keeps the holder reachable
        // from the button until unbind removes it.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mTitle = null;
    target.mValidPeriod = null;
    target.mDelete = null;

    // Listener removal comes after the fields are cleared. deleteView is set in the constructor,
    // so it is non-null whenever the target check above has passed.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
