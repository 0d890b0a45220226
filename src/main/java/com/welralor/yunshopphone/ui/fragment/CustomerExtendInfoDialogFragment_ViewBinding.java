/*
 * Connects CustomerExtendInfoDialogFragment's annotated fields to the views inside a content view
 * and routes the date button's clicks to the fragment's onClick(View). The constructor looks up
 * each view by id and fails with the given field description if one is missing or has the wrong
 * type. unbind() reverses this by nulling every field and removing the click listener. It can run
 * only once, because a second call finds target cleared and throws.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class CustomerExtendInfoDialogFragment_ViewBinding implements Unbinder {
  private CustomerExtendInfoDialogFragment target;

  /**
   * Kept only so unbind() can remove the click listener set below.
   */
  private View insuranceEndDateView;

  @UiThread
  public CustomerExtendInfoDialogFragment_ViewBinding(final CustomerExtendInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.insuranceEndDate, "field 'mInsuranceEndDate' and method 'onClick'");
    target.mInsuranceEndDate = Utils.castView(view, R.id.insuranceEndDate, "field 'mInsuranceEndDate'", Button.class);
    insuranceEndDateView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap doesn't open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCurrentCursor = Utils.findRequiredViewAsType(source, R.id.currentCursor, "field 'mCurrentCursor'", EditText.class);
    target.mVin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'mVin'", EditText.class);
    target.mMale = Utils.findRequiredViewAsType(source, R.id.male, "field 'mMale'", RadioButton.class);
    target.mFemale = Utils.findRequiredViewAsType(source, R.id.female, "field 'mFemale'", RadioButton.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", RadioGroup.class);
    target.mPersonal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'mPersonal'", RadioButton.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompany'", RadioButton.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerExtendInfoDialogFragment target = this.target;
    // Clearing target first makes a second unbind() fail here instead of acting on a fragment that
    // is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInsuranceEndDate = null;
    target.mCurrentCursor = null;
    target.mVin = null;
    target.mMale = null;
    target.mFemale = null;
    target.mGender = null;
    target.mPersonal = null;
    target.mCompany = null;
    target.mType = null;

    insuranceEndDateView.setOnClickListener(null);
    insuranceEndDateView = null;
  }
}
