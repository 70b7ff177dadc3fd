/*
 * Posts a NestActivityReadyEvent on eventBusManager once a non-null view is attached, and takes an
 * OpenFragmentInsideNestEvent through the bus's @Subscribe method, passing its fragment to the
 * view's openFragment. The ready event is posted only after super.attachView has run, so the
 * answer can reach the view.
 */
package com.drarerex.frame.view.activity.nest;

import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.model.event.NestActivityReadyEvent;
import com.drarerex.frame.model.event.OpenFragmentInsideNestEvent;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Announces the attached activity on the shared bus; the waiting NestActivity.Builder answers with
 * the fragment to open.
 */
public class NestActivityPresenterImpl extends BaseActivityPresenterImpl<NestActivityView> implements NestActivityPresenter {

    @Override
    public void attachView(NestActivityView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        if (view != null) {
            eventBusManager.post(new NestActivityReadyEvent());
        }
    }

    @Subscribe
    public void handleOpenFragmentInsideNestEvent(OpenFragmentInsideNestEvent openFragmentInsideNestEvent) {
        Logger.d(TAG, "handleOpenFragmentInsideNestEvent() called with: openFragmentInsideNestEvent = [" + openFragmentInsideNestEvent + "]");
        // An event without a fragment, or one arriving with no view attached, is ignored.
        if (view != null && openFragmentInsideNestEvent.getFragment() != null) {
            view.openFragment(openFragmentInsideNestEvent.getFragment());
        }
    }
}
