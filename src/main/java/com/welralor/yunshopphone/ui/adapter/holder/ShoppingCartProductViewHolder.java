/*
 * Binds one product row of the shopping cart. It shows a type badge, the SKU name, unit price,
 * stock and line total, and sets the bounds of a quantity stepper from an account flag. Stepper
 * changes are written straight into the bound ShoppingCartItem and announced with a local
 * cart-update broadcast. The edit button hands the item to an edit dialog. The delete button opens
 * a dialog with this holder as its click listener, and that callback removes the item from the
 * adapter's list.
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

public class ShoppingCartProductViewHolder extends AbstractBaseRecyclerAdapter.AbstractViewHolder<ShoppingCartItem>
        implements CountController.OnCountValueChangeListener, View.OnClickListener, DialogInterface.OnClickListener {

    @BindView(R.id.type)
    TextView mType;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.stock)
    TextView mStock;

    @BindView(R.id.edit)
    Button mEdit;
    @BindView(R.id.delete)
    Button mDelete;
    @BindView(R.id.total)
    TextView mTotal;

    /**
     * Stepper built over the same item view, with this holder as its listener, so user changes
     * arrive in onCountValueChange.
     */
    private CountController mCountController;
    /**
     * Manager supplied by the creator and used only for the edit dialog; the delete dialog uses
     * the activity's support manager instead.
     */
    private FragmentManager mManager;
    /**
     * Owning adapter, whose backing list is changed directly when the item is deleted.
     */
    private ShoppingCartListAdapter mAdapter;

    public ShoppingCartProductViewHolder(Context context, View itemView, FragmentManager manager,
                                         ShoppingCartListAdapter adapter) {
        super(context, itemView);
        // Fills the @BindView fields from itemView; onBind and the click handlers read them, so
        // this must run before either.
        ButterKnife.bind(this, itemView);
        mCountController = new CountController(itemView, this);
        this.mManager = manager;
        this.mAdapter = adapter;
    }

    @Override
    public void onBind() {
        ShoppingCartItem shoppingCartItem = getData();
        SKU sku = shoppingCartItem.sku;
        // Four SKU types map to two badges; any other type leaves mType untouched, so a recycled
        // row keeps its earlier item's badge.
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
        mStock.setText(context.getString(R.string.format_stock, sku.getStock()));
        mTotal.setText(context.getString(R.string.format_total, shoppingCartItem.computeTotalPrice()));
        // The count shown comes from the item; the upper bound below depends on the account's
        // stock mode.
        mCountController.setValue(shoppingCartItem.count);
        mCountController.setMinValue(1);
        // Boolean.valueOf is true only for the string "true" in any case; null or any other text
        // gives false, which means no stock limit.
        boolean stockLimitMode = Boolean.valueOf(AccountUtils.getUserData(context,
                AccountUtils.getAccount(context),
                "stock_limit"));
        // With the limit on, stock 5 allows at most 5, and a negative stock such as -2 is clamped
        // to a maximum of 0; without it the maximum is Integer.MAX_VALUE.
        mCountController.setMaxValue(stockLimitMode ? Math.max(getData().sku.getStock(), 0) : Integer.MAX_VALUE);
    }

    @Override
    public void onCountValueChange(int count) {
        ShoppingCartItem shoppingCartItem = getData();
        // Only a real change mutates the item and broadcasts, so echoing the count that onBind
        // just set sends nothing.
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
                // The dialog receives the live item object rather than a position.
                new EditShoppingCartItemDialogFragment().show(mManager, getData());
                break;
            case R.id.delete:
                // Passing this holder makes onClick(DialogInterface, int) the dialog's callback.
                new DeleteShoppingCartDialogFragment()
                        .show(((FragmentActivity) context).getSupportFragmentManager(), this);
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Looks the item up by equals in the adapter's list, because the holder's own position may
        // be stale.
        int pos = mAdapter.getData().indexOf(getData());
        mAdapter.getData().remove(pos);
        // The adapter position is one past the list index; for example, list index 2 is notified
        // as position 3.
        mAdapter.notifyItemRemoved(pos + 1);
        //这里仍然发送了Update的Broadcast
        LocalBroadcastManager.getInstance(context).sendBroadcast(Broadcasts.BROADCAST_SHOPPING_CART_UPDATE);
    }
}
