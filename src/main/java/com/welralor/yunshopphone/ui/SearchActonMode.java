/*
 * Supplies a custom search bar for a support ActionMode: an inflated EditText plus a search
 * button. The keyboard is shown when the mode is prepared and hidden after a search or when the
 * mode ends. The button, an IME action and setQuery with autoSearch all lead to performSearch.
 * performSearch reports non-empty queries to the OnSearchCallback, which also receives the field's
 * focus changes.
 */
package com.welralor.yunshopphone.ui;

import android.content.Context;
import android.os.IBinder;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welralor.yunshopphone.R;

public class SearchActonMode implements ActionMode.Callback, TextView.OnEditorActionListener, View.OnClickListener {
    private Context mContext;
    private View mView;
    private InputMethodManager mInputMethodManager;
    private IBinder mWindowToken;
    private EditText mSearch;
    private Button mPerformSearch;
    private OnSearchCallback mCallback;
    private ActionMode mActionMode;

    public SearchActonMode(Context context, OnSearchCallback callback) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.layout_search, null);
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mSearch = mView.findViewById(R.id.search);

        mPerformSearch = mView.findViewById(R.id.performSearch);
        mPerformSearch.setOnClickListener(this);
        mSearch.setOnFocusChangeListener(callback);
        mCallback = callback;
        mSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearch.setOnEditorActionListener(this);
    }


    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Kept so that close() can finish the mode later.
        mActionMode = mode;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        mode.setCustomView(mView);
        mCallback.onPrepareEditView(mSearch);
        mSearch.requestFocus();
        // Saved for the later hideSoftInputFromWindow calls in performSearch and
        // onDestroyActionMode.
        mWindowToken = mSearch.getWindowToken();
        mInputMethodManager.showSoftInput(mSearch, 0);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    /**
     * @param keyword    设置搜索关键字
     * @param autoSearch 是否自动触发搜索
     */
    public void setQuery(String keyword, boolean autoSearch) {
        mSearch.setText(keyword);

        if (autoSearch) {
            mPerformSearch.performClick();
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        mCallback.onCloseSearch();
        // Clearing the text means the field starts empty the next time the mode opens.
        mSearch.getText().clear();
        mInputMethodManager.hideSoftInputFromWindow(mWindowToken, 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        performSearch();
        // Any editor action triggers a search, since actionId is not checked. Returning false
        // leaves the event unconsumed.
        return false;
    }

    public void performSearch() {
        // An empty field sends nothing to the callback, but focus and the keyboard are still
        // dropped.
        if (!TextUtils.isEmpty(mSearch.getText())) {
            mCallback.onPerformSearch(mSearch.getText().toString());
        }

        // Focusability is turned off around clearFocus and restored afterwards, so the field loses
        // focus yet can be tapped again.
        mSearch.setFocusable(false);
        mSearch.setFocusableInTouchMode(false);
        mSearch.clearFocus();
        mSearch.setFocusable(true);
        mSearch.setFocusableInTouchMode(true);

        mInputMethodManager.hideSoftInputFromWindow(mWindowToken, 0);
    }

    public void close() {
        // mActionMode is null until onCreateActionMode runs, and in that case close does nothing.
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    @Override
    public void onClick(View v) {
        performSearch();
    }


    public interface OnSearchCallback extends View.OnFocusChangeListener {
        void onPerformSearch(String query);

        void onPrepareEditView(EditText editText);

        void onCloseSearch();
    }
}
