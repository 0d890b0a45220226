/*
 * Shows the account's VIP cards in a vertical list with swipe-to-refresh. The first load happens
 * once the activity exists, and only when the adapter is still empty. Pulling reloads the list
 * without the presenter's loading indicator, because the pull spinner is already showing.
 * showVipCards and onError both stop that spinner.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.CardCouponListResponse;
import com.welralor.yunshopphone.presenter.VipCardPresenter;
import com.welralor.yunshopphone.ui.adapter.VipCardAdapter;
import com.welralor.yunshopphone.view.VipCardView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class VipCardFragment extends PresenterFragment<VipCardPresenter> implements
        VipCardView, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.pull)
    SwipyRefreshLayout mPull;
    private VipCardAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created in onCreate rather than with the view, so its items outlive a
        // view rebuild. The empty check in onActivityCreated relies on that.
        mAdapter = new VipCardAdapter(getContext());
    }

    @Override
    protected VipCardPresenter onCreatePresenter() {
        return new VipCardPresenter(this);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_vip_card, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(mAdapter);
        mPull.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A rebuilt view that still has cards skips the network. Only the first show, or a
        // previous empty result, fetches again.
        if (mAdapter.getItemCount() == 0) {
            load(true);
        }
    }

    @Override
    public void showVipCards(CardCouponListResponse.VipCards cards) {
        mPull.setRefreshing(false);
        // The whole list is replaced. There is no paging here.
        mAdapter.setData(cards.item);
    }

    private void load(boolean showLoadingIndicator) {
        // The value is true for the first load, which has no pull spinner. It is false for pulls,
        // which already show one.
        getPresenter().loadVipCards(showLoadingIndicator);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The spinner must stop on failure too, or it keeps spinning until the next success.
        mPull.setRefreshing(false);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The direction is ignored, so a pull from either edge reloads the whole list.
        load(false);
    }

}
