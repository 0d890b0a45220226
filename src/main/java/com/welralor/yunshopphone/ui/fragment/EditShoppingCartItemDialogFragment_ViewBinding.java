/*
 * Binds the edit-item dialog's type and name text views, an editable price field and a GridLayout
 * work container onto EditShoppingCartItemDialogFragment, and unbind empties all four.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class EditShoppingCartItemDialogFragment_ViewBinding implements Unbinder {
  private EditShoppingCartItemDialogFragment target;

  @UiThread
  public EditShoppingCartItemDialogFragment_ViewBinding(EditShoppingCartItemDialogFragment target, View source) {
    this.target = target;

    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // price is an EditText, while type and name are read-only TextViews; a layout with a plain
    // TextView at price fails the cast check.
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", EditText.class);
    // The view must be the support v7 GridLayout imported above, not the framework GridLayout, or
    // the type check throws.
    target.mWorkContainer = Utils.findRequiredViewAsType(source, R.id.workContainer, "field 'mWorkContainer'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditShoppingCartItemDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mName = null;
    target.mPrice = null;
    target.mWorkContainer = null;
  }
}
