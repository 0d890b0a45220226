/*
 * Shows one customer row with car number, car model, phone and name, marks VIP customers with an
 * icon and stripes the rows by position. Tapping the row passes the bound customer to the optional
 * click listener.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.model.OnListItemClickListener;
import com.welralor.yunshopphone.network.response.CustomerResponse;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class CustomerViewHolder extends AbstractBaseRecyclerAdapter.AbstractViewHolder<CustomerResponse> implements View.OnClickListener {
    @BindView(R.id.carNumber)
    TextView mCarNumber;
    @BindView(R.id.carType)
    TextView mCarType;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.name)
    TextView mName;
    View mRoot;
    private OnListItemClickListener<CustomerResponse> mListener;
    public CustomerViewHolder(Context context, View itemView, OnListItemClickListener<CustomerResponse> listener) {
        super(context, itemView);
        // The whole row is the click target, not a single view inside it.
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
        mListener = listener;
        // Kept so onBind can recolor the entire row.
        mRoot = itemView;
    }

    @Override
    public void onBind() {
        CustomerResponse customer = getData();
        mCarNumber.setText(customer.carNumber);
        mCarType.setText(customer.carModel);
        mPhone.setText(customer.phone);
        mName.setText(customer.name);
        // Drawable id 0 leaves the end slot empty, which also clears a VIP icon left over from a
        // reused row.
        mName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                customer.isVip ? R.drawable.ic_vip : 0, 0);
        // Even adapter positions get light gray and odd ones white, so position 0 is gray and 1 is
        // white; a position of -1 gives remainder -1 and so white.
        mRoot.setBackgroundColor(getAdapterPosition() % 2 == 0 ? Color.parseColor("#f7f7f7") : Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        // The listener may be null, in which case taps do nothing.
        if (mListener != null) {
            mListener.onListItemClick(getData());
        }
    }
}
