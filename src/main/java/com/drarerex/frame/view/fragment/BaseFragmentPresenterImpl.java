/*
 * Presenter base for fragment views that adds a back press fired after a short delay. The delay is
 * a main-thread timer registered through addDisposable alongside the presenter's other
 * subscriptions. When it completes, the presenter calls back into the view, which then forwards
 * the press to its host activity.
 */
package com.drarerex.frame.view.fragment;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;

import java.util.concurrent.TimeUnit;

public abstract class BaseFragmentPresenterImpl<BaseViewType extends BaseFragmentView> extends BasePresenterImpl<BaseViewType>
        implements BaseFragmentPresenter<BaseViewType> {

    /**
     * One second, given in milliseconds to match the TimeUnit passed to the timer.
     */
    protected static final long BACK_PRESS_DELAY_MILLIS = 1000;

    /**
     * Presses back for the activity a moment later, so a message shown just before stays readable.
     */
    public void activityBackPressDelayed() {
        // The timer is scheduled on the main thread, so onComplete and the view call run on the UI
        // thread.
        addDisposable(Completable.timer(BACK_PRESS_DELAY_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new FrameCompletableObserver() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Logger.d(TAG, "activityBackPressDelayed: onComplete: ");
                        // The view can be gone by the time the timer fires, so the call is skipped
                        // when it is null.
                        if (view != null) {
                            view.activityBackPress();
                        }
                    }
                }));
    }
}
