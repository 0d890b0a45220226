/*
 * Binds the customer header of the order form to a CreateWorkRequest.CustomerBean. One TextWatcher
 * per field writes each edit straight back into the bound bean, with the holder itself watching
 * the phone field. A phone edit that passes Preconditions.checkPhone and changes the text length
 * asks CreateOrderPresenter to look up a customer by that number. In edit mode, phone and car
 * number are disabled. Buttons hide the info panel, open the extended customer info dialog on the
 * bean, or start PickSKUActivity for result with the customer id.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.request.CreateWorkRequest;
import com.welralor.yunshopphone.presenter.CreateOrderPresenter;
import com.welralor.yunshopphone.ui.activity.PickSKUActivity;
import com.welralor.yunshopphone.ui.fragment.CustomerExtendInfoDialogFragment;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;
import me.evvedor.toolkit.util.Preconditions;

public class ShoppingCartInfoViewHolder extends AbstractBaseRecyclerAdapter.AbstractViewHolder<CreateWorkRequest.CustomerBean> implements TextWatcher, View.OnClickListener {

    private CreateOrderPresenter mPresenter;
    private boolean mIsEdit;

    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.carNumber)
    EditText mCarNumber;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.carType)
    EditText mCarType;
    @BindView(R.id.completeInfo)
    Button mCompleteInfo;
    @BindView(R.id.addOrderItem)
    Button mAddOrderItem;
    @BindView(R.id.info)
    View mInfo;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.close)
    ImageButton mClose;

    public ShoppingCartInfoViewHolder(Context context, View itemView, CreateOrderPresenter presenter, boolean isEdit) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        mPresenter = presenter;
        mPhone.addTextChangedListener(this);
        // The watcher fields are instance initializers, which run before this constructor body, so
        // they already exist when registered here.
        mCarNumber.addTextChangedListener(mCarNumberWatcher);
        mName.addTextChangedListener(mNameWatcher);

        mCarType.addTextChangedListener(mCarTypeWatcher);

        mIsEdit = isEdit;
        // When editing, phone and car number are locked, so their watchers fire only from the
        // setText calls in onBind.
        mPhone.setEnabled(!mIsEdit);
        mCarNumber.setEnabled(!mIsEdit);
    }

    @Override
    public void onBind() {
        CreateWorkRequest.CustomerBean customer = getData();
        // Each setText fires the matching watcher, which writes the same value back into the bean;
        // the phone setText can also reach the lookup check.
        mName.setText(customer.name);
        mPhone.setText(customer.phone);
        mCarNumber.setText(customer.carNumber);
        mCarType.setText(customer.carModel);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (Preconditions.checkPhone(s)) {
            // The lookup fires only when the edit changed the length by something other than 0 or
            // 11. Typing one digit (before 0, count 1) gives -1 and fires. setText filling an
            // empty field with an 11-character number (before 0, count 11) gives -11 and is
            // skipped, as is any same-length replacement.
            if (Math.abs(before - count) != 11 && (before - count) != 0) {
                mPresenter.loadCustomerByPhone(s.toString());
            }
        }
    }

    /**
     * Only afterTextChanged does work in these watchers; each copies the full field text into one
     * bean field.
     */
    private TextWatcher mNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            getData().name = s.toString();
        }
    };

    private TextWatcher mCarNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            getData().carNumber = s.toString();
        }
    };

    private TextWatcher mCarTypeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            getData().carModel = s.toString();
        }
    };

    @Override
    public void afterTextChanged(Editable s) {
        // The holder's own phone watcher stores the text in the bean after every change, whether
        // or not a lookup ran.
        getData().phone = s.toString();
    }

    @OnClick({R.id.completeInfo, R.id.addOrderItem, R.id.close})
    @Override
    public void onClick(View v) {
        FragmentActivity activity = (FragmentActivity) context;
        switch (v.getId()) {
            case R.id.close:
                // Hides only the info panel; the customer data already entered stays in the bean.
                mInfo.setVisibility(View.GONE);
                break;
            case R.id.completeInfo:
                new CustomerExtendInfoDialogFragment().show(activity.getSupportFragmentManager(), getData());
                break;
            case R.id.addOrderItem:
                // Request code 1 routes PickSKUActivity's result to the activity's
                // onActivityResult, not to this holder.
                activity.startActivityForResult(PickSKUActivity.createIntent(context, getData().id), 1);
                break;
        }
    }
}
