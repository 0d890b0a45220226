/*
 * Renders a coupon entry in the shopping cart with its name, validity end text and a delete
 * button; unlike card rows, it has no count stepper or edit action. Delete opens
 * DeleteShoppingCartDialogFragment with this holder as the dialog's click listener. Confirmation
 * removes the item from the adapter's list and broadcasts a shopping-cart update.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.broadcast.Broadcasts;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.response.CardResponse;
import com.welralor.yunshopphone.ui.adapter.ShoppingCartListAdapter;
import com.welralor.yunshopphone.ui.fragment.DeleteShoppingCartDialogFragment;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class ShoppingCartCouponViewHolder extends AbstractBaseRecyclerAdapter.AbstractViewHolder<ShoppingCartItem<CardResponse>> implements View.OnClickListener, DialogInterface.OnClickListener {

    private FragmentManager mManager;
    private ShoppingCartListAdapter mAdapter;

    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.validPeriod)
    TextView mValidPeriod;

    @BindView(R.id.delete)
    Button mDelete;

    public ShoppingCartCouponViewHolder(Context context, View itemView, FragmentManager manager, ShoppingCartListAdapter adapter) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        mManager = manager;
        mAdapter = adapter;
    }

    @Override
    public void onBind() {
        ShoppingCartItem<CardResponse> data = getData();
        CardResponse sku = data.sku;

        mTitle.setText(sku.getName());
        // The validity text is filled from the coupon's display-ready end value through a format
        // string.
        mValidPeriod.setText(context.getString(R.string.format_card_item_valid_period, sku.validEndDisplay));
    }

    @OnClick({R.id.delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                // Casts context to FragmentActivity for its support FragmentManager, so the holder
                // must be created with an activity context.
                new DeleteShoppingCartDialogFragment().show(((FragmentActivity) context).getSupportFragmentManager(), this);
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs on confirmation and removes the bound item by its list index. The item must still
        // be in the list, because indexOf gives -1 otherwise and remove(-1) throws.
        int index = mAdapter.getData().indexOf(getData());
        mAdapter.getData().remove(index);
        LocalBroadcastManager.getInstance(context).sendBroadcast(Broadcasts.BROADCAST_SHOPPING_CART_UPDATE);
    }
}
