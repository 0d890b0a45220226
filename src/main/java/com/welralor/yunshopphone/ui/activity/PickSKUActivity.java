/*
 * Lets the user pick SKUs from four tabbed list fragments and returns every picked item as the
 * activity result. Each fragment is handed one set from a static cart map, and the activity reads
 * those same sets to build the summary and the result. When content is set, the sets are cleared
 * and the views bound. Tabs are then built at once if there is no customer, or later in
 * showCustomer once the presenter has loaded the customer. Each stash-update local broadcast
 * recomputes the amount, the counts and the add button state.
 */
package com.welralor.yunshopphone.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.broadcast.Broadcasts;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.response.CustomerDetailResponse;
import com.welralor.yunshopphone.presenter.PickSKUPresenter;
import com.welralor.yunshopphone.ui.fragment.CommonSKUListFragment;
import com.welralor.yunshopphone.ui.fragment.PrepaidCardListFragment;
import com.welralor.yunshopphone.ui.fragment.ProductListFragment;
import com.welralor.yunshopphone.ui.fragment.ServiceListFragment;
import com.welralor.yunshopphone.view.PickSKUView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import me.evvedor.toolkit.util.FragmentUtils;

public class PickSKUActivity extends PresenterActivity<PickSKUPresenter> implements PickSKUView,
        TabLayout.OnTabSelectedListener, View.OnClickListener {

    public static final String EXTRA_SKU = "SKU";
    private static final String EXTRA_CUSTOMER_ID = "CustomerId";
    /**
     * Static, so every instance shares these sets, and the fragments hold the same set objects.
     * The static block fills the four keys before any instance field initializer below reads them;
     * a missing key would hand a fragment null.
     */
    private static HashMap<String, Set<ShoppingCartItem>> sSKUCart = new HashMap<>();

    static {
        sSKUCart.put("common", new HashSet<>());
        sSKUCart.put("prepaid", new HashSet<>());
        sSKUCart.put("service", new HashSet<>());
        sSKUCart.put("product", new HashSet<>());
    }

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.infoContainer)
    View mInfoContainer;
    @BindView(R.id.close)
    ImageButton mClose;

    @BindView(R.id.text)
    TextView mText;

    @BindView(R.id.summary)
    TextView mSummary;
    /**
     * Set only by prepareTabs, which may wait for the customer; until then resetTab must not touch
     * tabs 0 to 3, because they do not exist yet.
     */
    private boolean mIsTabCreated;
    /**
     * Registered for stash updates in onContentChanged and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            invalidSummary();
        }
    };

    @BindView(R.id.amount)
    TextView mAmount;

    @BindView(R.id.addToShoppingCart)
    Button mAddToShoppingCart;

    private CustomerDetailResponse mCustomer;

    private long mCustomerId;

    /**
     * Built once per activity around the shared sets, so picks made in any fragment land directly
     * in sSKUCart.
     */
    private CommonSKUListFragment mCommonSKUListFragment = new CommonSKUListFragment(sSKUCart.get("common"));
    private PrepaidCardListFragment mPrepaidCardListFragment = new PrepaidCardListFragment(sSKUCart.get("prepaid"));
    private ServiceListFragment mServiceListFragment = new ServiceListFragment(sSKUCart.get("service"));
    private ProductListFragment mProductListFragment = new ProductListFragment(sSKUCart.get("product"));

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_sku);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    public static Intent createIntent(Context context, Long customerId) {
        Intent intent = new Intent(context, PickSKUActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        return intent;
    }

    @Override
    protected PickSKUPresenter onCreatePresenter() {
        return new PickSKUPresenter(this);
    }

    /**
     * setContentView in onCreate triggers this, after PresenterActivity.onCreate has created the
     * presenter, so getPresenter is usable here.
     */
    @Override
    public void onContentChanged() {
        // The static sets outlive earlier instances of this activity; without clearing, their old
        // picks would show up in the new summary and result.
        sSKUCart.get("common").clear();
        sSKUCart.get("prepaid").clear();
        sSKUCart.get("service").clear();
        sSKUCart.get("product").clear();


        // A missing extra gives 0, which means no customer: tabs are built right away. Any other
        // id, for example 42, defers the tabs until showCustomer.
        mCustomerId = getIntent().getLongExtra(EXTRA_CUSTOMER_ID, 0);

        ButterKnife.bind(this);

        if (0L != mCustomerId) {
            getPresenter().loadCustomerDetail(mCustomerId);
        } else {
            prepareTabs();
            onTabSelected(mTab.getTabAt(0));
        }

        mPrepaidCardListFragment.setCustomerId(mCustomerId);

        // The first tab's fragment was shown by a direct onTabSelected call above, because this
        // listener is only attached here.
        mTab.setOnTabSelectedListener(this);

        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, Broadcasts.FILTER_STASH_UPDATE);

        invalidSummary();
    }

    /**
     * The creation order fixes the positions that the switch statements rely on: 0 common, 1
     * vip/prepaid, 2 product, 3 service.
     */
    private void prepareTabs() {
        createTab(R.string.tab_common_sku);
        createTab(R.string.tab_vip);
        createTab(R.string.tab_product);
        createTab(R.string.tab_service);

        mIsTabCreated = true;
    }

    private void createTab(int name) {
        TabLayout.Tab tab = mTab.newTab();
        // The custom layout's root view is cast to TextView here and in every later label or icon
        // change.
        tab.setCustomView(R.layout.layout_customer_tab);
        ((TextView) tab.getCustomView()).setText(name);
        mTab.addTab(tab);
    }

    /**
     * Restores labels that setTabText may have changed, clears the drop-down icon on every tab,
     * and then gives it only to the selected tab.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        resetTab();
        for (int index = 0; index < mTab.getTabCount(); index++) {
            ((TextView) mTab.getTabAt(index).getCustomView())
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        ((TextView) tab.getCustomView()).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown, 0);

        // Position 2 shows products and 3 shows services, matching the order in prepareTabs rather
        // than the key order of the map.
        switch (tab.getPosition()) {
            case 0:

                FragmentUtils.switchToFragment(getSupportFragmentManager(),
                        R.id.container, mCommonSKUListFragment);
                break;
            case 1:

                FragmentUtils.switchToFragment(getSupportFragmentManager(),
                        R.id.container, mPrepaidCardListFragment);
                break;
            case 2:

                FragmentUtils.switchToFragment(getSupportFragmentManager(),
                        R.id.container, mProductListFragment);
                break;
            case 3:

                FragmentUtils.switchToFragment(getSupportFragmentManager(),
                        R.id.container, mServiceListFragment);
                break;
        }
    }

    private void resetTab() {
        // The labels are listed in the same order as in prepareTabs, so each position gets back
        // its original text.
        if (mIsTabCreated) {
            ((TextView) mTab.getTabAt(0).getCustomView()).setText(R.string.tab_common_sku);
            ((TextView) mTab.getTabAt(1).getCustomView()).setText(R.string.tab_vip);
            ((TextView) mTab.getTabAt(2).getCustomView()).setText(R.string.tab_product);
            ((TextView) mTab.getTabAt(3).getCustomView()).setText(R.string.tab_service);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Each reselected tab forwards to its fragment; only position 0 also switches the
        // container back to its fragment.
        switch (tab.getPosition()) {
            case 0:
                mCommonSKUListFragment.onTabReselected();

                FragmentUtils.switchToFragment(getSupportFragmentManager(),
                        R.id.container, mCommonSKUListFragment);
                break;
            case 1:
                mPrepaidCardListFragment.onTabReselected();
                break;
            case 2:
                mProductListFragment.onTabReselected();
                break;
            case 3:
                mServiceListFragment.onTabReselected();
                break;
        }
    }

    /**
     * Sums over all four sets. totalCount counts distinct items and totalItemCount adds their
     * count fields. For example, two items with counts 3 and 1 give 2 and 4. An item with a null
     * price still counts but adds nothing to the amount.
     */
    private void invalidSummary() {
        Collection<Set<ShoppingCartItem>> selectedSKUs = sSKUCart.values();


        BigDecimal total = BigDecimal.ZERO;
        int totalCount = 0;
        int totalItemCount = 0;

        for (Set<ShoppingCartItem> selectedSKU : selectedSKUs) {
            for (ShoppingCartItem item : selectedSKU) {
                totalCount++;
                totalItemCount += item.count;

                if (item.getPrice() != null) {
                    total = total.add(item.computeTotalPrice());
                }
            }
        }

        mAmount.setText(getString(R.string.format_amount, total));

        mSummary.setText(getString(R.string.format_selected_sku, totalCount, totalItemCount));

        // Adding is allowed only when at least one item is picked.
        mAddToShoppingCart.setEnabled(totalCount != 0);
    }

    /**
     * This label lasts only until the next tab selection resets it. A list fragment that the
     * system restored can ask before the tabs exist (they wait for the customer); that call is
     * left out.
     */
    public void setTabText(int position, String name) {
        if (mTab.getTabAt(position) != null) {
            ((TextView) mTab.getTabAt(position).getCustomView()).setText(name);
        }
    }

    @OnClick({R.id.close, R.id.addToShoppingCart})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close button only hides the info panel; the selection stays as it is.
            case R.id.close:
                mInfoContainer.setVisibility(View.GONE);
                break;
            case R.id.addToShoppingCart:
                Intent data = new Intent();

                // All four sets are merged into one list; the order follows HashMap iteration, so
                // it is not fixed by tab.
                Collection<Set<ShoppingCartItem>> selectedSKUs = sSKUCart.values();

                ArrayList<ShoppingCartItem> skus = new ArrayList<>();

                for (Set<ShoppingCartItem> skuSet : selectedSKUs) {
                    for (ShoppingCartItem sku : skuSet) {
                        skus.add(sku);
                    }
                }

                data.putParcelableArrayListExtra(EXTRA_SKU, skus);

                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void showCustomer(CustomerDetailResponse data) {
        // The tabs and the first fragment appear only once the customer has arrived.
        mCustomer = data;

        prepareTabs();
        onTabSelected(mTab.getTabAt(0));
    }
}
