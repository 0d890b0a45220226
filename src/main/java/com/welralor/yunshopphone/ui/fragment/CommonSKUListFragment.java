/*
 * Lists the common SKUs in a pull-to-refresh list backed by a shared cart set, with a category
 * panel that filters them by type. Loading goes through the presenter. Results come back in
 * showCommons, which clears the cart, rebuilds the items, toggles the empty view and broadcasts a
 * stash update. A common-change broadcast or a pull triggers a quiet reload. Picking a category
 * sets the adapter type, hides the panel and puts the category name into tab 0 of PickSKUActivity.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.broadcast.Broadcasts;
import com.welralor.yunshopphone.model.Category;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.model.SimpleCategory;
import com.welralor.yunshopphone.network.response.CommonSKUResponse;
import com.welralor.yunshopphone.presenter.CommonSKUListPresenter;
import com.welralor.yunshopphone.ui.activity.PickSKUActivity;
import com.welralor.yunshopphone.ui.adapter.CommonSKUListAdapter;
import com.welralor.yunshopphone.ui.adapter.OnSKUCategoryClickListener;
import com.welralor.yunshopphone.ui.adapter.SKUSubCategoryAdapter;
import com.welralor.yunshopphone.view.CommonSKUListView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Silences the lint check that objects to a fragment constructor taking arguments, as the cart
 * constructor does.
 */
@SuppressLint("ValidFragment")
public class CommonSKUListFragment
        extends TabFragment<CommonSKUListPresenter>
        implements CommonSKUListView,
        SwipyRefreshLayout.OnRefreshListener,
        OnSKUCategoryClickListener {

    @BindView(R.id.list)         RecyclerView         mList;
    @BindView(R.id.pull)         SwipyRefreshLayout   mPull;
    @BindView(R.id.category)     RecyclerView         mCategory;
    @BindView(R.id.categories)   LinearLayout         mCategories;
    @BindView(R.id.empty)        android.view.View    mEmpty;
    private CommonSKUListAdapter mAdapter;
    private SKUSubCategoryAdapter mCategoryAdapter;
    /**
     * The same set is handed to the adapter and, through the constructor, shared with the creator.
     * showCommons empties it on every load.
     */
    private Set<ShoppingCartItem> mCart;
    private String mSelectedCategoryName;
    /**
     * Reloads without the load indicator on each FILTER_COMMON_CHANGE broadcast, from onCreate
     * until onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load(false);
        }
    };

    /**
     * For the system, which recreates a fragment with no arguments (after a rotation, say). Such a
     * copy gets a set of its own; the screen shows its own fragments, which hold the shared sets.
     */
    public CommonSKUListFragment() {
        this(new HashSet<>());
    }

    public CommonSKUListFragment(Set<ShoppingCartItem> cart) {
        mCart = cart;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters are built once per fragment rather than per view, so their data outlives a
        // view recreation. The list adapter gets the same cart set and the child fragment manager.
        mAdapter = new CommonSKUListAdapter(getContext(), mCart, getChildFragmentManager());
        mCategoryAdapter = new SKUSubCategoryAdapter(getContext(), this);
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mReceiver, Broadcasts.FILTER_COMMON_CHANGE);
        // The first entry of the category array is the starting selection, and it matches the
        // entry checked in onActivityCreated.
        mSelectedCategoryName = getResources().getStringArray(R.array.common_category)[0];
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no broadcast reaches the fragment after it
        // is destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }

    @Override
    protected CommonSKUListPresenter onCreatePresenter() {
        return new CommonSKUListPresenter(this);
    }

    @Override
    protected android.view.View onCreateRootView(LayoutInflater inflater, ViewGroup container,
                                                 Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_common_sku_list, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mList.setLayoutManager(new LinearLayoutManager(getContext(),
                                                       LinearLayoutManager.VERTICAL,
                                                       false));
        mList.setAdapter(mAdapter);
        // BaseFragment reuses the root view, so this may run again on the same list. Removing
        // first keeps the divider from being added twice.
        mList.removeItemDecoration(mListDivider);
        mList.addItemDecoration(mListDivider);
        mPull.setOnRefreshListener(this);
        mCategory.setLayoutManager(new LinearLayoutManager(getContext(),
                                                           LinearLayoutManager.VERTICAL,
                                                           false));
        mCategory.setAdapter(mCategoryAdapter);
        invalidateCategoryName();
    }

    private void invalidateCategoryName() {
        ((PickSKUActivity) getActivity()).setTabText(0,
                                                     TextUtils
                                                             .isEmpty(mSelectedCategoryName) ?
                                                     getString(R.string.tab_common_sku) :
                                                     getString(R.string.tab_format_common_sku,
                                                               mSelectedCategoryName));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads with the indicator only while the adapter is empty, so a view recreation with
        // items already present does not reload.
        if (mAdapter.getItemCount() == 0) {
            load(true);
        }
        // Each category's id is its array index, and only index 0 starts checked. The list is
        // filled once because the adapter outlives the view.
        if (mCategoryAdapter.getItemCount() == 0) {
            String[] categories = getResources().getStringArray(R.array.common_category);
            for (int i = 0; i < categories.length; i++) {
                SimpleCategory category = new SimpleCategory(i, categories[i]);
                category.setChecked(i == 0);
                mCategoryAdapter.addData(category);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Stops the spinner on failure so that a later pull can start a new one.
        mPull.setRefreshing(false);
    }

    @Override
    public void showCommons(List<CommonSKUResponse> data) {
        mPull.setRefreshing(false);
        // Old selections are dropped on every load, and the broadcast at the end lets the stash
        // listeners refresh.
        mCart.clear();
        List<ShoppingCartItem<CommonSKUResponse>> items = new ArrayList<>();
        // Null data is treated as an empty result: the list empties and the empty view shows.
        if (data != null) {
            for (CommonSKUResponse sku : data) {
                ShoppingCartItem<CommonSKUResponse> item = new ShoppingCartItem<>();
                item.sku = sku;
                items.add(item);
            }
        }
        mAdapter.setData(items);
        mEmpty.setVisibility(mAdapter.getItemCount() == 0 ? android.view.View.VISIBLE
                                                          : android.view.View.GONE);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.BROADCAST_STASH_UPDATE);
    }

    private void load(boolean showLoadIndicator) {
        getPresenter().loadCommons(showLoadIndicator);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        load(false);
    }

    @Override
    public void onTabReselected() {
        // The field is null until ButterKnife binds the view, so a reselect before then does
        // nothing. Otherwise each reselect flips the panel between shown and hidden.
        if (mCategories != null) {
            mCategories.setVisibility(mCategories.getVisibility() == android.view.View.GONE ?
                                      android.view.View.VISIBLE :
                                      android.view.View.GONE);
        }
    }

    @Override
    public void onSKUCategoryClick(int position, Category category) {
        mCategoryAdapter.unselectAll();
        category.setChecked(true);
        // Category ids follow the order of R.array.common_category
        switch ((int) category.getId()) {
            case 0:
                mAdapter.setType(null);
                break;
            case 1:
                mAdapter.setType("product");
                break;
            case 2:
                mAdapter.setType("service");
                break;
        }
        // The panel closes after a choice. notifyDataSetChanged redraws the check marks cleared by
        // unselectAll.
        mCategories.setVisibility(android.view.View.GONE);
        mCategoryAdapter.notifyDataSetChanged();
        mSelectedCategoryName = category.getName();
        invalidateCategoryName();
    }
}
