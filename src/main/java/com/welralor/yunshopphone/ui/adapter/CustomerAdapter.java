/*
 * Lists customers and handles row clicks in one place. Each holder reports clicks to this adapter.
 * The adapter forwards them to an outside listener when one is set, and otherwise opens a customer
 * operation dialog for that customer.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.model.OnListItemClickListener;
import com.welralor.yunshopphone.network.response.CustomerResponse;
import com.welralor.yunshopphone.ui.adapter.holder.CustomerViewHolder;
import com.welralor.yunshopphone.ui.fragment.CustomerOperationDialogFragment;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class CustomerAdapter extends AbstractBaseRecyclerAdapter<CustomerResponse, CustomerViewHolder> implements OnListItemClickListener<CustomerResponse> {

    private FragmentManager mFragmentManager;

    /**
     * Optional outside click handler; while it is null, clicks open the operation dialog.
     */
    private OnListItemClickListener<CustomerResponse> mOnListItemClickListener;

    public CustomerAdapter(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter passes itself as the click listener, so every row click goes through
        // onListItemClick.
        return new CustomerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_customer_list_item, parent, false), this);
    }

    @Override
    public void onListItemClick(CustomerResponse data) {
        // Setting a listener replaces the default dialog; setting it back to null brings the
        // dialog back.
        if (mOnListItemClickListener != null)
            mOnListItemClickListener.onListItemClick(data);
        else new CustomerOperationDialogFragment().show(mFragmentManager, data);
    }

    public void setOnListItemClickListener(OnListItemClickListener<CustomerResponse> listener) {
        mOnListItemClickListener = listener;
    }
}
