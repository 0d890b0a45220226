/*
 * Connects ScanActivity's annotated fields to views found by id under a source view and routes
 * clicks on the take button to ScanActivity.onClick; unbind undoes both. ButterKnife.bind in
 * ScanActivity.onContentChanged creates it with the window's decor view as the source.
 */
package com.welralor.yunshopphone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welralor.yunshopphone.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View takeView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and names the field
    // in the message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.mSurface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'mSurface'", SurfaceView.class);
    target.mScan = Utils.findRequiredView(source, R.id.scan, "field 'mScan'");
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.take, "field 'mTake' and method 'onClick'");
    target.mTake = Utils.castView(view, R.id.take, "field 'mTake'", Button.class);
    takeView = view;
    // Debounces repeated clicks before forwarding them to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mBlink = Utils.findRequiredView(source, R.id.blink, "field 'mBlink'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mSurface = null;
    target.mScan = null;
    target.mPreview = null;
    target.mTake = null;
    target.mLabel = null;
    target.mBlink = null;

    takeView.setOnClickListener(null);
    takeView = null;
  }
}
