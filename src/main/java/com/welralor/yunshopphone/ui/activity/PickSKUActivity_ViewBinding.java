/*
 * Binds PickSKUActivity's tabs, info container, texts and two buttons from one view tree. The
 * close and add-to-cart buttons both get debounced listeners that call the same target.onClick, so
 * the activity must tell them apart by view id. unbind nulls all seven fields, then detaches both
 * listeners through the views kept here, and refuses to run a second time.
 */
package com.welralor.yunshopphone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class PickSKUActivity_ViewBinding implements Unbinder {
  private PickSKUActivity target;

  /**
   * Button views are held here as well as on the activity, so unbind can remove the listeners
   * after the activity fields are cleared.
   */
  private View closeView;

  private View addToShoppingCartView;

  @UiThread
  public PickSKUActivity_ViewBinding(PickSKUActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickSKUActivity_ViewBinding(final PickSKUActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    // Bound as a plain View with no class check, so any widget with this id is accepted.
    target.mInfoContainer = Utils.findRequiredView(source, R.id.infoContainer, "field 'mInfoContainer'");
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    // castView reuses the view found above and throws if it is not an ImageButton.
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addToShoppingCart, "field 'mAddToShoppingCart' and method 'onClick'");
    target.mAddToShoppingCart = Utils.castView(view, R.id.addToShoppingCart, "field 'mAddToShoppingCart'", Button.class);
    addToShoppingCartView = view;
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
    PickSKUActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listeners capture the activity, so detaching them below stops the buttons from holding
    // on to it.
    this.target = null;

    target.mTab = null;
    target.mInfoContainer = null;
    target.mClose = null;
    target.mText = null;
    target.mSummary = null;
    target.mAmount = null;
    target.mAddToShoppingCart = null;

    closeView.setOnClickListener(null);
    closeView = null;
    addToShoppingCartView.setOnClickListener(null);
    addToShoppingCartView = null;
  }
}
