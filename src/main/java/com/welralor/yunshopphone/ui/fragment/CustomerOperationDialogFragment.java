/*
 * Offers a list of actions for one customer from the customer_operation array. Item 0 opens order
 * creation and item 1 opens the customer detail screen, each with the customer's id taken from the
 * object passed to show().
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.CustomerResponse;
import com.welralor.yunshopphone.ui.activity.CreateOrderActivity;
import com.welralor.yunshopphone.ui.activity.CustomerDetailActivity;

public class CustomerOperationDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    private CustomerResponse mCustomer;

    @Override
    protected View onCreateDialogContent(ViewGroup parent) {
        return null;
    }

    @Override
    protected boolean onOptimize(AlertDialog.Builder builder) {
        // Tapping an item calls onClick with that item's position in the array.
        builder.setItems(R.array.customer_operation, this);
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions other than 0 and 1 do nothing.
        switch (which) {
            case 0:
                startActivity(CreateOrderActivity.createIntent(getContext(), mCustomer.id));
                break;

            case 1:
                startActivity(CustomerDetailActivity.createIntent(getContext(), mCustomer.id));
                break;
        }
    }

    public void show(FragmentManager manager, CustomerResponse customer) {
        super.show(manager, "CustomerOperation");
        mCustomer = customer;
    }
}
