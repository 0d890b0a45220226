/*
 * Binds CustomerFragment's pull-to-refresh layout, its RecyclerView and two plain views, empty and
 * notification, then clears all four in unbind.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  @UiThread
  public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
    this.target = target;

    target.mPull = Utils.findRequiredViewAsType(source, R.id.pull, "field 'mPull'", SwipyRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    // empty and notification are taken as plain Views with no type check, so any widget with these
    // ids is accepted.
    target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mNotification = Utils.findRequiredView(source, R.id.notification, "field 'mNotification'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFragment target = this.target;
    // Only a live binding can be unbound; a second call throws before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPull = null;
    target.mList = null;
    target.mEmpty = null;
    target.mNotification = null;
  }
}
