/*
 * Lists top-level categories. Holders report clicks to this adapter, which passes them on to the
 * listener given at construction. unselectAll clears the checked flag on every category and
 * redraws.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.model.Category;
import com.welralor.yunshopphone.ui.adapter.holder.SKUCategoryViewHolder;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class SKUCategoryAdapter extends AbstractBaseRecyclerAdapter<Category, SKUCategoryViewHolder> implements OnSKUCategoryClickListener {

    /**
     * May be null, in which case clicks are ignored.
     */
    private OnSKUCategoryClickListener mOnSKUCategoryClickListener;

    public SKUCategoryAdapter(Context context, OnSKUCategoryClickListener l) {
        super(context);
        mOnSKUCategoryClickListener = l;
    }

    @Override
    public SKUCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter registers itself as each holder's listener, so clicks pass through
        // onSKUCategoryClick.
        return new SKUCategoryViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_sku_category_list_item, parent, false), this);
    }

    @Override
    public void onSKUCategoryClick(int position, Category data) {
        if (mOnSKUCategoryClickListener != null)
            mOnSKUCategoryClickListener.onSKUCategoryClick(position, data);
    }

    public void unselectAll() {
        // Works on the category objects in mData directly, so the checked flags change on the
        // shared Category instances.
        for (Category category : mData) {
            category.setChecked(false);
        }
        notifyDataSetChanged();
    }
}
