/*
 * Runs an RxJava Observable inside a headless fragment that retains its instance, and delivers the
 * last emitted value or the error to listeners only while the fragment is resumed. The static
 * startTask helpers add the fragment, request the optional cancellable progress dialog, set the
 * filters and then subscribe, in that order. A result or error that arrives while the fragment is
 * paused is stored and delivered from onResume. After delivery, or when the progress dialog is
 * cancelled, the fragment removes itself.
 */
package me.evvedor.toolkit.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.evvedor.toolkit.util.Logger;

/**
 * 用于处理任务的Fragment
 *
 * @param <T> 任务所执行的请求的返回对象类型
 */
public class TaskFragment<T> extends Fragment {
    private static final String LOG_TAG = "TaskFragment";

    /**
     * 此TaskFragment等待被调用 {@link #onResume()}时分发至客户端的请求结果.
     */
    private T mPendingResult;

    /**
     * 指示是否有等待在{@link #onResume()}时分发的结果或异常
     */
    private boolean mHasPendingResult;

    /**
     * 等待被调用{@link #onResume()}时分发至客户端的异常
     */
    private Throwable mPendingError;

    /**
     * 为此TaskFragment收集的异常
     */
    private Throwable mError;

    /**
     * 为任务结果添加的过滤器
     */
    private Filter<T>[] mFilters;

    /**
     * 指示是否在等待 {@link #onResume()}时显示进度对话框
     */
    private boolean mPendingShowProgress;

    /**
     * Holds the latest value the task emitted. It is delivered only on completion, so a task that
     * emits several values delivers just the last one.
     */
    private T mResult;
    private OnTaskCompleteListener<T> mListener;
    private OnTaskErrorListener mErrorListener;

    /**
     * Non-null while a task is running and cleared after delivery; used to dispose the task on
     * cancel or destroy.
     */
    private Disposable mTaskSubscription;

    /**
     * 在<code>FragmentActivity</code>中启动一个任务
     *
     * @param activity      启动Task的<code>FragmentActivity</code>
     * @param task          任务对应的<code>Observable</code>
     * @param listener      任务完成监听器
     * @param errorListener 异常监听器
     * @param showProgress  是否显示进度对话框
     * @param filters       过滤器
     * @param <T>           任务请求的结果类型
     */
    public static <T> void startTask(FragmentActivity activity, Observable<T> task, OnTaskCompleteListener<T>
            listener, OnTaskErrorListener errorListener, boolean showProgress, Filter<T>...
            filters) {
        // addTo runs first, but its commit is asynchronous, so showProgress finds the fragment not
        // yet resumed and defers the dialog to onResume.
        new TaskFragment<T>()
                .addTo(activity)
                .showProgress(showProgress)
                .filter(filters)
                .startTask(task, listener, errorListener);
    }

    /**
     * 在<code>Fragment</code>中启动一个任务
     *
     * @param fragment      启动Task的<code>Fragment</code>
     * @param task          任务对应的<code>Observable</code>
     * @param listener      任务完成监听器
     * @param errorListener 异常监听器
     * @param showProgress  是否显示进度对话框
     * @param filters       过滤器
     * @param <T>           任务请求的结果类型
     */
    public static <T> void startTask(Fragment fragment, Observable<T> task, OnTaskCompleteListener<T>
            listener, OnTaskErrorListener errorListener, boolean showProgress, Filter<T>...
            filters) {
        new TaskFragment<T>()
                .addTo(fragment)
                .showProgress(showProgress)
                .filter(filters)
                .startTask(task, listener, errorListener);
    }

    /**
     * 在<code>FragmentManager</code>中启动一个任务
     *
     * @param fragmentManager 启动Task的<code>FragmentManager</code>
     * @param task            任务对应的<code>Observable</code>
     * @param listener        任务完成监听器
     * @param errorListener   异常监听器
     * @param showProgress    是否显示进度对话框
     * @param filters         过滤器
     * @param <T>             任务请求的结果类型
     */
    public static <T> void startTask(FragmentManager fragmentManager, Observable<T> task,
                                     OnTaskCompleteListener<T> listener, OnTaskErrorListener errorListener, boolean
                                             showProgress, Filter<T>... filters) {
        new TaskFragment<T>()
                .addTo(fragmentManager)
                .showProgress(showProgress)
                .filter(filters)
                .startTask(task, listener, errorListener);
    }

    /**
     * 将TaskFragment添加至FragmentActivity
     *
     * @param activity 目标Activity
     */
    public TaskFragment<T> addTo(FragmentActivity activity) {
        // The fragment is added with no tag and no view; commitAllowingStateLoss does not throw if
        // the activity's state has already been saved.
        activity.getSupportFragmentManager().beginTransaction().add(this, null).commitAllowingStateLoss();
        return this;
    }

    /**
     * 将TaskFragment添加至到Fragment
     *
     * @param fragment 目标Fragment
     */
    public TaskFragment<T> addTo(Fragment fragment) {
        // Adds to the host's activity manager, not the host's child manager, so the task outlives
        // the host fragment; getActivity must be non-null here.
        fragment.getActivity().getSupportFragmentManager().beginTransaction().add(this, null)
                .commitAllowingStateLoss();
        return this;
    }

    /**
     * 将TaskFragment添加至FragmentManager
     *
     * @param fragmentManager 目标FragmentManager
     */
    public TaskFragment<T> addTo(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(this, null).commitAllowingStateLoss();
        return this;
    }

    /**
     * 为任务的RX链添加过滤器
     *
     * @param filters 添加的过滤器
     */
    public TaskFragment<T> filter(Filter<T>... filters) {
        // The array is kept as given; null or an empty array lets every result through.
        mFilters = filters;
        return this;
    }

    /**
     * 显示或不显示进度对话框
     *
     * @param showProgress 是否显示进度对话框
     */
    public TaskFragment<T> showProgress(boolean showProgress) {
        if (showProgress) {
            // Showing the dialog needs a resumed fragment; otherwise the request is remembered and
            // handled in onResume.
            if (isResumed()) {
                showProgress();
            } else {
                mPendingShowProgress = true;
            }
        }
        return this;
    }

    private void showProgress() {
        // The tag joins this fragment's hash code with a suffix. Cancelling disposes the running
        // task and removes this fragment, so neither listener is called.
        new ProgressDialogFragment().show(getChildFragmentManager(), hashCode() + "Progress",
                new ProgressDialogFragment.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // After delivery mTaskSubscription is null, so a cancel at that point does
                        // nothing.
                        if (mTaskSubscription != null) {
                            mTaskSubscription.dispose();
                            removeSelf();
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the subscription, listeners and pending outcome across
        // configuration changes such as rotation.
        setRetainInstance(true);
        setUserVisibleHint(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An outcome stored while paused is delivered on the next resume.
        if (mHasPendingResult) {
            deliverResult(mPendingResult, mPendingError);
        }
        // The deferred dialog is shown once; it stays up across later pauses.
        if (mPendingShowProgress) {
            mPendingShowProgress = false;
            showProgress();
        }
    }

    /**
     * 开始一个Task
     *
     * @param task          任务Task
     * @param listener      完成监听器
     * @param errorListener 异常监听器
     */
    public void startTask(Observable<T> task, OnTaskCompleteListener<T> listener, OnTaskErrorListener
            errorListener) {
        mListener = listener;
        mErrorListener = errorListener;
        // subscribeOn puts the upstream work on the io scheduler, and observeOn moves emissions to
        // the main thread, so the filters and the callbacks below run on the main thread.
        mTaskSubscription = task
                .observeOn(AndroidSchedulers.mainThread())
                .map(t -> {
                    if (!filterResult(t)) {
                        // A rejected value becomes an error that ends the stream and reaches the
                        // error listener; TaskErrorHandler ignores this exception type.
                        throw new TaskDeliverException("任务被过滤");
                    }
                    return t;
                })
                .subscribeOn(Schedulers.io())
                .subscribe(t -> mResult = t,
                        e -> {
                            mError = e;
                            onError(e);
                        },
                        () -> {
                            // On completion a stored value is delivered; if there is none, the
                            // recorded error or a new EmptyResultException goes down the error
                            // path.
                            if (mResult != null) {
                                onResult(mResult);
                            } else {
                                if (mError != null) {
                                    onError(mError);
                                } else {
                                    onError(new EmptyResultException("Task " + this + " result is empty"));
                                }
                            }
                        });
    }

    /**
     * 任务正确返回的回调方法,用于将过滤后的请求结果交付客户端
     *
     * @param result 过滤后的请求结果
     */
    protected void onResult(T result) {
        // While paused, the result is held back so that listeners are only called while the
        // fragment is resumed.
        if (isResumed()) {
            deliverResult(result, null);
        } else {
            addPendingResult(result);
        }
    }

    /**
     * 将收集到的异常通知客户端
     *
     * @param e 任务抛出的异常
     */
    protected void onError(Throwable e) {
        if (isResumed()) {
            deliverResult(null, e);
        } else {
            addPendingError(e);
        }
    }

    /**
     * 使用过滤器检查返回结果
     *
     * @param result 任务请求返回结果
     * @return 为true, 如果结果未被过滤
     */
    private boolean filterResult(T result) {
        // Every filter must accept the result, and the first rejection ends the check: with
        // filters [a, b], if a returns false then b is never called.
        boolean passed = true;
        if (mFilters != null) {
            for (Filter<T> filter : mFilters) {
                if (!filter.filter(result)) {
                    passed = false;
                    break;
                }
            }
        }
        return passed;
    }

    /**
     * 设置TaskFragment等待调用{@link #onResume()}交付的Result
     *
     * @param result 等待交付的结果
     */
    private void addPendingResult(T result) {
        // mPendingError is left as it was; deliverResult still chooses the result because a
        // non-null result takes precedence.
        mHasPendingResult = true;
        mPendingResult = result;
    }

    /**
     * 设置TaskFragment等待调用{@link #onResume()}交付的异常对象
     *
     * @param e 等待分发的任务异常
     */
    private void addPendingError(Throwable e) {
        mHasPendingResult = true;
        mPendingError = e;
    }

    /**
     * 将任务结果交付至客户端
     *
     * @param result 任务请求的结果,应当在其不为 <code>null</code><b>且</b> <code>error == null</code>时才调用
     *               此回调
     * @param error  任务请求的异常,应当在其不为 <code>null</code><b>且</b> <code>result == null</code>时才调用
     *               此回调
     */
    private void deliverResult(T result, Throwable error) {
        // Clearing the flag first stops a later onResume from delivering the same outcome again.
        mHasPendingResult = false;
        // A non-null result goes to the completion listener; otherwise the error goes to the error
        // listener. If that listener is null, the outcome is dropped.
        if (result != null) {
            if (mListener != null) {
                mListener.onComplete(result);
            }
        } else {
            if (mErrorListener != null) {
                mErrorListener.onError(error);
            }
        }
        // With the subscription cleared, a later dialog cancel or onDestroy skips disposal.
        mTaskSubscription = null;
        removeSelf();
    }

    private void removeSelf() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Removal goes through the activity's manager; with no activity attached, only a
            // warning is logged and the fragment stays.
            activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
        } else {
            Logger.w(LOG_TAG, "移除TaskFragment@" + hashCode() + "失败!");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a task still running at final destruction, which a retained instance does not
        // reach on configuration changes, and drops the completion listener reference.
        if (mTaskSubscription != null) {
            mTaskSubscription.dispose();
            mListener = null;
        }
    }

    /**
     * 任务完成时调用的监听器,用于将返回值分发至客户端
     *
     * @param <T> 请求的结果类型
     */
    public interface OnTaskCompleteListener<T> {
        /**
         * 任务完成时调用
         *
         * @param result 返回值
         */
        void onComplete(T result);
    }

    /**
     * 任务出现异常时调用的监听器,用于将异常分发至客户端
     */
    public interface OnTaskErrorListener {
        /**
         * 任务出现异常时调用
         *
         * @param e 异常
         */
        void onError(Throwable e);
    }
}
