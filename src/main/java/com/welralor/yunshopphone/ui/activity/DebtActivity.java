/*
 * Checkout screen for a work order that can leave part of the bill as debt. The presenter loads
 * the order for the work id extra and calls showWorkDetail, which stores it in mData and fills the
 * fields. The order status decides whether the real-total field stays editable. Edits to that
 * field go through afterTextChanged, which caps the value at the execute amount and recomputes the
 * shown debt and discount. Confirm checks the field, disables itself and asks the presenter to
 * check out; success shows a dialog, while onError turns the button back on.
 */
package com.welralor.yunshopphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.WorkDetailResponse;
import com.welralor.yunshopphone.network.response.WorkResponse;
import com.welralor.yunshopphone.presenter.DebtPresenter;
import com.welralor.yunshopphone.ui.fragment.DebtCheckoutSuccessDialogFragment;
import com.welralor.yunshopphone.view.DebtView;

import java.math.BigDecimal;

public class DebtActivity extends PresenterActivity<DebtPresenter> implements DebtView, View.OnClickListener, TextWatcher {

    private static final String EXTRA_WORK_ID = "workId";
    @BindView(R.id.detail)
    Button mDetail;
    @BindView(R.id.cardNumberAndType)
    TextView mCardNumberAndType;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.workNumber)
    TextView mWorkNumber;
    @BindView(R.id.amount)
    TextView mAmount;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.realTotalLabel)
    TextView mRealTotalLabel;
    @BindView(R.id.realTotal)
    EditText mRealTotal;
    @BindView(R.id.discount)
    TextView mDiscount;
    @BindView(R.id.debtAmount)
    TextView mDebtAmount;
    @BindView(R.id.debtComment)
    EditText mDebtComment;
    @BindView(R.id.confirm)
    Button mConfirm;
    /**
     * Set by showWorkDetail and null until the detail arrives, so the watcher and validation do
     * nothing before then.
     */
    private WorkDetailResponse mData;
    /**
     * Keeps afterTextChanged from reacting to its own setText when it caps the amount.
     */
    private boolean mSkipNextRealAmountChange;

    @Override
    protected DebtPresenter onCreatePresenter() {
        return new DebtPresenter(this);
    }

    public static Intent createIntent(Context context, long id) {
        Intent intent = new Intent(context, DebtActivity.class);
        intent.putExtra(EXTRA_WORK_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debt);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.bind(this);
        // The watcher is attached before any data loads, which is why afterTextChanged checks
        // mData.
        mRealTotal.addTextChangedListener(this);
        getPresenter().getWorkDetail(getIntent().getLongExtra(EXTRA_WORK_ID, 0));
    }

    @OnClick({R.id.detail, R.id.confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail:
                startActivity(WorkDetailActivity.createIntent(this, getIntent().getLongExtra(EXTRA_WORK_ID, 0)));
                break;
            case R.id.confirm:
                if (validateInput()) {
                    // Disabled so a second tap cannot start another checkout while this one is
                    // pending. onError enables it again.
                    mConfirm.setEnabled(false);
                    getPresenter().checkout(mData.id, mData.totalAmount, new BigDecimal(mRealTotal.getText().toString()), new BigDecimal(mRealTotal.getText().toString()), mDebtComment.getText().toString());
                }
                break;
        }
    }

    @Override
    public void showWorkDetail(WorkDetailResponse data) {
        // Stored before the fields are filled because the setText on mRealTotal at the end fires
        // afterTextChanged, which needs mData to compute debt and discount.
        mData = data;

        mCardNumberAndType.setText(String.format("%s\n%s", data.customer.carNumber, data.customer.carModel));
        mName.setText(data.customer.name);
        mPhone.setText(data.customer.phone);
        mAmount.setText(String.valueOf(data.executeAmount));
        mWorkNumber.setText(data.workListNo);
        // Only an unpaid order keeps the real total editable. The other listed statuses disable it
        // and remove its background and padding so it reads as plain text. A status outside these
        // cases leaves the field as it was.
        switch (data.status) {
            case WorkResponse.STATUS_UNPAYED:
                mRealTotal.setEnabled(true);
                mStatus.setText(R.string.label_work_status_unpayed);
                mStatus.setTextColor(getResources().getColor(R.color.colorUnpayed));
                break;
            case WorkResponse.STATUS_PAYED:
                mRealTotal.setEnabled(false);
                mRealTotal.setBackgroundDrawable(null);
                mRealTotal.setPadding(0, 0, 0, 0);
                mStatus.setText(R.string.label_work_status_payed);
                mStatus.setTextColor(getResources().getColor(R.color.colorPayed));
                break;
            case WorkResponse.STATUS_DEBT:
                mRealTotal.setEnabled(false);
                mRealTotal.setBackgroundDrawable(null);
                mRealTotal.setPadding(0, 0, 0, 0);
                mStatus.setText(R.string.label_work_status_debt);
                mStatus.setTextColor(getResources().getColor(R.color.colorDebt));
                break;
            case WorkResponse.STATUS_PART_DEBT:
                mRealTotal.setEnabled(false);
                mRealTotal.setBackgroundDrawable(null);
                mRealTotal.setPadding(0, 0, 0, 0);
                mStatus.setText(R.string.label_work_status_part_debt);
                mStatus.setTextColor(getResources().getColor(R.color.colorPartDebt));
                break;
        }
        mTotal.setText(String.valueOf(data.totalAmount));
        // Prefills the field with the execute amount. Through the watcher, this also fills in the
        // debt and discount rows.
        mRealTotal.setText(String.valueOf(data.executeAmount));
    }

    @Override
    public void showCheckoutSuccess() {
        new DebtCheckoutSuccessDialogFragment().show(getSupportFragmentManager(), "success");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onError(Throwable e) {
        // Undoes the disable done on confirm so the user can try again, then lets the base class
        // report the error.
        mConfirm.setEnabled(true);
        super.onError(e);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the capped value is written back, setText calls this method again at once. The flag
        // makes that inner call only clear itself, and the outer call carries on with the capped
        // value. With total 100 and execute amount 80, typing 90 is replaced by 80, so debt shows
        // 80 and discount 20. Typing 50 gives debt 50 and discount 50.
        if (mData != null) {
            if (mSkipNextRealAmountChange) {
                mSkipNextRealAmountChange = false;
            } else {
                BigDecimal realAmount = getCurrentRealAmount();
                if (realAmount.compareTo(mData.executeAmount) > 0) {
                    mSkipNextRealAmountChange = true;
                    realAmount = mData.executeAmount;
                    mRealTotal.setText(String.valueOf(realAmount));
                }
                mDebtAmount.setText(String.valueOf(realAmount));
                BigDecimal discountAmount = mData.totalAmount.subtract(realAmount);
                // The discount never shows below zero; if the real amount is above the total, it
                // shows 0.
                mDiscount.setText(String.valueOf(discountAmount.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : discountAmount));
            }
        }
    }

    /**
     * Rejects an empty field and text that is not a number, such as ".". Returns false while the
     * work detail has not loaded.
     */
    private boolean validateInput() {
        if (mData != null) {
            BigDecimal realAmount = BigDecimal.ZERO;
            if (TextUtils.isEmpty(mRealTotal.getText())) {
                showToast(R.string.notification_invalid_real_total_amount);
            } else {
                try {
                    realAmount = new BigDecimal(mRealTotal.getText().toString());
                    return true;
                } catch (NumberFormatException e) {
                    showToast(R.string.notification_invalid_real_total_amount);
                }
            }
        }
        return false;
    }

    /**
     * Any text that does not parse, such as an empty field, counts as zero. The debt row then
     * shows 0 and the discount equals the total.
     */
    private BigDecimal getCurrentRealAmount() {
        BigDecimal realAmount;
        try {
            realAmount = new BigDecimal(mRealTotal.getText().toString());
        } catch (Exception e) {
            realAmount = BigDecimal.ZERO;
        }
        return realAmount;
    }
}
