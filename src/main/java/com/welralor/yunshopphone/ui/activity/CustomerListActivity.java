/*
 * Hosts a customer list fragment declared in the layout and hands it search settings from the
 * launching intent. createIntent stores a keyword and two flags. After setContentView,
 * onContentChanged finds the fragment and passes them through setKeyword, with both flags
 * defaulting to false when absent.
 */
package com.welralor.yunshopphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.presenter.CustomerListPresenter;
import com.welralor.yunshopphone.ui.fragment.CustomerFragment;
import com.welralor.yunshopphone.view.CustomerListView;

public class CustomerListActivity extends PresenterActivity<CustomerListPresenter> implements CustomerListView {

    private static final String EXTRA_KEYWORD = "keyword";
    private static final String EXTRA_IS_SCAN = "isScan";
    private static final String EXTRA_IS_SEARCH = "isSearch";
    /**
     * Null until onContentChanged finds the fragment.
     */
    private CustomerFragment mCustomerFragment;

    public static final Intent createIntent(Context context, String value, boolean isScan, boolean isSearch) {
        Intent intent = new Intent(context, CustomerListActivity.class);
        intent.putExtra(EXTRA_KEYWORD, value);
        intent.putExtra(EXTRA_IS_SCAN, isScan);
        intent.putExtra(EXTRA_IS_SEARCH, isSearch);
        return intent;
    }

    @Override
    protected CustomerListPresenter onCreatePresenter() {
        return new CustomerListPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The lookup happens here because onContentChanged runs after setContentView has inflated
        // the layout that declares this fragment.
        mCustomerFragment = (CustomerFragment) getSupportFragmentManager().findFragmentById(R.id.customer);
        mCustomerFragment.setKeyword(getIntent().getStringExtra(EXTRA_KEYWORD), getIntent().getBooleanExtra(EXTRA_IS_SCAN, false), getIntent().getBooleanExtra(EXTRA_IS_SEARCH, false));
    }
}
