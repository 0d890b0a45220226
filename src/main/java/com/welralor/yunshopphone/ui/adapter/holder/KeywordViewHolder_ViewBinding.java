/*
 * Connects the keyword text view and the delete button of a KeywordViewHolder to its row views,
 * and clears them again on unbind. A missing view or one of the wrong type makes the lookup fail
 * at construction.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class KeywordViewHolder_ViewBinding implements Unbinder {
  private KeywordViewHolder target;

  @UiThread
  public KeywordViewHolder_ViewBinding(KeywordViewHolder target, View source) {
    this.target = target;

    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mKeyword'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordViewHolder target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyword = null;
    target.mDelete = null;
  }
}
