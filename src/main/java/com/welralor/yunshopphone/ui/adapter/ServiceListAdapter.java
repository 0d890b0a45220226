/*
 * Lists service SKUs with a single row layout. Each holder shares the cart set, the fragment
 * manager and the inherited presenter.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.response.ServiceResponse;
import com.welralor.yunshopphone.ui.adapter.holder.SKUServiceViewHolder;

import java.util.Set;

public class ServiceListAdapter extends SKUListAdapter<ShoppingCartItem<ServiceResponse>, SKUServiceViewHolder> {

    /**
     * Not used by the adapter itself; kept only to hand to each holder.
     */
    private Set<ShoppingCartItem> mCart;
    private FragmentManager mManager;

    public ServiceListAdapter(Context context, Set<ShoppingCartItem> cart, FragmentManager manager) {
        super(context);
        mCart = cart;
        mManager = manager;
    }

    @Override
    public SKUServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every row uses the service layout and holder.
        return new SKUServiceViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_service_sku_list_item, parent, false), mCart, mManager, mPresenter);
    }
}
