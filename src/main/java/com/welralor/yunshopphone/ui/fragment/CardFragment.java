package com.welralor.yunshopphone.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.presenter.CardPresenter;
import com.welralor.yunshopphone.view.CardView;

import me.evvedor.toolkit.util.FragmentUtils;

/**
 * Card tab: two tabs, member cards and coupons, each swapping its list fragment into the container.
 * Both fragments are kept, so each list loads once and keeps its state between tabs.
 */
public class CardFragment extends PresenterFragment<CardPresenter> implements CardView,
        TabLayout.OnTabSelectedListener {

    @BindView(R.id.tab)
    TabLayout mTab;

    private VipCardFragment mVipCardFragment = new VipCardFragment();
    private CouponFragment mCouponFragment = new CouponFragment();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected CardPresenter onCreatePresenter() {
        return new CardPresenter(this);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_card, container, false);
    }

    /**
     * Runs again each time the tab comes back, on the same root, so the tab selected before is
     * shown again.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mTab.setOnTabSelectedListener(this);
        onTabSelected(mTab.getTabAt(mTab.getSelectedTabPosition()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().setTitle(R.string.title_card);
    }

    /**
     * Position 0 is member cards, 1 coupons, in the order of the layout's tab items.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.container, mVipCardFragment);
                break;
            case 1:
                FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.container, mCouponFragment);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
