/*
 * Shows a paged list of products on one tab of the pick screen, filtered either by a parent and
 * sub-category chosen in a side panel or by a search keyword. Categories are fetched first.
 * showProductCategory checks the first parent and, if it has sub-categories, clicks the first one,
 * which resets paging and calls load. A pull from the top reloads page 1 and replaces the list; a
 * pull from the bottom asks for the next page and appends it. Results come back through
 * showProduct or onError, which depend on mIsRefresh and mPage being set before each request, and
 * the shared cart set is emptied whenever the list is replaced.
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
import com.welralor.yunshopphone.network.response.ProductCategoryResponse;
import com.welralor.yunshopphone.network.response.ProductResponse;
import com.welralor.yunshopphone.presenter.ProductListPresenter;
import com.welralor.yunshopphone.ui.SearchActonMode;
import com.welralor.yunshopphone.ui.activity.PickSKUActivity;
import com.welralor.yunshopphone.ui.adapter.OnSKUCategoryClickListener;
import com.welralor.yunshopphone.ui.adapter.ProductListAdapter;
import com.welralor.yunshopphone.ui.adapter.SKUCategoryAdapter;
import com.welralor.yunshopphone.ui.adapter.SKUSubCategoryAdapter;
import com.welralor.yunshopphone.view.ProductListView;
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
public class ProductListFragment extends TabFragment<ProductListPresenter> implements ProductListView, SwipyRefreshLayout.OnRefreshListener, OnListItemClickListener<String>, SearchActonMode.OnSearchCallback {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.pull)
    SwipyRefreshLayout mPull;
    @BindView(R.id.category)
    RecyclerView mCategory;
    @BindView(R.id.subCategory)
    RecyclerView mSubCategory;
    @BindView(R.id.categories)
    LinearLayout mCategories;
    @BindView(R.id.empty)
    View mEmpty;

    /**
     * The picked sub-category, or null until one is clicked; when its id is 0, the tab title uses
     * the parent's name.
     */
    private Category mSelectedCategory;
    /**
     * The checked parent category, set to the first parent when categories arrive and changed by
     * every parent click.
     */
    private Category mParentCategory;
    private ProductListAdapter mAdapter;
    private SKUCategoryAdapter mCategoryAdapter;
    private SKUSubCategoryAdapter mSubCategoryAdapter;

    /**
     * Cart items passed in through the constructor and handed to the list adapter; emptied
     * whenever a page-1 result replaces the list.
     */
    private Set<ShoppingCartItem> mCart;
    /**
     * Recent-keyword list shown in the keyword container while the search field has focus;
     * clicking a keyword runs that search again.
     */
    private KeywordListFragment mKeywordFragment = new KeywordListFragment();
    /**
     * Search menu item, looked up each time the menu is prepared; onListItemClick passes it to
     * onOptionsItemSelected to open the search mode.
     */
    private MenuItem mSearch;
    private SearchActonMode mSearchActonMode;

    /**
     * Current search keyword; null means no search, and a non-empty value replaces the category
     * filter in load.
     */
    private String mKeyword;
    /**
     * Page number sent with each request, counting from 1: reset to 1 on a refresh, raised by each
     * bottom pull, and lowered again when a next page fails.
     */
    private int mPage;

    /**
     * Whether the pending result replaces the list (true) or is appended to it; set just before
     * each load and read when the result or error comes back.
     */
    private boolean mIsRefresh;

    /**
     * For the system, which recreates a fragment with no arguments (after a rotation, say). Such a
     * copy gets a set of its own; the screen shows its own fragments, which hold the shared sets.
     */
    public ProductListFragment() {
        this(new HashSet<>());
    }

    /**
     * The set is kept as given, so items this fragment adds or clears are seen by every other
     * holder of the same set.
     */
    public ProductListFragment(Set<ShoppingCartItem> cart) {
        mCart = cart;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called and the search
        // item never appears.
        setHasOptionsMenu(true);
        // The adapters belong to the fragment rather than its view, so a loaded list outlives a
        // view rebuild; onActivityCreated depends on that to skip reloading.
        mAdapter = new ProductListAdapter(getContext(), mCart, getChildFragmentManager());
        mCategoryAdapter = new SKUCategoryAdapter(getContext(), mOnSKUCategoryClickListener);
        mSubCategoryAdapter = new SKUSubCategoryAdapter(getContext(), mOnSKUSubCategoryClickListener);
        mKeywordFragment.setOnListItemClickListener(this);
        mSearchActonMode = new SearchActonMode(getContext(), this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_product, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mSearch = menu.findItem(R.id.productSearch);
    }

    /**
     * Sets the title of tab 2. It shows the plain product label while no sub-category is picked or
     * a keyword is active; otherwise it shows the formatted label with the sub-category's name, or
     * with the parent's name when the sub-category id is 0. The cast requires the host activity to
     * be a PickSKUActivity.
     */
    private void invalidateCategoryName() {
        ((PickSKUActivity) getActivity()).setTabText(2, mSelectedCategory == null || !TextUtils.isEmpty(mKeyword) ? getString(R.string.tab_product) : getString(R.string.tab_format_product, (0 == mSelectedCategory.getId()) ? mParentCategory.getName() : mSelectedCategory.getName()));
    }

    @Override
    protected ProductListPresenter onCreatePresenter() {
        return new ProductListPresenter(this);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_product_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Removing the divider before adding it keeps it among the list's decorations only once,
        // even if this runs again on the same list.
        mList.removeItemDecoration(mListDivider);
        mList.addItemDecoration(mListDivider);
        mPull.setOnRefreshListener(this);
        // Both directions are enabled: the top pull refreshes and the bottom pull loads the next
        // page (see onRefresh).
        mPull.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mCategory.setAdapter(mCategoryAdapter);
        mCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mSubCategory.setAdapter(mSubCategoryAdapter);
        mSubCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A new view starts without a search, so a keyword left over from a previous view no
        // longer filters the next load.
        mKeyword = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Categories are requested only when the list is empty; a list the adapter kept across a
        // view rebuild is shown as it is.
        if (0 == mAdapter.getItemCount()) {
            loadCategory();
        }
        invalidateCategoryName();
    }

    /**
     * Nothing is requested until a category or a keyword is set. Without a keyword, the request
     * uses both the parent and the sub-category ids, 0 for one not picked (such as a parent
     * without sub-categories).
     */
    private void load(boolean showLoadIndicator) {
        // An empty keyword still passes this check and takes the category branch below, because
        // TextUtils.isEmpty treats it like null.
        if (mParentCategory != null || mSelectedCategory != null || mKeyword != null) {
            if (TextUtils.isEmpty(mKeyword)) {
                getPresenter().loadProduct(showLoadIndicator, mKeyword,
                        mParentCategory == null ? 0L : mParentCategory.getId(),
                        mSelectedCategory == null ? 0L : mSelectedCategory.getId(), mPage);
            } else {
                // a keyword search is not limited to a category
                getPresenter().loadProduct(showLoadIndicator, mKeyword,
                        0L, 0L, mPage);
            }
        }
    }

    private void loadCategory() {
        // true shows the load indicator; the categories arrive in showProductCategory.
        getPresenter().loadProductCategory(true);
    }

    @Override
    public void showProduct(List<ProductResponse> data) {
        mPull.setRefreshing(false);
        // Each product is wrapped in a new cart item, so rows never share items with earlier
        // pages.
        List<ShoppingCartItem<ProductResponse>> resolvedProduct = new ArrayList<>();
        for (ProductResponse sku : data) {
            ShoppingCartItem<ProductResponse> item = new ShoppingCartItem<>();
            item.sku = sku;
            resolvedProduct.add(item);
        }
        // A page-1 result replaces the list and empties the shared cart set with it. A later page
        // is appended, and an empty page only shows the no-more-data toast.
        if (mIsRefresh) {
            mAdapter.setData(resolvedProduct);
            mCart.clear();
        } else {
            mAdapter.addData(resolvedProduct);
            if (data == null || data.size() == 0) {
                showToast(R.string.notification_no_more_data);
            }
        }
        // The stash-update broadcast goes out after every result, whether or not the cart set was
        // emptied.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.BROADCAST_STASH_UPDATE);
        // The empty view reflects the whole list after the merge, not just this page.
        mEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProductCategory(List<ProductCategoryResponse> data) {
        // A null or empty category list leaves both panels and the product list unchanged.
        if (data != null && data.size() > 0) {
            mCategoryAdapter.setData(data);
            ProductCategoryResponse first = data.get(0);
            // The first parent is checked and stored before the sub-category click below, because
            // load reads mParentCategory for the request.
            first.setChecked(true);
            mParentCategory = first;
            List<ProductCategoryResponse> firstSub = first.subCategory;
            mSubCategoryAdapter.setData(firstSub);
            // Clicking the first sub-category through the listener that user clicks use starts the
            // first product load. A first parent with no sub-categories starts no load.
            if (firstSub != null && firstSub.size() > 0) {
                mOnSKUSubCategoryClickListener.onSKUCategoryClick(0, firstSub.get(0));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        mPull.setRefreshing(false);
        // A failed next page is asked for again by the next pull.
        if (!mIsRefresh) {
            // For example, a bottom pull from page 2 asks for page 3; if that fails, mPage drops
            // back to 2, so the next bottom pull asks for 3 again.
            --mPage;
        }
    }

    @Override
    public void onTabReselected() {
        if (TextUtils.isEmpty(mKeyword)) {
            // Reselecting the tab toggles the category panel. While a keyword is active, the panel
            // is left as it is.
            mCategories.setVisibility(View.GONE == mCategories.getVisibility() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A parent click only moves the check mark and shows that parent's sub-categories. No products
     * load, and mSelectedCategory keeps the earlier sub-category until a new one is clicked.
     */
    private OnSKUCategoryClickListener mOnSKUCategoryClickListener = new OnSKUCategoryClickListener() {

        @Override
        public void onSKUCategoryClick(int index, Category category) {
            // Clearing every check first leaves exactly one parent checked.
            mCategoryAdapter.unselectAll();
            category.setChecked(true);
            mCategoryAdapter.notifyDataSetChanged();
            mParentCategory = category;
            mSubCategoryAdapter.setData(category.getSubCategories());
        }
    };

    /**
     * A sub-category click starts a fresh category browse: it drops any keyword, goes back to page
     * 1 in replace mode, loads with the indicator, hides the panel and updates the tab title.
     */
    private OnSKUCategoryClickListener mOnSKUSubCategoryClickListener = new OnSKUCategoryClickListener() {

        @Override
        public void onSKUCategoryClick(int index, Category category) {
            mSelectedCategory = category;
            mSubCategoryAdapter.unselectAll();
            category.setChecked(true);
            mSubCategoryAdapter.notifyDataSetChanged();
            // Page and replace mode are set before load because showProduct and onError read them
            // when the answer arrives.
            mPage = 1;
            mIsRefresh = true;
            // Clearing the keyword makes load take the category branch with both ids.
            mKeyword = null;
            load(true);
            mCategories.setVisibility(View.GONE);
            invalidateCategoryName();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.productSearch:
                ((AppCompatActivity) getActivity()).startSupportActionMode(mSearchActonMode);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull restarts at page 1 and replaces the list; a bottom pull moves to the next
        // page and appends it.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mIsRefresh = true;
            mPage = 1;
        } else {
            mIsRefresh = false;
            ++mPage;
        }
        load(false);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // While the search field has focus, the keyword list fills the keyword container; when
        // focus is lost, it is detached.
        if (hasFocus) {
            FragmentUtils.switchToFragment(getFragmentManager(), R.id.keywordContainer, mKeywordFragment);
        } else {
            FragmentUtils.detachAllFragments(getFragmentManager(), R.id.keywordContainer);
        }
    }

    @Override
    public void onListItemClick(String keyword) {
        // Opens the search mode by the same path as the menu item, then sets the query with submit
        // on, so the keyword runs as if typed. mSearch must already be set by
        // onPrepareOptionsMenu.
        onOptionsItemSelected(mSearch);
        mSearchActonMode.setQuery(keyword, true);
    }

    @Override
    public void onPrepareEditView(EditText edit) {
        edit.setHint(R.string.hint_search_product);
    }

    @Override
    public void onPerformSearch(String content) {
        // The keyword is saved in the recent list, pulling is enabled, and the search replaces the
        // list starting from page 1.
        mKeywordFragment.addKeyword(content);
        mPull.setEnabled(true);
        mKeyword = content;
        mIsRefresh = true;
        mPage = 1;
        load(true);
        FragmentUtils.detachAllFragments(getFragmentManager(), R.id.keywordContainer);
        // While a keyword is set, the tab title falls back to the plain product label.
        invalidateCategoryName();
    }

    @Override
    public void onCloseSearch() {
        // Only a search that actually ran forces a reload. Once the keyword is cleared, load uses
        // the stored category ids again; closing without a search leaves the list alone.
        if (mKeyword != null) {
            mKeyword = null;
            mIsRefresh = true;
            mPage = 1;
            load(true);
        }
        FragmentUtils.detachAllFragments(getFragmentManager(), R.id.keywordContainer);
        invalidateCategoryName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The search action mode is closed together with the view, so it is not left showing over
        // a fragment with no views.
        mSearchActonMode.close();
    }
}
