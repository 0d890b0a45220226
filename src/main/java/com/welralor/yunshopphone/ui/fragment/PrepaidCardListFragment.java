/*
 * Tab that lists a customer's prepaid cards, loading them through the presenter with the stored
 * customer id and supporting swipe refresh. Each card is wrapped in a new ShoppingCartItem for the
 * adapter. The cart set comes from the constructor and is shared with the adapter; every new list
 * clears it and sends a stash-update broadcast so listeners can recount. Setting a customer id
 * reloads at once only while the fragment is attached.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.broadcast.Broadcasts;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.response.CardResponse;
import com.welralor.yunshopphone.presenter.PrepaidCardListPresenter;
import com.welralor.yunshopphone.ui.adapter.PrepaidCardListAdapter;
import com.welralor.yunshopphone.view.PrepaidCardListView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Suppressed because the fragment takes its cart through a constructor argument instead of a
 * bundle.
 */
@SuppressLint("ValidFragment")
public class PrepaidCardListFragment extends TabFragment<PrepaidCardListPresenter> implements
        PrepaidCardListView, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.pull)
    SwipyRefreshLayout mPull;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.empty)
    View mEmpty;
    private long mCustomerId;
    private PrepaidCardListAdapter mAdapter;
    /**
     * Shared with the caller and the adapter; cleared whenever a new card list arrives, so each
     * list starts with no selections.
     */
    private Set<ShoppingCartItem> mCart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter gets the same set, so its selections land in the caller's set.
        mAdapter = new PrepaidCardListAdapter(getContext(), mCart, getChildFragmentManager());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(mAdapter);
        mList.removeItemDecoration(mListDivider);
        mList.addItemDecoration(mListDivider);
        mPull.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads only when the adapter is empty, so returning to the tab keeps the current list.
        if (mAdapter.getItemCount() == 0) {
            load(true);
        }
    }

    /**
     * For the system, which recreates a fragment with no arguments (after a rotation, say). Such a
     * copy gets a set of its own; the screen shows its own fragments, which hold the shared sets.
     */
    public PrepaidCardListFragment() {
        this(new HashSet<>());
    }

    public PrepaidCardListFragment(Set<ShoppingCartItem> cart) {
        mCart = cart;
    }

    @Override
    protected PrepaidCardListPresenter onCreatePresenter() {
        return new PrepaidCardListPresenter(this);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_prepaid_card_list, container, false);
    }

    private void load(boolean showLoadIndicator) {
        // mCustomerId is 0 until setCustomerId is called, and that is the id sent if loading
        // starts first.
        getPresenter().loadPrepaidCards(showLoadIndicator, mCustomerId);
    }

    public void setCustomerId(long customerId) {
        mCustomerId = customerId;
        // Reloads right away for the new customer while attached; otherwise the id is stored for
        // the next load or refresh.
        if (isAdded() && !isDetached()) {
            load(true);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // No separate load indicator, since the swipe spinner already shows progress.
        load(false);
    }

    @Override
    public void showPrepaidCards(List<CardResponse> data) {
        // Stops the swipe spinner whether this load came from a refresh or not.
        mPull.setRefreshing(false);
        List<ShoppingCartItem<CardResponse>> resolvedData = new ArrayList<>();
        for (CardResponse sku : data) {
            ShoppingCartItem<CardResponse> item = new ShoppingCartItem<>();
            item.sku = sku;
            resolvedData.add(item);
        }
        mAdapter.setData(resolvedData);
        // Cleared after the new data is set, so cart entries from the earlier list are dropped.
        mCart.clear();
        mEmpty.setVisibility(0 == mAdapter.getItemCount() ? View.VISIBLE : View.GONE);
        // Sent after the cart is cleared so receivers see the empty selection.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.BROADCAST_STASH_UPDATE);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Also stops the spinner on failure, or it would keep spinning.
        mPull.setRefreshing(false);
    }

    @Override
    public void onTabReselected() {

    }
}
