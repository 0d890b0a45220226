/*
 * Shows the services of one category at a time on another tab of the pick screen. A single request
 * returns all categories together with their services. showService fills the category panel and
 * selects the first category. Each category click wraps that category's services into cart items
 * once, keeps them on the category, and shows them. Pulls and searches repeat the same request,
 * with or without the keyword, and every result empties the shared cart set and selects the first
 * category again.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.broadcast.Broadcasts;
import com.welralor.yunshopphone.model.Category;
import com.welralor.yunshopphone.model.OnListItemClickListener;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.response.ServiceCategoryResponse;
import com.welralor.yunshopphone.network.response.ServiceResponse;
import com.welralor.yunshopphone.presenter.ServiceListPresenter;
import com.welralor.yunshopphone.ui.SearchActonMode;
import com.welralor.yunshopphone.ui.activity.PickSKUActivity;
import com.welralor.yunshopphone.ui.adapter.OnSKUCategoryClickListener;
import com.welralor.yunshopphone.ui.adapter.SKUSubCategoryAdapter;
import com.welralor.yunshopphone.ui.adapter.ServiceListAdapter;
import com.welralor.yunshopphone.view.ServiceListView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.evvedor.toolkit.util.FragmentUtils;

/**
 * The lint check is suppressed because the cart set is passed through a constructor argument
 * rather than a bundle.
 */
@SuppressLint("ValidFragment")
public class ServiceListFragment extends TabFragment<ServiceListPresenter> implements ServiceListView, SwipyRefreshLayout.OnRefreshListener, OnSKUCategoryClickListener, OnListItemClickListener<String>, SearchActonMode.OnSearchCallback {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.pull)
    SwipyRefreshLayout mPull;
    @BindView(R.id.category)
    RecyclerView mCategory;
    @BindView(R.id.categories)
    LinearLayout mCategories;
    @BindView(R.id.empty)
    View mEmpty;

    private ServiceListAdapter mAdapter;
    private SKUSubCategoryAdapter mCategoryAdapter;

    /**
     * Cart items passed in through the constructor and handed to the list adapter; emptied after
     * every service result.
     */
    private Set<ShoppingCartItem> mCart;

    private KeywordListFragment mKeywordFragment = new KeywordListFragment();
    private MenuItem mSearch;
    private SearchActonMode mSearchActonMode;

    private String mKeyword;
    /**
     * Name of the last picked category, used for the title of tab 3; null until the first pick.
     */
    private String mSelectedCategoryName;

    /**
     * For the system, which recreates a fragment with no arguments (after a rotation, say). Such a
     * copy gets a set of its own; the screen shows its own fragments, which hold the shared sets.
     */
    public ServiceListFragment() {
        this(new HashSet<>());
    }

    public ServiceListFragment(Set<ShoppingCartItem> cart) {
        mCart = cart;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mAdapter = new ServiceListAdapter(getContext(), mCart, getChildFragmentManager());
        // The fragment handles category clicks itself, so a user click and the first-category pick
        // in showService run the same code.
        mCategoryAdapter = new SKUSubCategoryAdapter(getContext(), this);
        mKeywordFragment.setOnListItemClickListener(this);
        mSearchActonMode = new SearchActonMode(getContext(), this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request is made only when the list is empty, so a list the adapter kept across
        // a view rebuild is not fetched again.
        if (0 == mAdapter.getItemCount()) {
            load(true);
        }
        invalidateCategoryName();
    }

    @Override
    public void showService(List<ServiceCategoryResponse> data) {
        mPull.setRefreshing(false);
        // A null or empty result leaves the panel and list as they were, but the cart set is still
        // emptied and the broadcast is still sent.
        if (data != null && data.size() > 0) {
            mCategoryAdapter.setData(data);
            // Picking the first category shows its services, hides the panel and updates the tab
            // title.
            onSKUCategoryClick(0, data.get(0));
        }
        mCart.clear();
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.BROADCAST_STASH_UPDATE);
    }

    /**
     * Sets the title of tab 3 to the plain service label until a category is picked, then to the
     * formatted label with its name. Unlike the product tab, an active keyword does not change it.
     */
    private void invalidateCategoryName() {
        ((PickSKUActivity) getActivity()).setTabText(3, TextUtils.isEmpty(mSelectedCategoryName) ? getString(R.string.tab_service) : getString(R.string.tab_format_service, mSelectedCategoryName));
    }

    @Override
    protected ServiceListPresenter onCreatePresenter() {
        return new ServiceListPresenter(this);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_service_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mList.removeItemDecoration(mListDivider);
        mList.addItemDecoration(mListDivider);
        mPull.setOnRefreshListener(this);
        mCategory.setAdapter(mCategoryAdapter);
        mCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mKeyword = null;
    }

    /**
     * There is no paging: the keyword, or null for none, is the only filter sent.
     */
    private void load(boolean showLoadIndicator) {
        getPresenter().loadService(showLoadIndicator, mKeyword);
    }

    @Override
    public void onTabReselected() {
        // The panel toggles whether or not a keyword is active.
        mCategories.setVisibility(View.GONE == mCategories.getVisibility() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The pull direction is ignored; every pull repeats the full request.
        load(false);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        mPull.setRefreshing(false);
    }

    @Override
    public void onSKUCategoryClick(int index, Category category) {
        mCategoryAdapter.unselectAll();
        category.setChecked(true);
        mCategoryAdapter.notifyDataSetChanged();
        // The cast expects the category to come from showService's list, which is the only data
        // given to this adapter here.
        ServiceCategoryResponse serviceCategory = (ServiceCategoryResponse) category;
        // wrap the category's services into cart items once and reuse them afterwards
        if (serviceCategory.resolvedService == null) {
            serviceCategory.resolvedService = new ArrayList<>();
            for (ServiceResponse sku : serviceCategory.service) {
                ShoppingCartItem<ServiceResponse> item = new ShoppingCartItem<>();
                item.sku = sku;
                serviceCategory.resolvedService.add(item);
            }
        }
        // On later clicks the cached items are reused, until a new response brings new category
        // objects.
        mAdapter.setData(serviceCategory.resolvedService);
        mCategories.setVisibility(View.GONE);
        // The empty view shows when the picked category has no services.
        mEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // The name is stored before the title update below reads it.
        mSelectedCategoryName = category.getName();
        invalidateCategoryName();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_service, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mSearch = menu.findItem(R.id.serviceSearch);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.serviceSearch:
                ((AppCompatActivity) getActivity()).startSupportActionMode(mSearchActonMode);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FragmentUtils.switchToFragment(getFragmentManager(), R.id.keywordContainer, mKeywordFragment);
        } else {
            FragmentUtils.detachAllFragments(getFragmentManager(), R.id.keywordContainer);
        }
    }

    @Override
    public void onListItemClick(String keyword) {
        // Opens the search mode by the same path as the menu item, then submits the keyword;
        // mSearch must already be set by onPrepareOptionsMenu.
        onOptionsItemSelected(mSearch);
        mSearchActonMode.setQuery(keyword, true);
    }

    @Override
    public void onPrepareEditView(EditText edit) {
        edit.setHint(R.string.hint_search_service);
    }

    @Override
    public void onPerformSearch(String content) {
        mKeywordFragment.addKeyword(content);
        mPull.setEnabled(true);
        mKeyword = content;
        // The search repeats the whole category request with the keyword, and the result selects
        // the first category again.
        load(true);
        FragmentUtils.detachAllFragments(getFragmentManager(), R.id.keywordContainer);
    }

    @Override
    public void onCloseSearch() {
        // Only a search that actually ran triggers a reload without a keyword; closing without one
        // leaves the list alone.
        if (mKeyword != null) {
            mKeyword = null;
            load(true);
        }
        FragmentUtils.detachAllFragments(getFragmentManager(), R.id.keywordContainer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The search action mode is closed together with the view, so it is not left showing over
        // a fragment with no views.
        mSearchActonMode.close();
    }
}
