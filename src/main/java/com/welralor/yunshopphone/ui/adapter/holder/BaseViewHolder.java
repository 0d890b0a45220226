/*
 * Base for row holders that need shared app components: on construction it fills its own
 * SharedComponents through the application's injector, so subclasses can use those members from
 * their constructors onward. The context's application context must be a YunShopApplication, or
 * the cast fails.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.welralor.yunshopphone.app.YunShopApplication;
import com.welralor.yunshopphone.inject.SharedComponents;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public abstract class BaseViewHolder<D> extends AbstractBaseRecyclerAdapter.AbstractViewHolder<D> {
    protected SharedComponents mSharedComponents = new SharedComponents();
    public BaseViewHolder(Context context, View itemView) {
        super(context, itemView);
        ((YunShopApplication) context.getApplicationContext()).getApplicationComponents()
                .inject(mSharedComponents);
    }
}
