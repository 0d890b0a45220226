/*
 * Populates SignInActivity's five @BindView fields from a view tree and installs debounced click
 * listeners on the sign-in button and the forgot-password text. The activity calls
 * ButterKnife.bind(this) from onContentChanged, after its layout is set, so every id below is
 * present when the lookups run. unbind nulls the fields, detaches both listeners and throws if the
 * binding was already cleared.
 */
package com.welralor.yunshopphone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

/**
 * Binds SignInActivity's fields to views by id and routes clicks on signIn and forgetPassword to
 * target.onClick. unbind reverses all of it.
 */
public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Kept so unbind can detach the sign-in listener after target.mSignIn has been nulled.
   */
  private View signInView;

  private View forgetPasswordView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mRemember = Utils.findRequiredViewAsType(source, R.id.remember, "field 'mRemember'", CheckBox.class);
    // One lookup serves both the mSignIn field and the click binding, and the description names
    // both uses in case the id is missing.
    view = Utils.findRequiredView(source, R.id.signIn, "field 'mSignIn' and method 'onClick'");
    target.mSignIn = Utils.castView(view, R.id.signIn, "field 'mSignIn'", Button.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners land in SignInActivity.onClick, which switches on the view id to sign in
        // or to open the password screen.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassword, "field 'mForgetPassword' and method 'onClick'");
    target.mForgetPassword = Utils.castView(view, R.id.forgetPassword, "field 'mForgetPassword'", TextView.class);
    forgetPasswordView = view;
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
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind throws instead of clearing the fields twice.
    this.target = null;

    target.mPhone = null;
    target.mPassword = null;
    target.mRemember = null;
    target.mSignIn = null;
    target.mForgetPassword = null;

    signInView.setOnClickListener(null);
    signInView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
