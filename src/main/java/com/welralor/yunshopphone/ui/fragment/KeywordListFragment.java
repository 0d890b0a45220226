/*
 * Lists saved search keywords from the presenter and has a button that clears them. Clicking a
 * keyword is forwarded to the listener the host set, which HomeFragment uses to rerun a search.
 * The adapter lives as long as the fragment, so keywords load only while it is empty, and
 * re-attaching the fragment keeps the rows already shown.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.database.table.Keywords;
import com.welralor.yunshopphone.model.OnListItemClickListener;
import com.welralor.yunshopphone.presenter.KeywordPresenter;
import com.welralor.yunshopphone.ui.adapter.KeywordListAdapter;
import com.welralor.yunshopphone.view.KeywordView;

import java.util.List;

public class KeywordListFragment extends PresenterFragment<KeywordPresenter>
        implements KeywordView, OnListItemClickListener<String> {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.clear)
    Button mClear;

    /**
     * Created in onCreate rather than with the view, so its rows outlast detach and re-attach.
     */
    private KeywordListAdapter mAdapter;
    private OnListItemClickListener<String> mOnListItemClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new KeywordListAdapter(getContext(), this);
    }

    @Override
    protected KeywordPresenter onCreatePresenter() {
        return new KeywordPresenter(this);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_keyword, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Removing the divider first keeps a second copy from being added when this runs again.
        mList.removeItemDecoration(mListDivider);
        mList.addItemDecoration(mListDivider);
        mList.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips loading when rows are already present from an earlier attach.
        if (mAdapter.getItemCount() == 0) {
            load();
        }
    }

    @Override
    public void load() {
        getPresenter().loadKeywords();
    }

    /**
     * Called by the host when a search is submitted; the null check skips storing the keyword when
     * no presenter is available.
     */
    public void addKeyword(String keyword) {
        KeywordPresenter keywordPresenter = getPresenter();
        if (keywordPresenter != null) {
            keywordPresenter.addKeyword(keyword);
        }
    }

    @OnClick(R.id.clear)
    public void onClick() {
        getPresenter().clearKeywords();
    }

    public void setOnListItemClickListener(OnListItemClickListener<String> onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;
    }

    @Override
    public void showKeywords(List<Keywords> data) {
        // Replaces the shown rows with the full keyword list from the presenter.
        mAdapter.setData(data);
    }

    @Override
    public void onListItemClick(String keyword) {
        // The listener is optional; without one, clicks are ignored.
        if (mOnListItemClickListener != null) {
            mOnListItemClickListener.onListItemClick(keyword);
        }
    }
}
