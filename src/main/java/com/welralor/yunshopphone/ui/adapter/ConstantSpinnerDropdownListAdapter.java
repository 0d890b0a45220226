/*
 * Dropdown adapter over a fixed list of text items, loaded either from a string-array resource or
 * from a given list. Each row inflates a dropdown layout and sets its text to the item.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.ui.adapter.holder.ViewHolder;

import java.util.Arrays;
import java.util.List;

public class ConstantSpinnerDropdownListAdapter extends AbstractBaseAdapter<CharSequence> {

    public ConstantSpinnerDropdownListAdapter(Context context, int array) {
        this(Arrays.asList(context.getResources().getStringArray(array)));
    }

    /**
     * A null list leaves the adapter empty rather than failing.
     */
    public ConstantSpinnerDropdownListAdapter(List<? extends CharSequence> data) {
        if (data != null)
            getData().addAll(data);
    }

    @Override
    public ViewHolder<?> onBindViewHolder(View view, int viewType) {
        DropdownViewHolder holder = new DropdownViewHolder();
        // The inflated view itself is cast to TextView, so the root of the dropdown item layout
        // must be a TextView.
        holder.name = (TextView) view;
        return holder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_drop_down_list_item, parent, false);
    }

    private class DropdownViewHolder extends ViewHolder<CharSequence> {

        public TextView name;

        @Override
        public void onConfigViews(int position, CharSequence data, int viewType) {
            name.setText(data);
        }
    }
}
