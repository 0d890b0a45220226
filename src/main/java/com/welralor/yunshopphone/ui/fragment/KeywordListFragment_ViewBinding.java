/*
 * Binds the keyword list fragment's RecyclerView and clear button, and sends clear clicks to the
 * no-argument target.onClick(). The constructor sets the fields. One later unbind nulls them and
 * detaches the click listener, and a repeated unbind throws IllegalStateException.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class KeywordListFragment_ViewBinding implements Unbinder {
  private KeywordListFragment target;

  private View clearView;

  @UiThread
  public KeywordListFragment_ViewBinding(final KeywordListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast together, and throws if the list is
    // missing or is not a RecyclerView.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onClick'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", Button.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the fragment's handler takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mClear = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
