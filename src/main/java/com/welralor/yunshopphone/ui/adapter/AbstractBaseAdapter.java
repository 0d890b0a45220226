package com.welralor.yunshopphone.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welralor.yunshopphone.ui.adapter.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/Spinner Adapter基类. A row view is created once by onCreateView, its holder once by
 * onBindViewHolder and kept as the view's tag; each getView then configures the holder.
 *
 * @param <D> Data Model的类型.
 */
public abstract class AbstractBaseAdapter<D> extends BaseAdapter {

    protected List<D> mData = new ArrayList<>();

    public abstract View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent);

    public abstract ViewHolder<?> onBindViewHolder(View view, int viewType);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public D getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder<D> holder;
        if (convertView == null) {
            convertView = onCreateView(LayoutInflater.from(parent.getContext()), viewType, parent);
            holder = (ViewHolder<D>) onBindViewHolder(convertView, viewType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder<D>) convertView.getTag();
            holder.onResetViews();
        }
        D data = getItem(position);
        holder.data = data;
        holder.onConfigViews(position, data, viewType);
        return convertView;
    }

    /**
     * This is the live list. Changes made through it need notifyDataSetChanged.
     */
    public List<D> getData() {
        return mData;
    }
}
