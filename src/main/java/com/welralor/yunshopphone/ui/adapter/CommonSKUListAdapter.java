/*
 * Shows cart items whose SKU is a product or a service in one list, with an optional filter on the
 * SKU type string. When mType is set, getItemCount and getItem treat positions as indexes into
 * only the matching items. getItemViewType reads the item at that filtered position and picks the
 * product or service holder. Changing the common flag here removes the item rather than updating
 * it.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.response.CommonSKUResponse;
import com.welralor.yunshopphone.ui.adapter.holder.CommonSKUProductViewHolder;
import com.welralor.yunshopphone.ui.adapter.holder.CommonSKUServiceViewHolder;
import com.welralor.yunshopphone.ui.adapter.holder.SKUViewHolder;

import java.util.Collection;
import java.util.Set;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class CommonSKUListAdapter extends SKUListAdapter<ShoppingCartItem<CommonSKUResponse>, AbstractBaseRecyclerAdapter.AbstractViewHolder<ShoppingCartItem>> {

    /**
     * View type ids that getItemViewType returns for sku types "product" and "service";
     * onCreateViewHolder maps them back to a layout and holder class.
     */
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_SERVICE = 2;

    /**
     * The cart set, fragment manager and inherited presenter are passed unchanged to every holder,
     * so all rows share them.
     */
    private Set<ShoppingCartItem> mCart;
    private FragmentManager mManager;
    /**
     * Type filter set through setType; null means every item is shown.
     */
    private String mType;

    public CommonSKUListAdapter(Context context, Set<ShoppingCartItem> cart, FragmentManager manager) {
        super(context);
        mCart = cart;
        mManager = manager;
    }

    @Override
    public AbstractViewHolder<ShoppingCartItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        SKUViewHolder holder;
        switch (viewType) {
            case TYPE_PRODUCT:
                holder = new CommonSKUProductViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_common_product_list_item, parent, false), mCart, mManager, mPresenter);
                break;
            case TYPE_SERVICE:
                holder = new CommonSKUServiceViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_common_service_list_item, parent, false), mCart, mManager, mPresenter);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        Collection<ShoppingCartItem<CommonSKUResponse>> data = getData();
        // With a filter set, the count is the number of matching items, e.g. types [product,
        // service, product] with mType "product" give 2.
        if (mType == null) {
            count = super.getItemCount();
        } else {
            for (ShoppingCartItem<CommonSKUResponse> sku : data) {
                if (mType.equals(sku.sku.type))
                    count++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        ShoppingCartItem<CommonSKUResponse> item = getItem(position);
        // The type string must be non-null, since a switch on a null String throws; other values
        // fall back to the base view type.
        switch (item.sku.type) {
            case "product":
                type = TYPE_PRODUCT;
                break;
            case "service":
                type = TYPE_SERVICE;
                break;
            default:
                type = super.getItemViewType(position);
        }
        return type;
    }

    @Override
    public ShoppingCartItem getItem(int position) {
        ShoppingCartItem sku;
        if (mType == null) sku = super.getItem(position);
        else {
            // position counts only the items of the selected type
            Collection<ShoppingCartItem<CommonSKUResponse>> data = getData();
            // p is the filtered index of the last matching item seen. With types [product,
            // service, product], mType "product" and position 1, p becomes 0, stays 0, then 1 at
            // the third item, which is returned; a position past the last match returns null.
            int p = -1;
            sku = null;
            for (ShoppingCartItem<CommonSKUResponse> item : data) {
                if (mType.equals(item.sku.type)) {
                    p++;
                }
                if (position == p) {
                    sku = item;
                    break;
                }
            }
        }
        return sku;
    }

    /**
     * Filtering changes both the count and the position mapping, so the whole list is refreshed.
     */
    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    @Override
    public void onCommonSet(long id, boolean isSet) {
        // Removes only the first item with that SKU id, whatever isSet is, and stops the loop
        // right after removing so iteration does not continue over the changed collection.
        Collection<? extends ShoppingCartItem> data = getData();
        for (ShoppingCartItem item : data) {
            if (id == item.sku.getId()) {
                data.remove(item);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
