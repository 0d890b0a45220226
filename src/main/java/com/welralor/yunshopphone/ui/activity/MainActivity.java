/*
 * Main screen with a radio-group tab bar that swaps one of five fragments into a content
 * container. It first checks the account and finishes if the check fails. Otherwise the layout is
 * set, the tabs are bound, the checked tab's fragment is shown and the presenter refreshes the
 * user. To leave, back must be pressed twice within five seconds.
 */
package com.welralor.yunshopphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.presenter.MainPresenter;
import com.welralor.yunshopphone.ui.fragment.CardFragment;
import com.welralor.yunshopphone.ui.fragment.CustomerFragment;
import com.welralor.yunshopphone.ui.fragment.HomeFragment;
import com.welralor.yunshopphone.ui.fragment.MineFragment;
import com.welralor.yunshopphone.ui.fragment.WorkFragment;
import com.welralor.yunshopphone.view.MainView;

import me.evvedor.toolkit.util.AccountUtils;
import me.evvedor.toolkit.util.FragmentUtils;

public class MainActivity extends PresenterActivity<MainPresenter> implements MainView, RadioGroup.OnCheckedChangeListener, Runnable {

    @BindView(R.id.tab)
    RadioGroup mTab;
    @BindView(R.id.contentContainer)
    FrameLayout mContentContainer;
    /**
     * Each tab's fragment is created once with the activity and reused on every switch, so the
     * same instance comes back when its tab is chosen again.
     */
    private HomeFragment mHomeFragment = new HomeFragment();
    private CustomerFragment mCustomerFragment = new CustomerFragment();
    private WorkFragment mWorkFragment = new WorkFragment();
    private CardFragment mCardFragment = new CardFragment();
    private MineFragment mMineFragment = new MineFragment();
    /**
     * True for five seconds after a first back press; a second press in that time exits.
     */
    private boolean mIsExistConfirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the check fails, the activity finishes without setting its layout, so the setup in
        // onContentChanged does not run from this path.
        if (!AccountUtils.ensureAccountUsability(this)) {
            finish();
        } else {
            setContentView(R.layout.activity_main);
        }
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        return intent;
    }

    @Override
    protected MainPresenter onCreatePresenter() {
        return new MainPresenter(this);
    }


    @Override
    public void onContentChanged() {
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mTab.setOnCheckedChangeListener(this);
        // Shows the fragment for the tab already checked in the layout, since the listener only
        // fires on later changes. If no tab is checked, the id is -1 and nothing is shown.
        onCheckedChanged(mTab, mTab.getCheckedRadioButtonId());
        getPresenter().updateUser();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
        switch (id) {
            case R.id.home:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.contentContainer, mHomeFragment);
                break;
            case R.id.customer:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.contentContainer, mCustomerFragment);
                break;
            case R.id.work:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.contentContainer, mWorkFragment);
                break;
            case R.id.card:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.contentContainer, mCardFragment);
                break;
            case R.id.mine:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.contentContainer, mMineFragment);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mIsExistConfirm) {
            super.onBackPressed();
        } else {
            mIsExistConfirm = true;
            showToast(R.string.notification_exist_confirm);
            // This activity is itself the Runnable, so after 5000 ms run() clears the flag. A
            // press at 0 s and another at 3 s exits, while a second press at 6 s only shows the
            // toast again.
            getWindow().getDecorView().postDelayed(this, 5000);
        }
    }

    @Override
    public void run() {
        mIsExistConfirm = false;
    }
}
