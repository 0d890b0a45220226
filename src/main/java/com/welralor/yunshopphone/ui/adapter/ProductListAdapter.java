/*
 * Lists product SKUs with a single row layout. Each holder shares the cart set, the fragment
 * manager and the inherited presenter, so all rows act on the same cart.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.response.ProductResponse;
import com.welralor.yunshopphone.ui.adapter.holder.SKUProductViewHolder;
import com.welralor.yunshopphone.view.SKUView;

import java.util.Set;

public class ProductListAdapter extends SKUListAdapter<ShoppingCartItem<ProductResponse>, SKUProductViewHolder> implements SKUView {

    /**
     * Not used by the adapter itself; kept only to hand to each holder.
     */
    private Set<ShoppingCartItem> mCart;
    private FragmentManager mManager;

    public ProductListAdapter(Context context, Set<ShoppingCartItem> cart, FragmentManager manager) {
        super(context);
        mCart = cart;
        mManager = manager;
    }

    @Override
    public SKUProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so no getItemViewType override is needed.
        return new SKUProductViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_product_sku_list_item, parent, false), mCart, mManager, mPresenter);
    }
}
