/*
 * Shows one category as a selectable text item and passes each tap, with the item's adapter
 * position and its category, to an optional click listener supplied at construction.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welralor.yunshopphone.model.Category;
import com.welralor.yunshopphone.ui.adapter.OnSKUCategoryClickListener;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class SKUCategoryViewHolder extends AbstractBaseRecyclerAdapter.AbstractViewHolder<Category> implements View.OnClickListener {

    private OnSKUCategoryClickListener mOnSKUCategoryClickListener;
    TextView mName;

    public SKUCategoryViewHolder(Context context, View itemView, OnSKUCategoryClickListener onSKUCategoryClickListener) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        mOnSKUCategoryClickListener = onSKUCategoryClickListener;
        // The whole item view must itself be the TextView; any other view type makes this cast
        // throw ClassCastException.
        mName = (TextView) itemView;
    }

    @Override
    public void onBind() {
        Category data = getData();
        mName.setText(data.getName());
        // Selected state is reset from the checked flag on every bind, so a recycled view never
        // keeps the previous category's highlight.
        mName.setSelected(data.isChecked());
    }

    @Override
    public void onClick(View v) {
        if (mOnSKUCategoryClickListener != null) {
            // getAdapterPosition can return NO_POSITION (-1) while the item is being removed or
            // before layout, so the listener may receive -1.
            mOnSKUCategoryClickListener.onSKUCategoryClick(getAdapterPosition(), getData());
        }
    }
}
