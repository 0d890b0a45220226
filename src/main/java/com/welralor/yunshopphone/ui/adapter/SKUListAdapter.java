/*
 * Base for SKU list adapters that also serves as the view for an SKUPresenter. The presenter is
 * built with this adapter and handed to holders by subclasses. The adapter's context is returned
 * as the activity. Toast, error and exit callbacks do nothing, and a change in an SKU's common
 * flag updates the list and sends a local broadcast.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.welralor.yunshopphone.broadcast.Broadcasts;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.presenter.SKUPresenter;
import com.welralor.yunshopphone.view.SKUView;

import java.util.Collection;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public abstract class SKUListAdapter<D extends ShoppingCartItem, VH extends AbstractBaseRecyclerAdapter.AbstractViewHolder<?>> extends AbstractBaseRecyclerAdapter<D, VH> implements SKUView {

    /**
     * Created during construction with this adapter as its view, so each instance has its own
     * presenter.
     */
    protected SKUPresenter mPresenter = new SKUPresenter(this);

    public SKUListAdapter(Context context) {
        super(context);
    }

    @Override
    public FragmentActivity getActivity() {
        // The cast requires the adapter to be built with a FragmentActivity context; any other
        // Context throws ClassCastException here.
        return (FragmentActivity) context;
    }

    @Override
    public SKUPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void exit() {

    }

    @Override
    public void showToast(CharSequence message) {

    }

    @Override
    public void showToast(int messageRes) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCommonSet(long id, boolean isSet) {
        // 当某个商品的常用状态改变时
        // 更新数据
        Collection<? extends ShoppingCartItem> data = getData();
        // The loop does not stop at the first match, so every item with that SKU id gets the new
        // flag.
        for (ShoppingCartItem item : data) {
            if (id == item.sku.getId()) {
                item.sku.setCommon(isSet);
            }
        }

        // 更新界面
        LocalBroadcastManager.getInstance(context).sendBroadcast(Broadcasts.BROADCAST_COMMON_CHANGE);
        notifyDataSetChanged();
    }
}
