/*
 * Renders a card item in the shopping cart with a card type label, name, stock, total price, a
 * count stepper, and edit and delete buttons. Count changes are written straight into the bound
 * ShoppingCartItem and broadcast as a shopping-cart update. Edit opens
 * EditShoppingCartItemDialogFragment on the item. Delete asks for confirmation through
 * DeleteShoppingCartDialogFragment, with this holder as the dialog's click listener. On
 * confirmation the item is removed from the adapter's list, the adapter is notified, and the same
 * update broadcast goes out.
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
import com.welralor.yunshopphone.model.SKU;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.response.CardResponse;
import com.welralor.yunshopphone.ui.CountController;
import com.welralor.yunshopphone.ui.adapter.ShoppingCartListAdapter;
import com.welralor.yunshopphone.ui.fragment.DeleteShoppingCartDialogFragment;
import com.welralor.yunshopphone.ui.fragment.EditShoppingCartItemDialogFragment;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class ShoppingCartCardViewHolder extends AbstractBaseRecyclerAdapter.AbstractViewHolder<ShoppingCartItem<CardResponse>> implements CountController.OnCountValueChangeListener, View.OnClickListener, DialogInterface.OnClickListener {

    private CountController mCountController;
    private FragmentManager mManager;
    /**
     * Adapter whose backing list this holder edits directly when a delete is confirmed.
     */
    private ShoppingCartListAdapter mAdapter;

    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.stock)
    TextView mStock;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.edit)
    Button mEdit;
    @BindView(R.id.delete)
    Button mDelete;

    public ShoppingCartCardViewHolder(Context context, View itemView, FragmentManager manager, ShoppingCartListAdapter adapter) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        mCountController = new CountController(itemView, this);
        mManager = manager;
        mAdapter = adapter;
    }

    @Override
    public void onBind() {
        ShoppingCartItem<CardResponse> data = getData();
        CardResponse sku = data.sku;
        // 5: product card, 6: service card, 7: benefit card
        switch (sku.getSKUType()) {
            case SKU.SKU_TYPE_CARD_PRODUCT:
                mType.setText(context.getString(R.string.format_card_sku_type, context.getString(R.string.type_card_product)));
                break;
            case SKU.SKU_TYPE_CARD_SERVICE:
                mType.setText(context.getString(R.string.format_card_sku_type, context.getString(R.string.type_card_service)));
                break;
            case SKU.SKU_TYPE_CARD_BENEFIT:
                mType.setText(context.getString(R.string.format_card_sku_type, context.getString(R.string.type_card_benefit)));
                break;
        }

        mTitle.setText(sku.getName());
        mStock.setText(context.getString(R.string.format_card_stock, sku.getStock()));
        // The total is recomputed from the item on each bind, so it reflects the count stored at
        // that moment.
        mTotal.setText(context.getString(R.string.format_total, data.computeTotalPrice()));

        mCountController.setValue(data.count);
        // A minimum of 1 keeps the stepper from reaching zero; taking the card out goes through
        // the delete button instead.
        mCountController.setMinValue(1);
        // The ceiling is the card's current number, so a value of 3 lets the count run from 1 to
        // 3.
        mCountController.setMaxValue(sku.currentNumber);

    }

    @Override
    public void onCountValueChange(int newValue) {
        // Only a real change is stored and broadcast, so a callback carrying the count already
        // held, for example 2 to 2, sends nothing.
        if (getData().count != newValue) {
            getData().count = newValue;
            LocalBroadcastManager.getInstance(context).sendBroadcast(Broadcasts.BROADCAST_SHOPPING_CART_UPDATE);
        }
    }

    @OnClick({R.id.delete, R.id.edit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                // Uses the activity's support FragmentManager rather than mManager, so context
                // must be a FragmentActivity or the cast throws ClassCastException.
                new DeleteShoppingCartDialogFragment().show(((FragmentActivity) context).getSupportFragmentManager(), this);
                break;
            case R.id.edit:
                new EditShoppingCartItemDialogFragment().show(mManager, getData());
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs when the delete dialog is confirmed, whatever button index arrives in which. The
        // bound item must still be in the adapter list: indexOf returns -1 otherwise, and
        // remove(-1) throws.
        int index = mAdapter.getData().indexOf(getData());
        mAdapter.getData().remove(index);
        // The notified position is the list index plus one, so list index 0 is announced as
        // adapter position 1.
        mAdapter.notifyItemRemoved(index + 1);
        LocalBroadcastManager.getInstance(context).sendBroadcast(Broadcasts.BROADCAST_SHOPPING_CART_UPDATE);
    }
}
