/*
 * Base for rows in the SKU picking list that keeps a cart set in step with each row's count
 * stepper. Binding loads the item's count and a ceiling into the CountController. Each count
 * change adds or removes the item from the cart, stores the count on the item, and broadcasts a
 * stash update through LocalBroadcastManager. Subclasses call super.onBind before their own
 * binding and may override the ceiling afterwards.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.accounts.Account;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.welralor.yunshopphone.broadcast.Broadcasts;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.presenter.SKUPresenter;
import com.welralor.yunshopphone.ui.CountController;

import java.util.Set;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;
import me.evvedor.toolkit.util.AccountUtils;

public abstract class SKUViewHolder extends AbstractBaseRecyclerAdapter.AbstractViewHolder<ShoppingCartItem> implements CountController.OnCountValueChangeListener {

    /**
     * Set handed in by the creator; holders given the same set see each other's additions and
     * removals.
     */
    private Set<ShoppingCartItem> mCart;
    protected CountController mCountController;
    protected FragmentManager mManager;
    protected SKUPresenter mPresenter;

    public SKUViewHolder(Context context, View itemView, Set<ShoppingCartItem> cart, FragmentManager manager, SKUPresenter presenter) {
        super(context, itemView);
        mCart = cart;
        mCountController = new CountController(itemView, this);
        mManager = manager;
        mPresenter = presenter;
    }

    @Override
    public void onBind() {
        mCountController.setValue(getData().count);
        Account account = AccountUtils.getAccount(context);
        // The account user data is a string. Boolean.valueOf is true only for "true", ignoring
        // case, so a missing (null) value means no stock limit.
        boolean isStockLimit = Boolean.valueOf(AccountUtils.getUserData(context, account, "stock_limit"));
        // With the limit on, a negative stock is clamped, so stock -3 gives a ceiling of 0.
        // Without it, the ceiling is Integer.MAX_VALUE.
        mCountController.setMaxValue(isStockLimit ? Math.max(getData().sku.getStock(), 0) : Integer.MAX_VALUE);
    }

    @Override
    public void onCountValueChange(int value) {
        // A positive count puts the item in the cart; zero or less takes it out. Adding an item
        // already in the set leaves the set unchanged.
        if (value > 0) {
            mCart.add(getData());
        } else {
            mCart.remove(getData());
        }
        getData().count = value;
        LocalBroadcastManager.getInstance(context).sendBroadcast(Broadcasts.BROADCAST_STASH_UPDATE);
    }
}
