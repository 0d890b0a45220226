/*
 * Shows the card coupons in a pull-to-refresh list. The presenter loads them and hands them back
 * through showCoupons. The adapter is created once per fragment, so a recreated view reuses loaded
 * coupons. A load with the indicator happens only while the list is still empty. A pull reloads
 * quietly, and an error just ends the spinner.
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
import com.welralor.yunshopphone.presenter.CouponPresenter;
import com.welralor.yunshopphone.ui.adapter.CouponAdapter;
import com.welralor.yunshopphone.view.CouponView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class CouponFragment
        extends PresenterFragment<CouponPresenter>
        implements CouponView,
        SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.list) RecyclerView mList;
    @BindView(R.id.pull) SwipyRefreshLayout mPull;
    private CouponAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than with the view, so the coupons already loaded stay across
        // view recreations.
        mAdapter = new CouponAdapter(getContext());
    }

    @Override
    protected CouponPresenter onCreatePresenter() {
        return new CouponPresenter(this);
    }

    @Override
    protected android.view.View onCreateRootView(LayoutInflater inflater, ViewGroup container,
                                                 Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_coupon, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mList.setLayoutManager(new LinearLayoutManager(getContext(),
                                                       LinearLayoutManager.VERTICAL,
                                                       false));
        mList.setAdapter(mAdapter);
        // Registers the pull listener that drives onRefresh.
        mPull.setOnRefreshListener(this);
    }

    @Override
    public void showCoupons(CardCouponListResponse.Coupons data) {
        // The spinner stops before the list is replaced, whether the load came from a pull or from
        // the first call.
        mPull.setRefreshing(false);
        // The adapter gets the item list exactly as it arrived.
        mAdapter.setData(data.item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty adapter means nothing has been loaded yet. On a recreated view with coupons
        // present, nothing is loaded again.
        if (mAdapter.getItemCount() == 0) {
            load(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Ending the spinner on failure lets the user pull again.
        mPull.setRefreshing(false);
    }

    private void load(boolean showLoadIndicator) {
        getPresenter().loadCoupons(showLoadIndicator);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // A pull reloads without the full load indicator.
        load(false);
    }
}
