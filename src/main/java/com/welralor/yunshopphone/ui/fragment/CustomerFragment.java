/*
 * Shows a paged, searchable list of customers. A SearchActonMode provides the search field, and
 * while that field has focus a KeywordListFragment of earlier keywords occupies keywordContainer.
 * A search sets mKeyword and reloads page 1 through CustomerPresenter, which answers in
 * addCustomers or onError. A pull from the top reloads page 1 and a pull from the bottom asks for
 * the next page, and mIsRefresh decides whether results replace or extend the adapter's data.
 * setKeyword and setOnCustomerClickListener may be called before the fragment is created, and a
 * keyword set as a search is loaded once the activity exists.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.model.OnListItemClickListener;
import com.welralor.yunshopphone.network.response.CustomerResponse;
import com.welralor.yunshopphone.presenter.CustomerPresenter;
import com.welralor.yunshopphone.ui.SearchActonMode;
import com.welralor.yunshopphone.ui.activity.CreateOrderActivity;
import com.welralor.yunshopphone.ui.activity.ScanActivity;
import com.welralor.yunshopphone.ui.adapter.CustomerAdapter;
import com.welralor.yunshopphone.view.CustomerView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import me.evvedor.toolkit.util.FragmentUtils;

public class CustomerFragment extends PresenterFragment<CustomerPresenter> implements CustomerView,
        OnListItemClickListener<String>, SwipyRefreshLayout.OnRefreshListener, SearchActonMode.OnSearchCallback {

    @BindView(R.id.pull)
    SwipyRefreshLayout mPull;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.empty)
    View mEmpty;
    @BindView(R.id.notification)
    View mNotification;

    private SearchActonMode mSearchActonMode;
    private MenuItem mSearch;
    private OnListItemClickListener<CustomerResponse> mOnCustomerClickListener;
    private CustomerAdapter mAdapter;

    /**
     * True while the pending load is for page 1, whose results replace the list. False for a next
     * page, whose results are appended and whose failure makes onError step mPage back.
     */
    private boolean mIsRefresh = true;
    /**
     * 1-based page number passed to the presenter.
     */
    private int mPage = 1;
    private String mKeyword;
    /**
     * Set through setKeyword. mIsScan makes an empty first page finish the activity and open order
     * creation for the keyword, and mIsSearch with a non-empty keyword starts a search in
     * onActivityCreated.
     */
    private boolean mIsScan;
    private boolean mIsSearch;
    /**
     * A single instance that is attached to and detached from keywordContainer as the search field
     * gains and loses focus.
     */
    private KeywordListFragment mKeywordFragment = new KeywordListFragment();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mAdapter = new CustomerAdapter(getActivity(), getChildFragmentManager());
        // The listener may have been set before onCreate, so it is copied into the new adapter
        // here; setOnCustomerClickListener handles later changes.
        mAdapter.setOnListItemClickListener(mOnCustomerClickListener);
        mSearchActonMode = new SearchActonMode(getContext(), this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mKeywordFragment.setOnListItemClickListener(this);
        mList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(mAdapter);
        mPull.setOnRefreshListener(this);
        // BOTH lets a pull from either edge fire onRefresh, and the direction chooses between a
        // reload and the next page.
        mPull.setDirection(SwipyRefreshLayoutDirection.BOTH);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads a preset search once the activity exists. A keyword set without isSearch is not
        // loaded here.
        if (mIsSearch && !TextUtils.isEmpty(mKeyword)) {
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSearchActonMode.close();
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_customer, container, false);
    }

    @Override
    protected CustomerPresenter onCreatePresenter() {
        return new CustomerPresenter(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().setTitle(R.string.title_customer);
        inflater.inflate(R.menu.menu_customer, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The search item is kept so onListItemClick can open search mode as if the user had
        // tapped it.
        mSearch = menu.findItem(R.id.customerSearch);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.customerSearch:
                ((AppCompatActivity) getActivity()).startSupportActionMode(mSearchActonMode);
                break;
            case R.id.customerScan:
                startActivityForResult(ScanActivity.createIntent(getActivity()), 0);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the scanner counts. The value under "CarNumber" becomes the search
        // query and the keyword list is removed, while a cancelled scan changes nothing.
        if (Activity.RESULT_OK == resultCode) {
            mSearchActonMode.setQuery(data.getStringExtra("CarNumber"), true);
            FragmentUtils.detachAllFragments(getChildFragmentManager(), R.id.keywordContainer);
        }
    }

    private void load(boolean showIndicator) {
        getPresenter().loadCustomers(mKeyword, mPage, showIndicator);
    }

    @Override
    public void addCustomers(List<CustomerResponse> customer) {
        mPull.setRefreshing(false);
        // Page 1 replaces the data. A later page is appended, and a null or empty later page shows
        // the no-more-data toast.
        if (mIsRefresh) {
            mAdapter.setData(customer);
        } else {
            mAdapter.addData(customer);
            if (customer == null || customer.size() == 0) {
                showToast(R.string.notification_no_more_data);
            }
        }
        // With a keyword, an empty list shows mEmpty; without one, it shows mNotification. For
        // example, a keyword with 0 items leaves mEmpty visible and mNotification gone.
        if (!TextUtils.isEmpty(mKeyword)) {
            mNotification.setVisibility(View.GONE);
            mEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        } else {
            mNotification.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            mEmpty.setVisibility(View.GONE);
        }
        // A scan whose first page is empty means no customer matched, so the activity finishes and
        // order creation starts with the scanned keyword. Later pages never trigger this.
        if (mIsScan && mIsRefresh && mAdapter.getItemCount() == 0) {
            getActivity().finish();
            startActivity(CreateOrderActivity.createIntent(getContext(), mKeyword));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The keyword history occupies keywordContainer only while the field has focus.
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.keywordContainer, mKeywordFragment);
        } else {
            FragmentUtils.detachAllFragments(getChildFragmentManager(), R.id.keywordContainer);
        }
    }


    @Override
    public void onListItemClick(String keyword) {
        // Uses the kept search item so the action mode starts before the chosen keyword is put
        // into the query.
        onOptionsItemSelected(mSearch);
        mSearchActonMode.setQuery(keyword, true);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Stops the spinner so the user can pull again, for the same page if a next page failed.
        mPull.setRefreshing(false);
        if (!mIsRefresh) {
            --mPage;
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Any direction other than TOP counts as a bottom pull. For example, on page 3 a bottom
        // pull requests page 4, and if that fails onError sets mPage back to 3.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mIsRefresh = true;
            mPage = 1;
        } else {
            // The page is advanced before the request is sent, and onError steps it back.
            ++mPage;
            mIsRefresh = false;
        }
        load(false);
    }

    /**
     * Unlike a pull, a reload asks the presenter to show its loading indicator.
     */
    private void reload() {
        mIsRefresh = true;
        mPage = 1;
        load(true);
    }

    public void setOnCustomerClickListener(OnListItemClickListener<CustomerResponse> onCustomerClickListener) {
        mOnCustomerClickListener = onCustomerClickListener;
        // The adapter exists only after onCreate; until then the listener waits in
        // mOnCustomerClickListener.
        if (mAdapter != null) {
            mAdapter.setOnListItemClickListener(onCustomerClickListener);
        }

    }

    public void setKeyword(String keyword, boolean isScan, boolean isSearch) {
        mKeyword = keyword;
        mIsScan = isScan;
        mIsSearch = isSearch;
    }


    @Override
    public void onPrepareEditView(EditText edit) {
        edit.setHint(R.string.hint_search_customer);
    }

    @Override
    public void onPerformSearch(String content) {
        // Each search is added to the keyword list, then page 1 is loaded for it with the
        // indicator, and the keyword list is removed from view.
        mKeywordFragment.addKeyword(content);
        mPull.setEnabled(true);
        mKeyword = content;
        reload();
        FragmentUtils.detachAllFragments(getChildFragmentManager(), R.id.keywordContainer);
    }

    @Override
    public void onCloseSearch() {
        // Returns the screen to its no-search state by clearing the keyword, emptying the list and
        // showing the notification. mIsRefresh is reset so the next results replace the list
        // instead of extending it.
        mKeyword = null;
        mIsRefresh = true;
        mEmpty.setVisibility(View.GONE);
        mNotification.setVisibility(View.VISIBLE);
        mAdapter.clearData();
        FragmentUtils.detachAllFragments(getChildFragmentManager(), R.id.keywordContainer);
    }
}
