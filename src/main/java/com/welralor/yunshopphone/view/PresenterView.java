/*
 * Joins the base View with the toolkit's task-error listener and typed presenter access.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.presenter.Presenter;

import me.evvedor.toolkit.task.TaskFragment;

/**
 * Presenter View
 */
public interface PresenterView<P extends Presenter> extends View, TaskFragment.OnTaskErrorListener {
    /**
     * Returns the presenter already typed as P, so callers need no cast.
     */
    P getPresenter();
}
