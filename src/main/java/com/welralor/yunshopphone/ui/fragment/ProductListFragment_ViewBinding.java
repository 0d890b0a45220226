/*
 * Finds the views with the layout ids used by ProductListFragment and stores them in its view
 * fields; unbind later sets the same fields back to null. The constructor fails if a required view
 * is missing or has the wrong type.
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

public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  @UiThread
  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mPull = Utils.findRequiredViewAsType(source, R.id.pull, "field 'mPull'", SwipyRefreshLayout.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategory'", RecyclerView.class);
    target.mSubCategory = Utils.findRequiredViewAsType(source, R.id.subCategory, "field 'mSubCategory'", RecyclerView.class);
    target.mCategories = Utils.findRequiredViewAsType(source, R.id.categories, "field 'mCategories'", LinearLayout.class);
    // mEmpty is looked up as a plain View, so a view of any type with that id is accepted.
    target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails at the check above
    // instead of running again.
    this.target = null;

    target.mList = null;
    target.mPull = null;
    target.mCategory = null;
    target.mSubCategory = null;
    target.mCategories = null;
    target.mEmpty = null;
  }
}
