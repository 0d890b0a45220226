/*
 * Connects the card detail activity to its layout. The constructor finds the close button,
 * container and info view under a root view, stores them in the activity's fields and routes close
 * clicks to the activity's onClick. unbind undoes all of this and may run only once.
 */
package com.welralor.yunshopphone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class VipCardDetailActivity_ViewBinding implements Unbinder {
  private VipCardDetailActivity target;

  private View closeView;

  @UiThread
  public VipCardDetailActivity_ViewBinding(VipCardDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardDetailActivity_ViewBinding(final VipCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the affected
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageButton.class);
    // Kept so that unbind can detach the listener later.
    closeView = view;
    // The debouncing listener ignores rapid repeat clicks, so onClick does not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mInfo = Utils.findRequiredView(source, R.id.info, "field 'mInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardDetailActivity target = this.target;
    // target is cleared on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mContainer = null;
    target.mInfo = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
