/*
 * Binds a service row of the shopping cart the same way as the product row, but it has no stock
 * text. A type badge, the name, the unit price and the line total are filled from the bound
 * ShoppingCartItem. A quantity stepper edits item.count directly and triggers a local cart-update
 * broadcast. The edit and delete buttons open dialogs; the delete dialog calls back into this
 * holder, which removes the item from the adapter's list and broadcasts again.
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
import com.welralor.yunshopphone.ui.CountController;
import com.welralor.yunshopphone.ui.adapter.ShoppingCartListAdapter;
import com.welralor.yunshopphone.ui.fragment.DeleteShoppingCartDialogFragment;
import com.welralor.yunshopphone.ui.fragment.EditShoppingCartItemDialogFragment;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;
import me.evvedor.toolkit.util.AccountUtils;

public class ShoppingCartServiceViewHolder extends AbstractBaseRecyclerAdapter.AbstractViewHolder<ShoppingCartItem>
        implements CountController.OnCountValueChangeListener, View.OnClickListener, DialogInterface.OnClickListener {

    @BindView(R.id.type)
    TextView mType;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.price)
    TextView mPrice;

    @BindView(R.id.edit)
    Button mEdit;
    @BindView(R.id.delete)
    Button mDelete;
    @BindView(R.id.total)
    TextView mTotal;

    /**
     * Stepper over the item view that reports changes to this holder.
     */
    private CountController mCountController;
    /**
     * Manager used only to show the edit dialog.
     */
    private FragmentManager mManager;
    /**
     * Adapter whose data list is edited in place on delete.
     */
    private ShoppingCartListAdapter mAdapter;

    public ShoppingCartServiceViewHolder(Context context, View itemView, FragmentManager manager,
                                         ShoppingCartListAdapter adapter) {
        super(context, itemView);
        // Binds the annotated views before anything reads them.
        ButterKnife.bind(this, itemView);
        mCountController = new CountController(itemView, this);
        this.mManager = manager;
        this.mAdapter = adapter;
    }

    @Override
    public void onBind() {
        ShoppingCartItem shoppingCartItem = getData();
        SKU sku = shoppingCartItem.sku;
        // Product and service types, including card variants, pick between two badges; an
        // unmatched type keeps whatever the recycled view last showed.
        switch (sku.getSKUType()) {
            case SKU.SKU_TYPE_PRODUCT:
            case SKU.SKU_TYPE_CARD_PRODUCT:
                mType.setBackgroundResource(R.drawable.type_product);
                mType.setText(R.string.type_product);
                break;
            case SKU.SKU_TYPE_SERVICE:
            case SKU.SKU_TYPE_CARD_SERVICE:
                mType.setBackgroundResource(R.drawable.type_service);
                mType.setText(R.string.type_service);
                break;
        }
        mTitle.setText(sku.getName());
        mPrice.setText(context.getString(R.string.format_price, shoppingCartItem.getPrice()));
        mTotal.setText(context.getString(R.string.format_total, shoppingCartItem.computeTotalPrice()));
        // Minimum is 1; the maximum comes from the same "stock_limit" account flag as product
        // rows, even though stock is not displayed here.
        mCountController.setValue(shoppingCartItem.count);
        mCountController.setMinValue(1);
        boolean stockLimitMode = Boolean.valueOf(AccountUtils.getUserData(context,
                AccountUtils.getAccount(context),
                "stock_limit"));
        // A stock of -1 under stock-limit mode gives a maximum of 0; a missing or non-"true" flag
        // gives Integer.MAX_VALUE.
        mCountController.setMaxValue(stockLimitMode ? Math.max(getData().sku.getStock(), 0) : Integer.MAX_VALUE);
    }

    @Override
    public void onCountValueChange(int count) {
        ShoppingCartItem shoppingCartItem = getData();
        // Skips unchanged values so that rebinding does not cause a broadcast.
        if (shoppingCartItem.count != count) {
            shoppingCartItem.count = count;
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Broadcasts.BROADCAST_SHOPPING_CART_UPDATE);
        }
    }

    @OnClick({R.id.edit, R.id.delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit:
                new EditShoppingCartItemDialogFragment().show(mManager, getData());
                break;
            case R.id.delete:
                // This holder serves as the dialog's DialogInterface.OnClickListener.
                new DeleteShoppingCartDialogFragment()
                        .show(((FragmentActivity) context).getSupportFragmentManager(), this);
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finds the item by equals in the adapter's current list.
        int pos = mAdapter.getData().indexOf(getData());
        mAdapter.getData().remove(pos);
        // Notifies pos + 1, because adapter positions run one above list indexes.
        mAdapter.notifyItemRemoved(pos + 1);
        LocalBroadcastManager.getInstance(context).sendBroadcast(Broadcasts.BROADCAST_SHOPPING_CART_UPDATE);
    }
}
