/*
 * Shows a paged, filterable list of work items with four status tabs, a date-range menu and
 * keyword search. Every filter change goes through reload, which goes back to page 1 and asks the
 * presenter for 20 items using the current type, keywords and date bounds. showWorkList and
 * onError are the view callbacks that receive the results. showWorkList updates the tab counts and
 * then either replaces or appends the adapter data, depending on mIsRefresh. Search runs in an
 * action mode, and its callbacks set the keyword filter and swap a child keyword-history fragment
 * in and out of the container.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.welralor.yunshopphone.network.response.WorkListResponse;
import com.welralor.yunshopphone.presenter.WorkPresenter;
import com.welralor.yunshopphone.ui.SearchActonMode;
import com.welralor.yunshopphone.ui.activity.ScanActivity;
import com.welralor.yunshopphone.ui.adapter.WorkListAdapter;
import com.welralor.yunshopphone.view.WorkView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.Calendar;

import me.evvedor.toolkit.util.FragmentUtils;

public class WorkFragment extends PresenterFragment<WorkPresenter>
        implements WorkView, SwipyRefreshLayout.OnRefreshListener,
        TabLayout.OnTabSelectedListener, OnListItemClickListener<String>, SearchActonMode.OnSearchCallback {


    private static final String TYPE_ALL = "all";
    private static final String TYPE_UNPAYED = "unpayed";
    private static final String TYPE_PAYED = "payed";
    private static final String TYPE_DEBT = "debt";
    /**
     * This is the request code for the scan screen, matched in onActivityResult.
     */
    private static final int REQUEST_SCAN = 1;
    @BindView(R.id.pull)
    SwipyRefreshLayout mPull;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.empty)
    View mEmpty;
    private KeywordListFragment mKeywordFragment;
    private WorkListAdapter mAdapter;
    /**
     * It holds one of the TYPE_ constants and is sent as the list type. onTabSelected sets it from
     * the tab position.
     */
    private String mType = TYPE_ALL;
    /**
     * The page number is 1-based. A top pull or reload resets it to 1, and a bottom pull
     * increments it.
     */
    private int mPage = 1;
    /**
     * When true, the next response replaces the list. When false, it is appended as a further
     * page.
     */
    private boolean mIsRefresh = true;
    /**
     * This is the latest response, kept for the tab counts in prepareTabs.
     */
    private WorkListResponse mData;
    /**
     * Found in onPrepareOptionsMenu. It is passed to onOptionsItemSelected to open search from
     * code, so the menu must have been prepared first.
     */
    private MenuItem mSearch;
    /**
     * The four tabs are created on the first response only. Later responses just relabel them.
     */
    private boolean mIsTabPrepared;
    /**
     * A null value means no keyword filter.
     */
    private String mKeywords;
    /**
     * These are epoch millis bounds for the date filter. A null value leaves that side open.
     */
    private Long mDateFrom;
    private Long mDateEnd;
    /**
     * Taken again whenever a menu item is picked, so every "today" filter is computed from the
     * moment the item is tapped.
     */
    private Calendar mToday = Calendar.getInstance();
    /**
     * This is a scratch calendar for building midnight bounds, reset at the start of each menu
     * pick.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * It holds the menu id of the checked date filter. Zero means none has been picked yet.
     */
    private int mSelectedTimeFilterItem;
    private SearchActonMode mSearchActonMode;

    public WorkFragment() {
        // The keyword-history fragment is created once per instance. The search callbacks reuse it
        // for the child container.
        mKeywordFragment = new KeywordListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new WorkListAdapter(getContext());
        setHasOptionsMenu(true);
        mKeywordFragment.setOnListItemClickListener(this);
        mSearchActonMode = new SearchActonMode(getContext(), this);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_work, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(mAdapter);
        mTab.setOnTabSelectedListener(this);
        mPull.setOnRefreshListener(this);
        // With BOTH directions, a top pull refreshes and a bottom pull loads the next page, as
        // handled in onRefresh.
        mPull.setDirection(SwipyRefreshLayoutDirection.BOTH);
    }

    @Override
    protected WorkPresenter onCreatePresenter() {
        return new WorkPresenter(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().setTitle(R.string.title_work);
        inflater.inflate(R.menu.menu_work, menu);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        mToday = Calendar.getInstance();
        // Cleared so the midnight bounds set below have no milliseconds left over.
        mCalendar.clear();
        switch (item.getItemId()) {
            case R.id.scan:
                startActivityForResult(ScanActivity.createIntent(getActivity()), REQUEST_SCAN);
                break;
            case R.id.all:
                mSelectedTimeFilterItem = item.getItemId();
                item.setChecked(true);
                mDateEnd = mDateFrom = null;
                reload();
                break;
            case R.id.today:
                mSelectedTimeFilterItem = item.getItemId();
                item.setChecked(true);
                // Today runs from midnight to the moment of the tap. At 15:30 on the 10th, that is
                // 10th 00:00:00 to 10th 15:30.
                mCalendar.set(mToday.get(Calendar.YEAR),
                        mToday.get(Calendar.MONTH),
                        mToday.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                mDateFrom = mCalendar.getTimeInMillis();
                mDateEnd = mToday.getTimeInMillis();
                reload();
                break;
            case R.id.yesterday:
                mSelectedTimeFilterItem = item.getItemId();
                item.setChecked(true);
                mCalendar.set(mToday.get(Calendar.YEAR),
                        mToday.get(Calendar.MONTH),
                        mToday.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                // Yesterday runs from the previous midnight to today's midnight. On the 10th, that
                // is 9th 00:00 to 10th 00:00. Calendar.add rolls over month ends, so the 1st gives
                // the last day of the month before.
                mDateEnd = mCalendar.getTimeInMillis();
                mCalendar.add(Calendar.DAY_OF_MONTH, -1);
                mDateFrom = mCalendar.getTimeInMillis();
                reload();
                break;
            case R.id.recent7Day:
                mSelectedTimeFilterItem = item.getItemId();
                item.setChecked(true);
                mDateEnd = mToday.getTimeInMillis();
                mCalendar.set(mToday.get(Calendar.YEAR),
                        mToday.get(Calendar.MONTH),
                        mToday.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                // Six days back plus today makes seven calendar days. On the 10th, that is 4th
                // 00:00 to now.
                mCalendar.add(Calendar.DAY_OF_MONTH, -6);
                mDateFrom = mCalendar.getTimeInMillis();
                reload();
                break;
            case R.id.thisMonth:
                mSelectedTimeFilterItem = item.getItemId();
                item.setChecked(true);
                mDateEnd = mToday.getTimeInMillis();
                mCalendar.set(mToday.get(Calendar.YEAR),
                        mToday.get(Calendar.MONTH),
                        1, 0, 0, 0);
                mDateFrom = mCalendar.getTimeInMillis();
                reload();
                break;
            case R.id.before:
                mSelectedTimeFilterItem = item.getItemId();
                // Before has no lower bound. It ends at midnight on the 1st of the current month,
                // so it covers everything before this month.
                mDateFrom = null;
                item.setChecked(true);
                mCalendar.set(mToday.get(Calendar.YEAR),
                        mToday.get(Calendar.MONTH),
                        1, 0, 0, 0);
                mDateEnd = mCalendar.getTimeInMillis();
                reload();
                break;

            case R.id.workSearch:
                ((AppCompatActivity) getActivity()).startSupportActionMode(mSearchActonMode);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void load(boolean showIndicator) {
        // The page size is fixed at 20. The other arguments are the filters held in the fields.
        getPresenter().loadWork(mKeywords, mType, mPage, 20, mDateFrom, mDateEnd, showIndicator);
    }

    private void prepareTabs() {
        // Counts above 999999 show the tab_max_count string instead of the number, so 1250000
        // becomes that string and keeps the tab label short.
        String all = mData.numTotal > 999999 ? getString(R.string.tab_max_count) : String.valueOf(mData.numTotal);
        String unpayed = mData.numUnpayed > 999999 ? getString(R.string.tab_max_count) : String.valueOf(mData.numUnpayed);
        String payed = mData.numPayed > 999999 ? getString(R.string.tab_max_count) : String.valueOf(mData.numPayed);
        String debt = mData.numDebt > 999999 ? getString(R.string.tab_max_count) : String.valueOf(mData.numDebt);
        if (!mIsTabPrepared) {
            // The tabs are created in the order all, unpaid, paid, debt. onTabSelected maps
            // positions 0 to 3 to the types in that same order.
            createTab(getString(R.string.tab_all_work, all));
            createTab(getString(R.string.tab_unpayed_work, unpayed));
            createTab(getString(R.string.tab_payed_work, payed));
            createTab(getString(R.string.tab_debt_work, debt));
            mIsTabPrepared = true;
        } else {
            // Positions 0 to 3 exist here because the first call created exactly four tabs.
            mTab.getTabAt(0).setText(getString(R.string.tab_all_work, all));
            mTab.getTabAt(1).setText(getString(R.string.tab_unpayed_work, unpayed));
            mTab.getTabAt(2).setText(getString(R.string.tab_payed_work, payed));
            mTab.getTabAt(3).setText(getString(R.string.tab_debt_work, debt));
        }
    }

    private void createTab(String name) {
        TabLayout.Tab tab = mTab.newTab();
        tab.setText(name);
        mTab.addTab(tab);
    }

    @Override
    public void showWorkList(WorkListResponse data) {
        mPull.setRefreshing(false);
        mData = data;
        // The tab counts are refreshed on every response, including appended pages.
        prepareTabs();
        if (mIsRefresh) {
            mAdapter.setData(data.worklist);
        } else {
            // A later page is appended. An empty or null page means the end of the list, and the
            // user is told with a toast.
            mAdapter.addData(data.worklist);
            if (data.worklist == null || data.worklist.size() == 0) {
                showToast(R.string.notification_no_more_data);
            }
        }
        // The empty view depends on the adapter's total item count, not on this page. An empty
        // extra page keeps earlier items visible.
        mEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Suppose page 3 is loaded. A bottom pull asks for page 4, and if that fails onError drops
        // the page back to 3.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mIsRefresh = true;
            mPage = 1;
        } else {
            mIsRefresh = false;
            mPage++;
        }
        load(false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        mSearch = menu.findItem(R.id.workSearch);
        if (mSelectedTimeFilterItem != 0) {
            // The menu is recreated from its resource, so the chosen date filter is checked again
            // here.
            menu.findItem(mSelectedTimeFilterItem).setChecked(true);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                mType = TYPE_ALL;
                break;
            case 1:
                mType = TYPE_UNPAYED;
                break;
            case 2:
                mType = TYPE_PAYED;
                break;
            case 3:
                mType = TYPE_DEBT;
                break;
        }
        // Changing the type starts again from page 1 with the loading indicator.
        reload();
    }

    private void reload() {
        // These reset the refresh flag and the page, so the response replaces the list from its
        // first page.
        mIsRefresh = true;
        mPage = 1;
        load(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches page 1 again with the current filters.
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_SCAN:
                    // After a successful scan, search opens the same way as a menu tap, so mSearch
                    // must already be set. The scanned CarNumber extra then becomes the query.
                    onOptionsItemSelected(mSearch);
                    mSearchActonMode.setQuery(data.getStringExtra("CarNumber"), true);
                    // The keyword-history list is hidden so the results are visible.
                    FragmentUtils.detachAllFragments(getChildFragmentManager(), R.id.container);
                    break;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onListItemClick(String keyword) {
        // A keyword chosen from the history list opens search and fills it in, the same way as the
        // scan result.
        onOptionsItemSelected(mSearch);
        mSearchActonMode.setQuery(keyword, true);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The history list shows while the search box has focus and is removed when it loses
        // focus.
        if (hasFocus) {
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.container, mKeywordFragment);
        } else {
            FragmentUtils.detachAllFragments(getChildFragmentManager(), R.id.container);
        }
    }

    @Override
    public void onPrepareEditView(EditText edit) {
        edit.setHint(R.string.hint_search_work);
    }

    @Override
    public void onPerformSearch(String content) {
        // The keyword is saved to history, becomes the filter, and the list reloads from page 1.
        mKeywordFragment.addKeyword(content);
        mKeywords = content;
        reload();
        FragmentUtils.detachAllFragments(getChildFragmentManager(), R.id.container);
    }

    @Override
    public void onCloseSearch() {
        // A reload happens only if a keyword filter was active, so closing an unused search makes
        // no request.
        if (mKeywords != null) {
            mKeywords = null;
            reload();
        }
        FragmentUtils.detachAllFragments(getChildFragmentManager(), R.id.container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The action mode is closed with the view, so it does not outlive the views its callbacks
        // touch.
        mSearchActonMode.close();
    }
}
