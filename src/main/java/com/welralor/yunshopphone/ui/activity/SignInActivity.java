package com.welralor.yunshopphone.ui.activity;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.presenter.SignInPresenter;
import com.welralor.yunshopphone.setting.Settings;
import com.welralor.yunshopphone.view.SignInView;

import me.evvedor.toolkit.util.AccountUtils;

/**
 * Sign-in with phone, password and remember. Started by AccountAuthenticator it answers the
 * authenticator response when it finishes, and the caller's AuthenticateCallback reopens the
 * screen that asked for an account. Started directly (sign-out, expired session) it opens
 * MainActivity itself.
 */
public class SignInActivity extends PresenterActivity<SignInPresenter> implements SignInView, View.OnClickListener {

    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.remember)
    CheckBox mRemember;
    @BindView(R.id.signIn)
    Button mSignIn;
    @BindView(R.id.forgetPassword)
    TextView mForgetPassword;

    /**
     * Null unless the authenticator started this screen.
     */
    private AccountAuthenticatorResponse mAccountAuthenticatorResponse;
    /**
     * The added account's name and type, set on success. Without it, finishing reports a
     * cancellation.
     */
    private Bundle mResultBundle;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        return intent;
    }

    @Override
    protected SignInPresenter onCreatePresenter() {
        return new SignInPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (mAccountAuthenticatorResponse != null) {
            mAccountAuthenticatorResponse.onRequestContinued();
        }
        setTitle(R.string.title_sign_in);
        setContentView(R.layout.activity_sign_in);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.bind(this);
        // Sign-in is the first screen of its task, so there is nothing to go up to.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The presenter saves the phone of the last sign-in here.
        mPhone.setText(Settings.ACCOUNT.getValue(this));
    }

    @OnClick({R.id.signIn, R.id.forgetPassword})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signIn:
                getPresenter().signIn(mPhone.getText().toString(), mPassword.getText().toString(), mRemember.isChecked());
                break;
            case R.id.forgetPassword:
                startActivity(ChangePasswordActivity.createIntent(this));
                break;
        }
    }

    /**
     * The presenter has stored the account by now.
     */
    @Override
    public void navigateToHome() {
        if (mAccountAuthenticatorResponse != null) {
            Account account = AccountUtils.getAccount(this);
            mResultBundle = new Bundle();
            mResultBundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            mResultBundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        } else {
            startActivity(MainActivity.createIntent(this));
        }
        finish();
    }

    /**
     * Answers the authenticator response exactly once, as AccountAuthenticatorActivity does.
     */
    @Override
    public void finish() {
        if (mAccountAuthenticatorResponse != null) {
            if (mResultBundle != null) {
                mAccountAuthenticatorResponse.onResult(mResultBundle);
            } else {
                mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            mAccountAuthenticatorResponse = null;
        }
        super.finish();
    }
}
