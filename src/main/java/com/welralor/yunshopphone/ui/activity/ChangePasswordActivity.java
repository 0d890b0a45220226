package com.welralor.yunshopphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.presenter.ChangePasswordPresenter;
import com.welralor.yunshopphone.view.ChangePasswordView;

/**
 * Resets the password with an SMS code: the phone gets a code, then the code and the new password
 * are sent. The presenter sends the new password as its own confirmation.
 */
public class ChangePasswordActivity extends PresenterActivity<ChangePasswordPresenter> implements ChangePasswordView, View.OnClickListener {

    /**
     * Seconds before another code may be asked for.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.sendCode)
    Button mSendCode;
    @BindView(R.id.validateCode)
    EditText mValidateCode;
    @BindView(R.id.newPassword)
    EditText mNewPassword;
    @BindView(R.id.confirm)
    Button mConfirm;

    private CountDownTimer mCountDownTimer;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        return intent;
    }

    @Override
    protected ChangePasswordPresenter onCreatePresenter() {
        return new ChangePasswordPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_change_password);
        setContentView(R.layout.activity_change_password);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.bind(this);
    }

    @OnClick({R.id.sendCode, R.id.confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendCode:
                getPresenter().sendValidateCode(mPhone.getText().toString());
                break;
            case R.id.confirm:
                getPresenter().changePassword(mPhone.getText().toString(),
                        mValidateCode.getText().toString(), mNewPassword.getText().toString());
                break;
        }
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * The button stays disabled and shows the seconds left until the countdown ends.
     */
    @Override
    public void startCountdown() {
        mSendCode.setEnabled(false);
        mCountDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendCode.setText(getString(R.string.format_countdown, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                mSendCode.setEnabled(true);
                mSendCode.setText(R.string.button_resend_validate_code);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would otherwise touch the views after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
