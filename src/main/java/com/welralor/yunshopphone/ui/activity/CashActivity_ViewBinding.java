/*
 * Looks up every view field of CashActivity by id under a root view, casting each to its declared
 * widget type, and wires the detail and confirm buttons to the activity's onClick. unbind nulls
 * all those fields and drops both listeners. It may run only once, since the first call clears
 * target and any later call throws.
 */
package com.welralor.yunshopphone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  private View detailView;

  private View confirmView;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView has filled
    // the window, or the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error naming the field when the id is absent or the view is
    // not of the given type.
    target.mCardNumberAndType = Utils.findRequiredViewAsType(source, R.id.cardNumberAndType, "field 'mCardNumberAndType'", TextView.class);
    // Views that also take a click are first found as plain views, so the same object can be saved
    // for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.detail, "field 'mDetail' and method 'onClick'");
    target.mDetail = Utils.castView(view, R.id.detail, "field 'mDetail'", Button.class);
    detailView = view;
    // Detail and confirm both call the one onClick, which switches on the view id; the debouncing
    // listener drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mWorkNumber = Utils.findRequiredViewAsType(source, R.id.workNumber, "field 'mWorkNumber'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mDebtContainer = Utils.findRequiredViewAsType(source, R.id.debtContainer, "field 'mDebtContainer'", LinearLayout.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
    target.mRealTotal = Utils.findRequiredViewAsType(source, R.id.realTotal, "field 'mRealTotal'", TextView.class);
    target.mDebt = Utils.findRequiredViewAsType(source, R.id.debt, "field 'mDebt'", TextView.class);
    target.mDebtDate = Utils.findRequiredViewAsType(source, R.id.debtDate, "field 'mDebtDate'", TextView.class);
    // Both Spinner fields must match Spinner views in the layout, or the cast check fails here.
    target.mPrepaidCard = Utils.findRequiredViewAsType(source, R.id.prepaidCard, "field 'mPrepaidCard'", Spinner.class);
    target.mPrepaidCardContainer = Utils.findRequiredViewAsType(source, R.id.prepaidCardContainer, "field 'mPrepaidCardContainer'", LinearLayout.class);
    target.mOtherAccount = Utils.findRequiredViewAsType(source, R.id.otherAccount, "field 'mOtherAccount'", Spinner.class);
    target.mRealTotalLabel = Utils.findRequiredViewAsType(source, R.id.realTotalLabel, "field 'mRealTotalLabel'", TextView.class);
    target.mCardAmount = Utils.findRequiredViewAsType(source, R.id.cardAmount, "field 'mCardAmount'", EditText.class);
    target.mCashAmount = Utils.findRequiredViewAsType(source, R.id.cashAmount, "field 'mCashAmount'", EditText.class);
    target.mOtherAccountAmount = Utils.findRequiredViewAsType(source, R.id.otherAccountAmount, "field 'mOtherAccountAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCardSummary = Utils.findRequiredViewAsType(source, R.id.cardSummary, "field 'mCardSummary'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view class for this container.
    target.mOtherAccountContainer = Utils.findRequiredView(source, R.id.otherAccountContainer, "field 'mOtherAccountContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity drop its views after unbind; reading any of them
    // afterwards gives null.
    target.mCardNumberAndType = null;
    target.mDetail = null;
    target.mName = null;
    target.mPhone = null;
    target.mAmount = null;
    target.mWorkNumber = null;
    target.mStatus = null;
    target.mDebtContainer = null;
    target.mTotal = null;
    target.mDiscount = null;
    target.mRealTotal = null;
    target.mDebt = null;
    target.mDebtDate = null;
    target.mPrepaidCard = null;
    target.mPrepaidCardContainer = null;
    target.mOtherAccount = null;
    target.mRealTotalLabel = null;
    target.mCardAmount = null;
    target.mCashAmount = null;
    target.mOtherAccountAmount = null;
    target.mConfirm = null;
    target.mCardSummary = null;
    target.mOtherAccountContainer = null;

    // The listeners capture target, so they are removed before the saved views are released.
    detailView.setOnClickListener(null);
    detailView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
