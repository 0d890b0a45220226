/*
 * Binds a shopping-cart card row onto ShoppingCartCardViewHolder: four text views plus the edit
 * and delete buttons. Clicks on both buttons go to the holder's single onClick, which must tell
 * them apart by the view it receives. The button views are also kept in this binding's own fields,
 * so unbind can remove their listeners after clearing the holder's fields.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class ShoppingCartCardViewHolder_ViewBinding implements Unbinder {
  private ShoppingCartCardViewHolder target;

  /**
   * Kept apart from target.mEdit because unbind nulls the holder's field first and still needs
   * this view to remove its listener.
   */
  private View editView;

  private View deleteView;

  @UiThread
  public ShoppingCartCardViewHolder_ViewBinding(final ShoppingCartCardViewHolder target, View source) {
    this.target = target;

    View view;
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mStock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'mStock'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    // The view is looked up untyped first, so the same reference serves both the Button field and
    // the listener below.
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'onClick'");
    target.mEdit = Utils.castView(view, R.id.edit, "field 'mEdit'", Button.class);
    editView = view;
    // The debouncing listener ignores a click that arrives before its posted reset has run, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mTitle = null;
    target.mStock = null;
    target.mTotal = null;
    target.mEdit = null;
    target.mDelete = null;

    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
