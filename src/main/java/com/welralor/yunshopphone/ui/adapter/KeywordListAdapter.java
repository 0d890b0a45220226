/*
 * Lists stored keyword rows. Each holder gets the click listener for the keyword string and a
 * reference to this adapter.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.database.table.Keywords;
import com.welralor.yunshopphone.model.OnListItemClickListener;
import com.welralor.yunshopphone.ui.adapter.holder.KeywordViewHolder;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class KeywordListAdapter extends AbstractBaseRecyclerAdapter<Keywords, KeywordViewHolder> {

    /**
     * Given once in the constructor and shared by every holder; it may be null if the caller
     * passes null.
     */
    private OnListItemClickListener<String> mOnListItemClickListener;

    public KeywordListAdapter(Context context, OnListItemClickListener<String> l) {
        super(context);
        mOnListItemClickListener = l;
    }

    @Override
    public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter passes itself too, so a holder can reach the adapter that owns it.
        return new KeywordViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_keyword_list_item, parent, false), mOnListItemClickListener, this);
    }
}
