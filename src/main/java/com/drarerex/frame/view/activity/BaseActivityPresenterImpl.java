/*
 * Base presenter for activities that adds a delayed finish: a timer on the main thread waits
 * REMOVE_DELAY_MILLIS and then asks the attached view to finish its activity. The timer is
 * registered through addDisposable, so disposing the presenter's subscriptions before it fires
 * cancels the finish.
 */
package com.drarerex.frame.view.activity;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.base.BaseView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;

import java.util.concurrent.TimeUnit;

public abstract class BaseActivityPresenterImpl<BaseViewType extends BaseView> extends BasePresenterImpl<BaseViewType> {

    /**
     * In milliseconds, so 1000 is one second.
     */
    protected static final long REMOVE_DELAY_MILLIS = 1000;

    /**
     * Finishes the activity a moment later, so a message shown just before stays readable.
     */
    protected void removeSelfDelayed() {
        addDisposable(Completable.timer(REMOVE_DELAY_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new FrameCompletableObserver() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Logger.d(TAG, "removeSelfDelayed: onComplete: ");
                        // With no view attached when the timer fires, nothing is finished.
                        if (view != null) {
                            view.finishActivity();
                        }
                    }
                }));
    }
}
