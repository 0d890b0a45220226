/*
 * Fills the five view fields of CommonSKUListFragment from a bound layout, and sets them back to
 * null on unbind. A target can be unbound only once.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CommonSKUListFragment_ViewBinding implements Unbinder {
  private CommonSKUListFragment target;

  @UiThread
  public CommonSKUListFragment_ViewBinding(CommonSKUListFragment target, View source) {
    this.target = target;

    // Throws with the field name in the message if the id is missing from source or the view has a
    // different type.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mPull = Utils.findRequiredViewAsType(source, R.id.pull, "field 'mPull'", SwipyRefreshLayout.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategory'", RecyclerView.class);
    target.mCategories = Utils.findRequiredViewAsType(source, R.id.categories, "field 'mCategories'", LinearLayout.class);
    // mEmpty is a plain view, so it is looked up without a type check.
    target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSKUListFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mPull = null;
    target.mCategory = null;
    target.mCategories = null;
    target.mEmpty = null;
  }
}
