/*
 * Profile page that reads shop name, account name, person name and role from the current account's
 * stored user data into text views. Its menu's sign-out item only opens ExistConfirmDialog, so the
 * account is removed only after the user confirms.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.accounts.Account;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;

import me.evvedor.toolkit.util.AccountUtils;

public class MineFragment extends BaseFragment {

    @BindView(R.id.shopName)
    TextView mShopName;
    @BindView(R.id.currentAccount)
    TextView mCurrentAccount;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.job)
    TextView mJob;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_mine, menu);
        getActivity().setTitle(R.string.title_mine);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The same account is used for every lookup below; its name is shown as the current
        // account.
        Account account = AccountUtils.getAccount(getContext());
        mShopName.setText(AccountUtils.getUserData(getContext(), account, "shop_name"));
        mCurrentAccount.setText(account.name);
        mName.setText(AccountUtils.getUserData(getContext(), account, "name"));
        String role = AccountUtils.getUserData(getContext(), account, "role");
        // A null or empty role shows the "none" label instead of a blank.
        mJob.setText(TextUtils.isEmpty(role) ? getString(R.string.label_none) : role);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.signOut:
                // Shown in the child fragment manager; signing out happens only in the dialog's
                // positive button.
                new ExistConfirmDialog().show(getChildFragmentManager(), "Exist");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
