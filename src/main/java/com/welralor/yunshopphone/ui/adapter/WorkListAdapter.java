/*
 * Lists work entries, one row per WorkResponse, each inflated from the work layout into a
 * WorkViewHolder, with item storage and binding left to the base adapter.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.WorkResponse;
import com.welralor.yunshopphone.ui.adapter.holder.WorkViewHolder;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class WorkListAdapter extends AbstractBaseRecyclerAdapter<WorkResponse, WorkViewHolder> {
    public WorkListAdapter(Context context) {
        super(context);
    }
    @Override
    public WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkViewHolder(context, LayoutInflater.from(context)
                .inflate(R.layout.layout_work_list_item, parent, false));
    }

    /**
     * Callback that receives the work entry a user picks from this list.
     */
    public interface OnWorkClickListener {
        void onWorkClick(WorkResponse work);
    }
}
