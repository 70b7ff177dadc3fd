/*
 * Runs one sequential fetch chain on every attach and every retry. The view enters its loading
 * state first and ends by opening the events page, whatever the outcome.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

/**
 * Fetches the event list and the featured events (stored in Realm, where the home lists read them) and then lets the view
 * show the lists; on error the lists show what Realm already holds.
 */
public class EventsHomeToolbarPresenterImpl extends BaseToolbarFragmentPresenterImpl<EventsHomeToolbarView>
        implements EventsHomeToolbarPresenter {

    private final EventInteractor eventInteractor;

    public EventsHomeToolbarPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    /**
     * super.attachView comes first, so view is set before refreshEvents touches it.
     */
    @Override
    public void attachView(EventsHomeToolbarView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        refreshEvents();
    }

    @Override
    public void refreshEvents() {
        view.onLoadState();
        // The three calls run one after another. The community check only signals completion, and
        // toSingleDefault passes the events on. The featured result is replaced by the events via
        // map. A failure at any step skips the rest and reaches onError. Results move to the main
        // thread because both callbacks touch the view.
        addDisposable(eventInteractor.getEvents()
                .flatMap(events -> eventInteractor.checkHasCommunity().toSingleDefault(events))
                .flatMap(events -> eventInteractor.getFeaturedEvents().map(featuredEvents -> events))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<List<Event>>(view, true, false) {
                    @Override
                    public void onSuccess(@NonNull List<Event> events) {
                        super.onSuccess(events);
                        view.openEventsFragment();
                    }

                    // On failure the content state is shown and the page still opens. Its lists
                    // then fall back to what was stored before.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        view.onContentState();
                        view.openEventsFragment();
                    }
                }));
    }
}
