/*
 * Home screen with buttons to create an order, scan and check out, plus a search action mode
 * opened from the menu. While the search field has focus, a child KeywordListFragment shows saved
 * keywords in the container; picking one refills the search, and submitting a search stores the
 * keyword, closes the mode and opens the customer list. A successful scan result's "CarNumber"
 * extra also opens the customer list. The checkout button is shown only when the account's stored
 * payment flag reads true.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.model.OnListItemClickListener;
import com.welralor.yunshopphone.presenter.HomePresenter;
import com.welralor.yunshopphone.ui.SearchActonMode;
import com.welralor.yunshopphone.ui.activity.CheckoutActivity;
import com.welralor.yunshopphone.ui.activity.CreateOrderActivity;
import com.welralor.yunshopphone.ui.activity.CustomerListActivity;
import com.welralor.yunshopphone.ui.activity.ScanActivity;
import com.welralor.yunshopphone.view.HomeView;

import me.evvedor.toolkit.util.AccountUtils;
import me.evvedor.toolkit.util.FragmentUtils;

public class HomeFragment extends PresenterFragment<HomePresenter> implements HomeView, View.OnClickListener,
        OnListItemClickListener<String>, SearchActonMode.OnSearchCallback {

    @BindView(R.id.checkout)
    Button mCheckout;

    @BindView(R.id.createOrder)
    Button mCreateOrder;
    @BindView(R.id.scan)
    Button mScan;

    private SearchActonMode mSearchActonMode;

    /**
     * Created once and reused on every focus change, so its adapter and rows survive between
     * searches.
     */
    private KeywordListFragment mKeywordFragment = new KeywordListFragment();
    private MenuItem mSearch;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mKeywordFragment.setOnListItemClickListener(this);
        // The action mode reports back through onPrepareEditView, onFocusChange, onPerformSearch
        // and onCloseSearch.
        mSearchActonMode = new SearchActonMode(getContext(), this);
    }

    @Override
    protected HomePresenter onCreatePresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Boolean.valueOf is true only for the text "true" (any case), so a missing or null value
        // hides the checkout button.
        boolean canCheckout = Boolean.valueOf(AccountUtils.getUserData(getContext(),
                AccountUtils.getAccount(getContext()), "is_payment_ability"));
        mCheckout.setVisibility(canCheckout ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().setTitle(R.string.title_home);
        inflater.inflate(R.menu.menu_home, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Kept so onListItemClick can reopen search through the same menu path.
        mSearch = menu.findItem(R.id.homeSearch);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.homeSearch:
                ((AppCompatActivity) getActivity()).startSupportActionMode(mSearchActonMode);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus puts the keyword list into the container; losing focus detaches it again.
        if (hasFocus) {
            FragmentUtils.switchToFragment(getChildFragmentManager(),
                    R.id.container, mKeywordFragment);
        } else {
            FragmentUtils.detachAllFragments(getChildFragmentManager(), R.id.container);
        }
    }

    @Override
    @OnClick({R.id.createOrder, R.id.checkout, R.id.scan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.createOrder:
                startActivity(CreateOrderActivity.createIntent(getContext()));
                break;
            case R.id.scan:
                // Request code 0; onActivityResult does not check the code, so any OK result is
                // read as a scan result.
                startActivityForResult(ScanActivity.createIntent(getContext()), 0);
                break;
            case R.id.checkout:
                startActivity(CheckoutActivity.createIntent(getContext()));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            String carNumber = data.getStringExtra("CarNumber");
            startActivity(CustomerListActivity.createIntent(getContext(), carNumber, true, true));
        }
    }

    @Override
    public void onListItemClick(String keyword) {
        // Opens the search action mode as a menu tap would, then puts the chosen keyword into its
        // query.
        onOptionsItemSelected(mSearch);
        mSearchActonMode.setQuery(keyword, true);
    }

    @Override
    public void onPrepareEditView(EditText edit) {
        edit.setHint(R.string.hint_search_customer);
    }

    @Override
    public void onPerformSearch(String content) {
        // The keyword list is detached and the keyword saved before the mode closes and the
        // customer list opens.
        FragmentUtils.detachAllFragments(getChildFragmentManager(), R.id.container);
        mKeywordFragment.addKeyword(content);
        mSearchActonMode.close();
        startActivity(CustomerListActivity.createIntent(getContext(), content, false, true));
    }

    @Override
    public void onCloseSearch() {
        FragmentUtils.detachAllFragments(getChildFragmentManager(), R.id.container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the action mode so it does not stay open after the view is gone.
        mSearchActonMode.close();
    }



}
