/*
 * Connects DebtActivity's annotated fields and click handler to the views in its window. The
 * constructor finds each required view by id, checks its type and stores it in the activity. The
 * detail and confirm buttons also get click listeners that forward to the activity's onClick.
 * unbind reverses all of this by clearing each field and both listeners, and it may run only once.
 */
package com.welralor.yunshopphone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class DebtActivity_ViewBinding implements Unbinder {
  private DebtActivity target;

  private View detailView;

  private View confirmView;

  @UiThread
  public DebtActivity_ViewBinding(DebtActivity target) {
    // With only the activity given, views are looked up from the window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebtActivity_ViewBinding(final DebtActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or the view has another type, each lookup throws an exception naming the
    // field rather than leaving it null.
    target.mCardNumberAndType = Utils.findRequiredViewAsType(source, R.id.cardNumberAndType, "field 'mCardNumberAndType'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mWorkNumber = Utils.findRequiredViewAsType(source, R.id.workNumber, "field 'mWorkNumber'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    // The detail and confirm views are kept so that unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.detail, "field 'mDetail' and method 'onClick'");
    target.mDetail = Utils.castView(view, R.id.detail, "field 'mDetail'", Button.class);
    detailView = view;
    // The debouncing listener filters out rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRealTotalLabel = Utils.findRequiredViewAsType(source, R.id.realTotalLabel, "field 'mRealTotalLabel'", TextView.class);
    target.mRealTotal = Utils.findRequiredViewAsType(source, R.id.realTotal, "field 'mRealTotal'", EditText.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
    target.mDebtAmount = Utils.findRequiredViewAsType(source, R.id.debtAmount, "field 'mDebtAmount'", TextView.class);
    target.mDebtComment = Utils.findRequiredViewAsType(source, R.id.debtComment, "field 'mDebtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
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
    DebtActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardNumberAndType = null;
    target.mName = null;
    target.mPhone = null;
    target.mWorkNumber = null;
    target.mAmount = null;
    target.mStatus = null;
    target.mTotal = null;
    target.mDetail = null;
    target.mRealTotalLabel = null;
    target.mRealTotal = null;
    target.mDiscount = null;
    target.mDebtAmount = null;
    target.mDebtComment = null;
    target.mConfirm = null;

    detailView.setOnClickListener(null);
    detailView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
