/*
 * Shows a shopping cart as a list whose first row is the customer info and whose remaining rows
 * are the cart items. Position 0 is reserved for the customer bean, so getItem, getItemCount and
 * getItemViewType all shift positions by one against the base adapter's data. getItemViewType
 * picks a row type from each item's SKU type, and onCreateViewHolder inflates the matching layout
 * and holder for that type. Item holders get the fragment manager and this adapter, while the info
 * holder gets the presenter and the edit flag instead.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.model.SKU;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.request.CreateWorkRequest;
import com.welralor.yunshopphone.presenter.CreateOrderPresenter;
import com.welralor.yunshopphone.ui.adapter.holder.ShoppingCartCardViewHolder;
import com.welralor.yunshopphone.ui.adapter.holder.ShoppingCartCouponViewHolder;
import com.welralor.yunshopphone.ui.adapter.holder.ShoppingCartInfoViewHolder;
import com.welralor.yunshopphone.ui.adapter.holder.ShoppingCartProductViewHolder;
import com.welralor.yunshopphone.ui.adapter.holder.ShoppingCartServiceViewHolder;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class ShoppingCartListAdapter extends AbstractBaseRecyclerAdapter<Object, AbstractBaseRecyclerAdapter.AbstractViewHolder<?>> {
    /**
     * Row type codes returned by getItemViewType and matched in onCreateViewHolder; TYPE_INFO is
     * used only for position 0.
     */
    private static final int TYPE_INFO = 1;
    private static final int TYPE_PRODUCT = 2;
    private static final int TYPE_SERVICE = 3;
    private static final int TYPE_CARD = 4;
    private static final int TYPE_COUPON = 5;
    /**
     * Handed to the product, service, card and coupon holders, not to the info holder.
     */
    private FragmentManager mManager;
    /**
     * Shown in the header row; getItem returns it at position 0.
     */
    private CreateWorkRequest.CustomerBean mCustomerBean;
    /**
     * Handed only to the info holder, together with mIsEdit.
     */
    private CreateOrderPresenter mPresenter;
    private boolean mIsEdit;

    public ShoppingCartListAdapter(Context context, FragmentManager manager, CreateWorkRequest.CustomerBean customer,
                                   CreateOrderPresenter presenter, boolean isEdit) {
        super(context);
        mManager = manager;
        mCustomerBean = customer;
        mPresenter = presenter;
        mIsEdit = isEdit;
    }

    @Override
    public AbstractViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type gets its own layout, inflated with attachToRoot false so the RecyclerView
        // attaches the row itself; for example viewType 4 builds a card holder from the card
        // layout.
        switch (viewType) {
            case TYPE_PRODUCT:
                return new ShoppingCartProductViewHolder(context, LayoutInflater.from(context)
                        .inflate(R.layout.layout_shopping_cart_product_list_item, parent, false), mManager, this);
            case TYPE_SERVICE:
                return new ShoppingCartServiceViewHolder(context, LayoutInflater.from(context)
                        .inflate(R.layout.layout_shopping_cart_service_list_item, parent, false), mManager, this);
            case TYPE_CARD:
                return new ShoppingCartCardViewHolder(context, LayoutInflater.from(context)
                        .inflate(R.layout.layout_shopping_cart_card_list_item, parent, false), mManager, this);
            case TYPE_COUPON:
                return new ShoppingCartCouponViewHolder(context, LayoutInflater.from(context)
                        .inflate(R.layout.layout_shopping_cart_coupon_list_item, parent, false), mManager, this);
            case TYPE_INFO:
                return new ShoppingCartInfoViewHolder(context, LayoutInflater.from(context)
                        .inflate(R.layout.layout_shopping_cart_info_list_item, parent, false), mPresenter, mIsEdit);
        }
        // Reached only for a view type that matches no case above.
        return null;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the customer, and position n reads base data index n - 1; for example
        // position 3 returns the item at index 2.
        return position == 0 ? mCustomerBean : super.getItem(position - 1);
    }

    @Override
    public int getItemCount() {
        // One extra row for the customer header, so a cart with 2 items reports 3 rows and an
        // empty cart still reports 1.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_INFO;
        // The cast relies on every entry of the base data being a ShoppingCartItem, since position
        // 0 was handled above.
        ShoppingCartItem item = (ShoppingCartItem) getItem(position);
        // Maps the SKU type of the item to the list view type
        switch (item.sku.getSKUType()) {
            case SKU.SKU_TYPE_PRODUCT:
                return TYPE_PRODUCT;
            case SKU.SKU_TYPE_COUPON:
                return TYPE_COUPON;
            case SKU.SKU_TYPE_SERVICE:
                return TYPE_SERVICE;
            // Product, service and benefit cards all share the single card row type.
            case SKU.SKU_TYPE_CARD_PRODUCT:
            case SKU.SKU_TYPE_CARD_SERVICE:
            case SKU.SKU_TYPE_CARD_BENEFIT:
                return TYPE_CARD;
        }
        // Any SKU type not listed falls back to the base adapter's view type.
        return super.getItemViewType(position);
    }
}
