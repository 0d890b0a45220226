/*
 * Binds the cart's customer-info row onto ShoppingCartInfoViewHolder: four EditTexts (name, car
 * number, phone and car type), the completeInfo and addOrderItem buttons, an info view, a text
 * view and a close image button. Clicks on all three buttons go through one onClick on the holder,
 * so that method must branch on the clicked view's id. unbind clears the nine fields, then removes
 * the three listeners through the views it kept.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class ShoppingCartInfoViewHolder_ViewBinding implements Unbinder {
  private ShoppingCartInfoViewHolder target;

  /**
   * completeInfoView, addOrderItemView and closeView each hold the same view as the matching
   * holder field, so the listeners can still be removed after those fields are nulled.
   */
  private View completeInfoView;

  private View addOrderItemView;

  private View closeView;

  @UiThread
  public ShoppingCartInfoViewHolder_ViewBinding(final ShoppingCartInfoViewHolder target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.carNumber, "field 'mCarNumber'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mCarType = Utils.findRequiredViewAsType(source, R.id.carType, "field 'mCarType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.completeInfo, "field 'mCompleteInfo' and method 'onClick'");
    target.mCompleteInfo = Utils.castView(view, R.id.completeInfo, "field 'mCompleteInfo'", Button.class);
    completeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addOrderItem, "field 'mAddOrderItem' and method 'onClick'");
    target.mAddOrderItem = Utils.castView(view, R.id.addOrderItem, "field 'mAddOrderItem'", Button.class);
    addOrderItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mInfo is bound as a plain View with no type check, so any view with the id info will do.
    target.mInfo = Utils.findRequiredView(source, R.id.info, "field 'mInfo'");
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    // castView throws if the close view is not an ImageButton, and the click listener is set only
    // after this check passes.
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageButton.class);
    closeView = view;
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
    ShoppingCartInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mCarNumber = null;
    target.mPhone = null;
    target.mCarType = null;
    target.mCompleteInfo = null;
    target.mAddOrderItem = null;
    target.mInfo = null;
    target.mText = null;
    target.mClose = null;

    // Listeners are removed through the kept views, because the holder's copies were just set to
    // null above.
    completeInfoView.setOnClickListener(null);
    completeInfoView = null;
    addOrderItemView.setOnClickListener(null);
    addOrderItemView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
