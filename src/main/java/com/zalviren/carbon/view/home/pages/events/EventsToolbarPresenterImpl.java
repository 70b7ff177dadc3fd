/*
 * Opens a Realm instance per attached view and uses it for three existence checks. The combined
 * result either builds the lists or shows the no-data or error state. attachView opens the
 * instance and detachView closes it, so checkEventLists must only run between the two.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

/**
 * Decides which event lists the events page shows from what Realm holds: current and upcoming,
 * past and community events. With none of them the page shows its no-data state.
 */
public class EventsToolbarPresenterImpl extends BaseFragmentPresenterImpl<EventsToolbarView> implements EventsToolbarPresenter {

    private final EventInteractor eventInteractor;
    private final CarbonTelemetryListener telemetry;
    /**
     * Opened in attachView and closed in detachView. Every check in checkEventLists reads through
     * this instance.
     */
    private Realm realm;

    public EventsToolbarPresenterImpl(EventInteractor eventInteractor, CarbonTelemetryListener telemetry) {
        this.eventInteractor = eventInteractor;
        this.telemetry = telemetry;
    }

    @Override
    public void attachView(EventsToolbarView view, CompositeDisposable compositeDisposable) {
        // Opened before super.attachView and checkEventLists, so the first check already has an
        // instance.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
        checkEventLists();
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Closed after the base detach, once the view is no longer attached.
        super.detachView(retainInstance);
        RealmInteractorImpl.closeRealmInstance(realm);
    }

    @Override
    public void checkEventLists() {
        // zip waits for all three Singles and packs their results into an array in the order
        // upcoming, past, community. That is the same order setupEventLists takes. No observeOn is
        // applied, so the callbacks run on the thread where the Singles emit.
        addDisposable(Single.zip(eventInteractor.hasCurrentAndUpcomingEvent(realm),
                        eventInteractor.hasPastEvent(realm),
                        eventInteractor.hasCommunity(realm),
                        (hasUpcoming, hasPast, hasCommunity) -> new boolean[]{hasUpcoming, hasPast, hasCommunity})
                .subscribeWith(new WorkerDisposableSingleObserver<boolean[]>(view, false) {
                    @Override
                    public void onSuccess(@NonNull boolean[] result) {
                        super.onSuccess(result);
                        // Only an all-false result counts as empty. For example, [false, true,
                        // false] calls setupEventLists(false, true, false), which builds the my,
                        // featured and past lists and then shows content.
                        if (!result[0] && !result[1] && !result[2]) {
                            view.onNoDataState();
                        } else {
                            view.setupEventLists(result[0], result[1], result[2]);
                            view.onContentState();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        view.onErrorState();
                    }
                }));
    }
}
