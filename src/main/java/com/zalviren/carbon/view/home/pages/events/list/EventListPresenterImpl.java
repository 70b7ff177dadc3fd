/*
 * Shared presenter for the event lists that keeps a Realm instance open from attach to detach. A
 * row click reads the user's events through the interactor, asks EventHelper whether the clicked
 * event is among them, and then either posts the event id on the event bus or calls the view back
 * to open the overview. Subclasses start their own fetch after super.attachView and subscribe
 * FillEventListSingleObserver, which moves the view between load, content and no-data states.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.base.paginated.BaseCarbonPaginatedListFragmentPresenterImpl;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;

/**
 * Base of the event list presenters: holds the event interactor and a Realm open while a view is
 * attached. An attended event opens its landing page in the home screen, any other its overview.
 */
public abstract class EventListPresenterImpl<ViewType extends EventListView>
        extends BaseCarbonPaginatedListFragmentPresenterImpl<Event, ViewType>
        implements EventListPresenter<ViewType> {

    protected final EventInteractor eventInteractor;
    /**
     * Opened before the base attach and closed after the base detach, so subclass fetches started
     * after super.attachView run on an open instance.
     */
    protected Realm realm;

    public EventListPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void attachView(ViewType view, CompositeDisposable compositeDisposable) {
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        RealmInteractorImpl.closeRealmInstance(realm);
    }

    @Override
    public void executeEventDetailOpening(Event event) {
        // Kept through addDisposable; the flatMap passes the clicked event and the stored list to
        // EventHelper, which yields the attendance flag.
        addDisposable(eventInteractor.getMyEvents(realm)
                .flatMap(myEvents -> EventHelper.checkEventIsAttended(event, myEvents))
                .subscribeWith(new WorkerDisposableSingleObserver<Boolean>(view, true) {
                    @Override
                    public void onSuccess(@NonNull Boolean isAttending) {
                        super.onSuccess(isAttending);
                        if (isAttending) {
                            BasePresenterImpl.eventBusManager.post(new OpenEventLandingInHomeActivityEvent(event.getId()));
                        } else {
                            view.openEventDetail(event);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Any failure in the lookup or the check ends here with a generic retry
                        // message, and nothing is opened.
                        view.showSnackbarError(ResourceHelper.getString(R.string.please_try_again));
                    }
                }));
    }

    /**
     * Fills the list with a fetched first page (counted, so that the next page is appended): shows the
     * load state on start, the no-data state for an empty page.
     */
    protected class FillEventListSingleObserver extends WorkerDisposableSingleObserver<ArrayList<Event>> {

        /**
         * Takes the presenter's view as it is at construction, so create it only once the view is
         * attached.
         */
        public FillEventListSingleObserver() {
            super(view, false);
        }

        @Override
        protected void onStart() {
            super.onStart();
            view.onLoadState();
        }

        @Override
        public void onSuccess(@NonNull ArrayList<Event> events) {
            super.onSuccess(events);
            // An empty first page skips checkAndFillMore; the featured and my-event fragments
            // remove themselves on this state.
            if (events.isEmpty()) {
                view.onNoDataState();
            } else {
                checkAndFillMore(events);
                view.onContentState();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            super.onError(e);
            // Errors use the base error update, not a snackbar.
            updateViewOnError();
        }
    }
}
