/*
 * Shows one saved search keyword with a delete button. Tapping the row hands the keyword text to
 * the optional listener; tapping delete runs a database delete as a TaskFragment task and, when it
 * completes, removes that keyword from the adapter's data and redraws the list. The database
 * accessor comes from the shared components that BaseViewHolder injects.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.database.table.Keywords;
import com.welralor.yunshopphone.model.OnListItemClickListener;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;
import me.evvedor.toolkit.task.TaskFragment;

public class KeywordViewHolder extends BaseViewHolder<Keywords> implements View.OnClickListener {
    @BindView(R.id.keyword)
    TextView mKeyword;
    @BindView(R.id.delete)
    ImageButton mDelete;
    /**
     * Held so the delete callback can change the shared item list and refresh it.
     */
    private AbstractBaseRecyclerAdapter<Keywords, KeywordViewHolder> mAdapter;
    private OnListItemClickListener<String> mListener;
    public KeywordViewHolder(Context context, View itemView, OnListItemClickListener<String> listener,
                             AbstractBaseRecyclerAdapter<Keywords, KeywordViewHolder> adapter) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        mAdapter = adapter;
        // The row and the delete button share one handler, which tells them apart by view id.
        itemView.setOnClickListener(this);
        // mDelete is only set after ButterKnife.bind above, so this line must follow it.
        mDelete.setOnClickListener(this);
        mListener = listener;
    }

    @Override
    public void onBind() {
        mKeyword.setText(getData().keyword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                // The keyword is taken now, since the holder may show another row when the task
                // completes. The context must be a FragmentActivity for this cast to succeed.
                final Keywords keywords = getData();
                TaskFragment.startTask((FragmentActivity) context,
                        mSharedComponents.mDatabaseAccessor.deleteKeyword(keywords),
                        new TaskFragment.OnTaskCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Boolean result) {
                                // Removal finds the entry through the list's own matching of
                                // Keywords objects.
                                mAdapter.getData().remove(keywords);
                                // The whole list is redrawn, since the removed position is not
                                // tracked.
                                mAdapter.notifyDataSetChanged();
                            }
                        }, null, true);
                break;
            default:
                // Any other id here is the row itself, which passes only the keyword text.
                if (mListener != null) mListener.onListItemClick(getData().keyword);
                break;
        }
    }
}
