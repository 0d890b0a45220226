/*
 * Drives a minus button, a numeric EditText and a plus button as one integer counter clamped to
 * mMinValue and mMaxValue. Clicks and setValue only write text. afterTextChanged then reparses
 * that text, updates the buttons and notifies the listener.
 */
package com.welralor.yunshopphone.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;

/**
 * 带加减按钮的count控件
 */
public class CountController implements View.OnClickListener, TextWatcher {
    @BindView(R.id.minus)
    ImageButton mMinus;
    @BindView(R.id.count)
    EditText mCount;
    @BindView(R.id.plus)
    ImageButton mPlus;
    /**
     * The bounds default to the full int range, so nothing is clamped until they are set.
     */
    private int mValue;
    private int mMinValue = Integer.MIN_VALUE;
    private int mMaxValue = Integer.MAX_VALUE;
    private OnCountValueChangeListener mOnCountValueChangeListener;

    public CountController(View root, OnCountValueChangeListener onCountValueChangeListener) {
        ButterKnife.bind(this, root);
        mOnCountValueChangeListener = onCountValueChangeListener;
        mCount.addTextChangedListener(this);
    }

    @Override
    @OnClick({R.id.minus, R.id.plus})
    public void onClick(View v) {
        // Example: with bounds 1 to 5 and a value of 5, plus gives 6, which setValue clamps back
        // to 5.
        int count = mValue;
        switch (v.getId()) {
            case R.id.minus:
                count--;
                break;
            case R.id.plus:
                count++;
                break;
        }
        setValue(count);
    }

    public void setValue(int value) {
        mValue = Math.max(mMinValue, Math.min(mMaxValue, value));

        mCount.setText(String.valueOf(mValue));

    }

    /**
     * A value of zero or less hides minus and the number, leaving only plus. Each button is
     * disabled once the value sits on its bound.
     */
    private void invalidState() {
        mMinus.setVisibility(mValue <= 0 ? View.GONE : View.VISIBLE);
        mCount.setVisibility(mValue > 0 ? View.VISIBLE : View.GONE);

        mMinus.setEnabled(mValue > mMinValue);
        mPlus.setEnabled(mValue < mMaxValue);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void setEnable(boolean isEnable) {
        mMinus.setEnabled(isEnable);
        mPlus.setEnabled(isEnable);
        mCount.setEnabled(isEnable);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text counts as 0 and is then clamped. With a minimum of 1, clearing the field
        // leaves mValue at 1 while the field itself stays empty.
        if (!TextUtils.isEmpty(s)) {
            mValue = Integer.parseInt(s.toString());
        } else {
            mValue = 0;
        }
        mValue = Math.max(mMinValue, Math.min(mMaxValue, mValue));
        invalidState();
        if (mOnCountValueChangeListener != null) {
            mOnCountValueChangeListener.onCountValueChange(mValue);
        }
    }

    /**
     * invalidState runs even when the value is unchanged, so the enabled states follow the new
     * bound.
     */
    public void setMinValue(int minValue) {
        mMinValue = minValue;
        if (mValue < mMinValue) {
            setValue(mMinValue);
        }
        invalidState();
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        if (mValue > mMaxValue) {
            setValue(mMaxValue);
        }
        invalidState();
    }

    public interface OnCountValueChangeListener {
        void onCountValueChange(int value);
    }
}
