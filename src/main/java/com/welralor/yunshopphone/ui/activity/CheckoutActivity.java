package com.welralor.yunshopphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.WorkListResponse;
import com.welralor.yunshopphone.presenter.CheckoutPresenter;
import com.welralor.yunshopphone.ui.adapter.WorkListAdapter;
import com.welralor.yunshopphone.view.CheckoutView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * Unpaid work orders waiting for checkout, for accounts with payment ability. A tap on a row opens
 * the work operation dialog (cash, debt...). A top pull reloads page 1, and a bottom pull appends
 * the next page.
 */
public class CheckoutActivity extends PresenterActivity<CheckoutPresenter> implements CheckoutView, SwipyRefreshLayout.OnRefreshListener {

    private static final String TYPE_UNPAYED = "unpayed";
    @BindView(R.id.pull)
    SwipyRefreshLayout mPull;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.empty)
    View mEmpty;
    private WorkListAdapter mAdapter;
    /**
     * 1-based page index. load always asks for 20 items per page.
     */
    private int mPage = 1;
    /**
     * true replaces the adapter data with the next response; false appends to it.
     */
    private boolean mIsRefresh = true;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CheckoutActivity.class);
        return intent;
    }

    @Override
    protected CheckoutPresenter onCreatePresenter() {
        return new CheckoutPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rows' dialogs need this activity as the adapter's context.
        mAdapter = new WorkListAdapter(this);
        setTitle(R.string.title_checkout);
        setContentView(R.layout.activity_checkout);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.bind(this);
        mList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(mAdapter);
        mPull.setOnRefreshListener(this);
        // BOTH is needed so a bottom pull reaches onRefresh and loads the next page.
        mPull.setDirection(SwipyRefreshLayoutDirection.BOTH);
    }

    /**
     * Reloads page 1 on every resume, so orders checked out on other screens drop off the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    private void load(boolean showIndicator) {
        getPresenter().loadWork(null, TYPE_UNPAYED, mPage, 20, null, null, showIndicator);
    }

    private void reload() {
        mIsRefresh = true;
        mPage = 1;
        load(true);
    }

    @Override
    public void showWorkList(WorkListResponse data) {
        mPull.setRefreshing(false);
        if (mIsRefresh) {
            mAdapter.setData(data.worklist);
        } else {
            mAdapter.addData(data.worklist);
            // An empty appended page means the end of the list.
            if (data.worklist == null || data.worklist.size() == 0) {
                showToast(R.string.notification_no_more_data);
            }
        }
        mEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        mPull.setRefreshing(false);
        // A failed next page is asked for again by the next pull.
        if (!mIsRefresh) {
            mPage--;
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // TOP restarts at page 1 and replaces the data. Any other direction appends the next page.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mIsRefresh = true;
            mPage = 1;
        } else {
            mIsRefresh = false;
            mPage++;
        }
        load(false);
    }
}
