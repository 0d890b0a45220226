/*
 * Runs the checkout screen for one work order. It loads the order by the id passed in its Intent,
 * shows the customer, status and amounts, and lets the user split the amount due among a prepaid
 * card, cash and another account before submitting. Data arrives through CashView callbacks in a
 * chain: showWorkDetail stores the order and asks the presenter for prepaid cards and other
 * accounts, and those callbacks fill the two spinners. Four TextWatchers and a card spinner
 * listener keep the split fields consistent by rewriting each other from parsed current values,
 * with skip flags guarding against self-triggered loops. Confirm checks that card plus cash plus
 * other equals the amount due, then calls checkout, and the button is re-enabled on error.
 */
package com.welralor.yunshopphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.constant.Constants;
import com.welralor.yunshopphone.network.CashPresenter;
import com.welralor.yunshopphone.network.response.OtherAccountResponse;
import com.welralor.yunshopphone.network.response.PrepaidCardResponse;
import com.welralor.yunshopphone.network.response.WorkDetailResponse;
import com.welralor.yunshopphone.network.response.WorkResponse;
import com.welralor.yunshopphone.ui.adapter.ConstantSpinnerDropdownListAdapter;
import com.welralor.yunshopphone.ui.fragment.CashCheckoutSuccessDialogFragment;
import com.welralor.yunshopphone.view.CashView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implements CashView so the presenter can push loaded data and the checkout result back here; the
 * OnItemSelectedListener methods only refresh the card summary text.
 */
public class CashActivity extends PresenterActivity<CashPresenter> implements CashView, View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Intent extra key for the work order id, written by createIntent and read in onContentChanged
     * and onClick; a missing extra reads as 0.
     */
    private static final String EXTRA_WORK_ID = "workId";
    // Set before a programmatic setText so the matching watcher ignores that one change
    private boolean mSkipNextRealTotalChange;
    /**
     * One flag per watched field; only the next callback of that field's own watcher reads it and
     * resets it to false.
     */
    private boolean mSkipNextCardAmountChange;
    private boolean mSkipNextCashAmountChange;
    private boolean mSkipNextOtherAmountChange;

    @BindView(R.id.cardNumberAndType)
    TextView mCardNumberAndType;
    @BindView(R.id.detail)
    Button mDetail;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.amount)
    TextView mAmount;
    @BindView(R.id.workNumber)
    TextView mWorkNumber;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.debtContainer)
    LinearLayout mDebtContainer;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.discount)
    TextView mDiscount;
    @BindView(R.id.realTotal)
    TextView mRealTotal;
    @BindView(R.id.debt)
    TextView mDebt;
    @BindView(R.id.debtDate)
    TextView mDebtDate;
    @BindView(R.id.prepaidCard)
    Spinner mPrepaidCard;
    @BindView(R.id.prepaidCardContainer)
    LinearLayout mPrepaidCardContainer;
    @BindView(R.id.otherAccount)
    Spinner mOtherAccount;
    @BindView(R.id.realTotalLabel)
    TextView mRealTotalLabel;
    @BindView(R.id.cardAmount)
    EditText mCardAmount;
    @BindView(R.id.cashAmount)
    EditText mCashAmount;
    @BindView(R.id.otherAccountAmount)
    EditText mOtherAccountAmount;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.cardSummary)
    TextView mCardSummary;
    @BindView(R.id.otherAccountContainer)
    View mOtherAccountContainer;

    /**
     * Order loaded by showWorkDetail; it is null until then, and while it is null the real-total
     * watcher and validateInput do nothing useful.
     */
    private WorkDetailResponse mData;
    /**
     * Becomes true once showPrepaidCard receives a non-empty list; the real-total and card
     * watchers compute card amounts only when it is set.
     */
    private boolean mHasPrepaidCard;
    /**
     * Becomes true once showOtherAccount receives a non-empty list; it decides whether the cash
     * watcher hands the remainder to the other account.
     */
    private boolean mHasOtherAccount;


    /**
     * Reacts to edits of the real total: caps it at the order total, recomputes the discount,
     * clears the other account and spreads the amount due over the card first, then cash.
     */
    private TextWatcher mRealTotalChangeListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!mSkipNextRealTotalChange) {
                if (mData != null) {
                    // The amount due comes from getCurrentNeedAmount, which for debt orders is the
                    // debt amount rather than this field's text; the discount always uses the
                    // field's text.
                    BigDecimal realAmount = getCurrentNeedAmount();
                    BigDecimal discountAmount = mData.totalAmount.subtract(getCurrentRealAmount());
                    // Example: total 200, typed 250. realAmount becomes 200 and the field is
                    // rewritten with the skip flag set, so this watcher ignores that write; the
                    // discount is 200 minus 250, below zero, so 0 is shown.
                    if (realAmount.compareTo(mData.totalAmount) > 0) {
                        realAmount = mData.totalAmount;
                        mSkipNextRealTotalChange = true;
                        mRealTotal.setText(String.valueOf(realAmount));
                    }
                    mCashAmount.setText(String.valueOf(realAmount));
                    mDiscount.setText(String.valueOf(discountAmount.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : discountAmount));
                    mOtherAccountAmount.setText(String.valueOf(BigDecimal.ZERO));
                    // The card covers as much as its balance allows. Example: balance 80, due 100
                    // gives card 80 and cash 20. Each setText here fires the watcher of the field
                    // it writes.
                    if (mHasPrepaidCard) {
                        PrepaidCardResponse data = (PrepaidCardResponse) mPrepaidCard.getSelectedItem();
                        if (data.amount.compareTo(realAmount) >= 0) {
                            mCardAmount.setText(String.valueOf(realAmount));
                            mCashAmount.setText(String.valueOf(BigDecimal.ZERO));
                        } else {
                            mCardAmount.setText(String.valueOf(data.amount));
                            mCashAmount.setText(String.valueOf(realAmount.subtract(data.amount)));
                        }
                    } else {
                        mCashAmount.setText(String.valueOf(realAmount));
                    }
                }

            } else {
                mSkipNextRealTotalChange = false;
            }
        }

    };


    private TextWatcher mCashAmountChangeListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Without another account, cash is always forced back to need minus card, so typed cash
        // never sticks. With one, the other account takes the remainder. Example: need 100, card
        // 30, cash 50 gives other 20. Cash above the remainder is set back to the remainder, so
        // other becomes 0.
        @Override
        public void afterTextChanged(Editable s) {
            if (!mSkipNextCashAmountChange) {
                BigDecimal total = getCurrentNeedAmount();
                BigDecimal current = getCurrentCashAmount();
                BigDecimal card = getCurrentCardAmount();
                BigDecimal rest = total.subtract(card);
                if (!mHasOtherAccount) {
                    // With no other account, cash is rewritten to need minus card under the skip
                    // flag; the other-account write below still runs that field's watcher.
                    mSkipNextCashAmountChange = true;
                    mCashAmount.setText(String.valueOf(rest));
                    mOtherAccountAmount.setText(String.valueOf(BigDecimal.ZERO));
                } else {
                    if (current.compareTo(rest) > 0) {
                        current = rest;
                        mSkipNextCashAmountChange = true;
                        mCashAmount.setText(String.valueOf(rest));
                    }
                    mOtherAccountAmount.setText(String.valueOf(rest.subtract(current)));
                }
            } else {
                mSkipNextCashAmountChange = false;
            }
        }

    };


    /**
     * Any edit to the other-account field is replaced by what card and cash leave of the amount
     * due. Example: need 100, card 30, cash 50: whatever is typed becomes 20. The flag is set
     * before the rewrite so this watcher ignores it.
     */
    private TextWatcher mOtherAccountChangeListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!mSkipNextOtherAmountChange) {
                BigDecimal total = getCurrentNeedAmount();
                BigDecimal card = getCurrentCardAmount();
                BigDecimal cash = getCurrentCashAmount();
                BigDecimal rest = total.subtract(card).subtract(cash);
                mSkipNextOtherAmountChange = true;
                mOtherAccountAmount.setText(String.valueOf(rest));
            } else {
                mSkipNextOtherAmountChange = false;
            }
        }

    };

    private TextWatcher mCardAmountChangeListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The summary refresh and the zeroing of the other account run before the skip check,
            // so they happen even for this watcher's own rewrites.
            invalidateCardSummary();
            BigDecimal total = getCurrentNeedAmount();
            BigDecimal current = getCurrentCardAmount();
            PrepaidCardResponse card = (PrepaidCardResponse) mPrepaidCard.getSelectedItem();
            mOtherAccountAmount.setText(String.valueOf(BigDecimal.ZERO));
            if (!mSkipNextCardAmountChange) {
                if (mHasPrepaidCard && card != null) {
                    // The amount is capped first at the amount due, then at the selected card's
                    // balance, and cash gets the rest. Example: due 100, balance 60, typed 120:
                    // capped to 100, then to 60, leaving cash 40.
                    if (current.compareTo(total) > 0) {
                        current = total;
                        mSkipNextCardAmountChange = true;
                        mCardAmount.setText(String.valueOf(total));
                    }
                    // The flag is set again here because the nested callback from the previous
                    // setText has already cleared it.
                    if (current.compareTo(card.amount) > 0) {
                        current = card.amount;
                        mSkipNextCardAmountChange = true;
                        mCardAmount.setText(String.valueOf(current));
                    }
                    mCashAmount.setText(String.valueOf(total.subtract(current)));
                }
            } else {
                mSkipNextCardAmountChange = false;
            }

        }

    };

    /**
     * When a card is picked, clears the other account and sets the card to the smaller of balance
     * and amount due, with the rest in cash. Example: balance 150, due 100 gives card 100 and cash
     * 0.
     */
    private AdapterView.OnItemSelectedListener mOnCardSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            BigDecimal total = getCurrentNeedAmount();
            mOtherAccountAmount.setText(String.valueOf(BigDecimal.ZERO));
            PrepaidCardResponse data = (PrepaidCardResponse) parent.getItemAtPosition(position);
            if (data.amount.compareTo(total) >= 0) {
                mCardAmount.setText(String.valueOf(total));
                mCashAmount.setText(String.valueOf(BigDecimal.ZERO));
            } else {
                mCardAmount.setText(String.valueOf(data.amount));
                mCashAmount.setText(String.valueOf(total.subtract(data.amount)));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    };


    @Override
    protected CashPresenter onCreatePresenter() {
        // The presenter gets this activity as its CashView so results come back through the show
        // callbacks.
        return new CashPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting the content view triggers onContentChanged, where the views are bound and
        // loading starts.
        setContentView(R.layout.activity_cash);
    }


    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Binding must come before any field use below.
        ButterKnife.bind(this);
        // Starts the load chain, whose result arrives in showWorkDetail.
        getPresenter().getWorkDetail(getIntent().getLongExtra(EXTRA_WORK_ID, 0));
        mPhone.setSelected(true);
        // The watchers are attached after the request is sent, so the text set later in
        // showWorkDetail fires them.
        mRealTotal.addTextChangedListener(mRealTotalChangeListener);
        mPrepaidCard.setOnItemSelectedListener(this);
        mCardAmount.addTextChangedListener(mCardAmountChangeListener);
        mPrepaidCard.setOnItemSelectedListener(mOnCardSelectedListener);
        mCashAmount.addTextChangedListener(mCashAmountChangeListener);
        mOtherAccountAmount.addTextChangedListener(mOtherAccountChangeListener);
    }

    @Override
    public void showWorkDetail(WorkDetailResponse data) {
        // Stored first because the watchers fired by the setText calls below read mData.
        mData = data;
        mCardNumberAndType.setText(String.format("%s\n%s", data.customer.carNumber, data.customer.carModel));
        mName.setText(data.customer.name);
        mPhone.setText(data.customer.phone);
        mAmount.setText(String.valueOf(data.executeAmount));
        mWorkNumber.setText(data.workListNo);
        boolean hasDebt = false;
        // Only unpaid orders keep the real-total field editable, and both debt states also strip
        // its background and padding. Any other status leaves the field as it was and hasDebt
        // false.
        switch (data.status) {
            case WorkResponse.STATUS_UNPAYED:
                hasDebt = false;
                mRealTotal.setEnabled(true);
                mStatus.setText(R.string.label_work_status_unpayed);
                mStatus.setTextColor(getResources().getColor(R.color.colorUnpayed));
                break;
            case WorkResponse.STATUS_PAYED:
                hasDebt = false;
                mRealTotal.setEnabled(false);
                mStatus.setText(R.string.label_work_status_payed);
                mStatus.setTextColor(getResources().getColor(R.color.colorPayed));
                break;
            case WorkResponse.STATUS_DEBT:
                mRealTotal.setEnabled(false);
                mRealTotal.setBackgroundDrawable(null);
                mRealTotal.setPadding(0,0,0,0);
                hasDebt = true;
                mStatus.setText(R.string.label_work_status_debt);
                mStatus.setTextColor(getResources().getColor(R.color.colorDebt));
                break;
            case WorkResponse.STATUS_PART_DEBT:
                mRealTotal.setEnabled(false);
                mRealTotal.setBackgroundDrawable(null);
                mRealTotal.setPadding(0,0,0,0);
                hasDebt = true;
                mStatus.setText(R.string.label_work_status_part_debt);
                mStatus.setTextColor(getResources().getColor(R.color.colorPartDebt));
                break;
        }
        mTotal.setText(String.valueOf(data.totalAmount));
        // This write fires the real-total watcher, which fills in the discount, card and cash from
        // the amount due.
        mRealTotal.setText(String.valueOf(data.executeAmount));
        mDebtContainer.setVisibility(hasDebt ? View.VISIBLE : View.GONE);
        // The debt amount and date are shown only when payment is present; the date is formatted
        // from workTime through a shared Date held in Constants.
        if (data.payment != null) {
            mDebt.setText(String.valueOf(data.payment.debtAmount));
            Constants.TEMP_DATE.setTime(data.workTime);
            mDebtDate.setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
        }
        // Without a customer id no cards are requested and the card section is hidden, leaving
        // mHasPrepaidCard at its current value, false at first.
        if (data.customer.id != null) {
            getPresenter().getPrepaidCard(data.customer.id);
        } else {
            mPrepaidCardContainer.setVisibility(View.GONE);
        }
        // Other accounts are requested whether or not the customer has an id.
        getPresenter().getOtherAccount();
    }

    @Override
    public void showPrepaidCard(List<PrepaidCardResponse> data) {
        // A null or empty list means no card, so the whole amount due goes to cash.
        mHasPrepaidCard = data != null && data.size() > 0;
        mPrepaidCardContainer.setVisibility(mHasPrepaidCard ? View.VISIBLE : View.GONE);
        if (!mHasPrepaidCard) {
            mCashAmount.setText(String.valueOf(getCurrentNeedAmount()));
        } else {
            // Finds the card with the largest balance; ties keep the earliest one, and if no
            // balance is above zero, pos stays -1 and max stays 0.
            BigDecimal max = BigDecimal.ZERO;
            int pos = -1;
            if (data != null) {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    if (data.get(i).amount.compareTo(max) > 0) {
                        max = data.get(i).amount;
                        pos = i;
                    }
                }
                // The card gets the smaller of the largest balance and the order's executeAmount.
                // Example: balance 300 and executeAmount 120 give 120.
                if (max.compareTo(mData.executeAmount) >= 0) {
                    mCardAmount.setText(String.valueOf(mData.executeAmount));
                } else {
                    mCardAmount.setText(String.valueOf(max));
                }
            }
            mPrepaidCard.setAdapter(new ConstantSpinnerDropdownListAdapter(data));
            // The selection is set only for a later position, since a new adapter already shows
            // position 0; this selection fires the card listener, which recomputes card and cash.
            if (pos > 0) {
                mPrepaidCard.setSelection(pos);
            }
        }
    }

    @Override
    public void showOtherAccount(List<OtherAccountResponse> data) {
        mOtherAccount.setAdapter(new ConstantSpinnerDropdownListAdapter(data));
        int pos = -1;
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                // Preselects the first account whose status is 1; position 0 needs no call because
                // it is the adapter default.
                if (data.get(i).status == 1) {
                    pos = i;
                    break;
                }
            }
        }
        if (pos > 0) {
            mOtherAccount.setSelection(pos);
        }
        // The flag is set after the adapter and selection, so the cash watcher treats the other
        // account as absent until this line runs.
        mHasOtherAccount = data != null && data.size() > 0;
        mOtherAccountContainer.setVisibility(mHasOtherAccount ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCheckoutSuccess() {
        // Shown once the presenter reports a successful checkout, tagged "success" in the fragment
        // manager.
        new CashCheckoutSuccessDialogFragment().show(getSupportFragmentManager(), "success");
    }


    /**
     * Builds the launch Intent carrying the work id this screen loads on start.
     */
    public static Intent createIntent(Context context, long workId) {
        Intent intent = new Intent(context, CashActivity.class);
        intent.putExtra(EXTRA_WORK_ID, workId);
        return intent;
    }


    @Override
    @OnClick({R.id.detail, R.id.confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail: {
                // Opens the detail screen for the same work id this screen was started with.
                startActivity(WorkDetailActivity.createIntent(this, getIntent().getLongExtra(EXTRA_WORK_ID, 0)));
                break;
            }
            case R.id.confirm: {
                if (validateInput()) {
                    // The button stays disabled until onError re-enables it, so a second tap can't
                    // submit again while checkout is pending.
                    mConfirm.setEnabled(false);
                    PrepaidCardResponse prepaidCardResponse = (PrepaidCardResponse) mPrepaidCard.getSelectedItem();
                    OtherAccountResponse otherAccountResponse = (OtherAccountResponse) mOtherAccount.getSelectedItem();
                    // A missing selection or an id not above zero counts as none and is sent as 0.
                    boolean hasPrepaidCard = prepaidCardResponse != null && 0 < prepaidCardResponse.id;
                    boolean hasOtherAccount = otherAccountResponse != null && 0 < otherAccountResponse.id;
                    // Sends the order id, the order total and the amount due, then card id and
                    // amount, other account id and amount, and finally cash.
                    getPresenter().checkout(mData.id, mData.totalAmount, getCurrentNeedAmount(),
                            hasPrepaidCard ? prepaidCardResponse.id : 0,
                            getCurrentCardAmount(),
                            hasOtherAccount ? otherAccountResponse.id : 0,
                            getCurrentOtherAccountAmount(),
                            getCurrentCashAmount()
                    );
                }
                break;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Re-enables the confirm button disabled on submit, then defers to the base error
        // handling.
        mConfirm.setEnabled(true);
        super.onError(throwable);
    }

    /**
     * Shows the selected card's balance and the amount charged, plus an excess note when the
     * amount is above the balance. Example: balance 50 and amount 70 add an excess of 20. Nothing
     * changes when no card with a positive id is selected.
     */
    private void invalidateCardSummary() {
        PrepaidCardResponse card = (PrepaidCardResponse) mPrepaidCard.getSelectedItem();
        BigDecimal current = getCurrentCardAmount();
        if (card != null && 0 < card.id) {
            mCardSummary.setText(getString(R.string.format_card_summary, card.amount, current, current.compareTo(card.amount) > 0 ? getString(R.string.format_exceed_card_amount, current.subtract(card.amount)) : ""));
        }
    }

    /**
     * Passes only when the three parts add up exactly to the amount due; compareTo ignores scale,
     * so 100 and 100.00 match. It returns false before the order has loaded.
     */
    private boolean validateInput() {
        if (mData != null) {
            BigDecimal cardAmount = getCurrentCardAmount();
            BigDecimal otherAmount = getCurrentOtherAccountAmount();
            BigDecimal cashAmount = getCurrentCashAmount();
            BigDecimal realAmount = getCurrentNeedAmount();
            if (cashAmount.add(cardAmount).add(otherAmount).compareTo(realAmount) != 0) {
                showToast(R.string.notification_exceed_real_total_amount);
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Keeps the card summary in step with whichever card is selected.
        invalidateCardSummary();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Parses the real-total text, with empty or malformed text giving zero; only the discount
     * calculation uses it.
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

    /**
     * Amount to collect: for debt and part-debt orders it is the outstanding debt from payment,
     * otherwise the parsed real-total field, or zero when that can't be parsed.
     */
    private BigDecimal getCurrentNeedAmount() {
        BigDecimal realAmount;
        if (mData != null && (mData.status == WorkResponse.STATUS_DEBT || mData.status == WorkResponse.STATUS_PART_DEBT)) {
            realAmount = mData.payment.debtAmount;
        } else {
            try {
                realAmount = new BigDecimal(mRealTotal.getText().toString());
            } catch (Exception e) {
                realAmount = BigDecimal.ZERO;
            }
        }
        return realAmount;
    }

    /**
     * These parsers treat empty or non-numeric text as zero, so the watchers and validation get a
     * number even while a field is cleared mid-edit.
     */
    private BigDecimal getCurrentCardAmount() {
        BigDecimal amount;
        try {
            amount = new BigDecimal(mCardAmount.getText().toString());
        } catch (Exception e) {
            amount = BigDecimal.ZERO;
        }
        return amount;
    }

    private BigDecimal getCurrentCashAmount() {
        BigDecimal amount;
        try {
            amount = new BigDecimal(mCashAmount.getText().toString());
        } catch (Exception e) {
            amount = BigDecimal.ZERO;
        }
        return amount;
    }

    private BigDecimal getCurrentOtherAccountAmount() {
        BigDecimal amount;
        try {
            amount = new BigDecimal(mOtherAccountAmount.getText().toString());
        } catch (Exception e) {
            amount = BigDecimal.ZERO;
        }
        return amount;
    }

}
