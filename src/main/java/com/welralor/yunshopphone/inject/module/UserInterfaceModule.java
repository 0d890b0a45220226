/*
 * Provides per-activity UI helpers to a Dagger graph: a DefaultView, a TaskErrorHandler and a
 * horizontal list divider, all built from the activity passed at construction. Each method is
 * marked ActivityScope, so every helper is shared within one component of that scope and not
 * across the whole app.
 */
package com.welralor.yunshopphone.inject.module;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.inject.ActivityScope;
import com.welralor.yunshopphone.view.DefaultView;
import com.welralor.yunshopphone.view.View;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import dagger.Module;
import dagger.Provides;

import me.evvedor.toolkit.task.TaskErrorHandler;

@Module
public class UserInterfaceModule {

    /**
     * Every object this module provides receives this activity.
     */
    private Activity mActivity;

    public UserInterfaceModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public View view(){
        return new DefaultView(mActivity);
    }

    @Provides
    @ActivityScope
    public TaskErrorHandler taskErrorHandler(){
        return new TaskErrorHandler(mActivity);
    }

    @Provides
    @ActivityScope
    public RecyclerView.ItemDecoration listDivider(){
        // Divider colour and thickness come from the dividerColor and divider_height resources, so
        // changing those resources restyles every list that uses this decoration.
        return new HorizontalDividerItemDecoration.Builder(mActivity)
                .colorResId(R.color.dividerColor)
                .sizeResId(R.dimen.divider_height)
                .build();
    }


}
