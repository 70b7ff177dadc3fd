/*
 * Drives the event landing screen from Realm data and EventInteractor calls. setupEvent shows a
 * successfully loaded stored event right away and then checks for a hard refresh; otherwise it
 * runs a full load with a loading popup. refreshEventCompletely and checkBadgeUpdate reload
 * through the same view calls. The eventId field, set by setupEvent and refreshEventCompletely, is
 * what fetchWebItem uses. Guava EventBus subscribers react to component-detail and banner-state
 * events.
 */
package com.zalviren.carbon.view.home.pages.events.landing;

import androidx.core.util.Pair;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.event.BannerStateEvent;
import com.zalviren.carbon.model.event.OpenComponentDetailEvent;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Loads the event the landing page shows, keeps it fresh (hard refresh, badge updates) and opens
 * what the components, banners and the exit dialog ask for.
 */
public class EventLandingPresenterImpl extends BaseToolbarFragmentPresenterImpl<EventLandingView> implements EventLandingPresenter {

    private final EventInteractor eventInteractor;
    private final CarbonReviewManager reviewManager;
    private final OpenUriProvider openUriProvider;
    private final CarbonTelemetryListener telemetry;

    /**
     * -1 until setupEvent or refreshEventCompletely stores a real id; fetchWebItem reads this
     * field instead of taking an id.
     */
    private long eventId = -1L;

    public EventLandingPresenterImpl(EventInteractor eventInteractor, CarbonReviewManager reviewManager,
                                     OpenUriProvider openUriProvider, CarbonTelemetryListener telemetry) {
        this.eventInteractor = eventInteractor;
        this.reviewManager = reviewManager;
        this.openUriProvider = openUriProvider;
        this.telemetry = telemetry;
    }

    @Override
    public void setupEvent(long eventId) {
        Logger.debug(TAG, "setupEvent() called with: eventId = [" + eventId + "]");
        this.eventId = eventId;
        final Event event;
        // The Realm is closed as soon as the lookup returns; only the returned Event is used
        // afterwards.
        try (Realm realm = Realm.getDefaultInstance()) {
            event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
        }
        // A missing event, or one not marked as successfully loaded, takes the full-load path with
        // a loading popup that cannot be cancelled.
        if (event != null && event.isSuccessfullyLoaded()) {
            // The stored event is shown at once; a hard refresh reloads it if the backend asks so.
            enterEvent(eventId);
            view.setupEvent(event);
            view.onContentStateForLanding();
            // An empty OnAsyncSetter is passed, so the hard-refresh check reports no progress on
            // screen.
            addDisposable(eventInteractor.checkHardRefresh(eventId, new OnAsyncSetter<EventProgress>() {
            })
                    .subscribeWith(new WorkerDisposableSingleObserver<Boolean>(view, false, false) {
                        @Override
                        public void onSuccess(@NonNull Boolean isRefreshed) {
                            super.onSuccess(isRefreshed);
                            // A false result leaves the event that is already on screen unchanged.
                            if (isRefreshed) {
                                setupRefreshedEvent(eventId);
                            }
                        }
                    }));
        } else {
            loadEventCompletely(eventId, false);
        }
    }

    /**
     * The shown event is the one the user is inside (the home screen reopens it, exitEvent leaves it).
     */
    private void enterEvent(long eventId) {
        // The outside-marking runs first, so the inside flag set below is the last write for this
        // event.
        EventHelper.makeEventsOutside();
        try (Realm realm = Realm.getDefaultInstance()) {
            // The write has to go through a transaction; if the event is no longer stored, the
            // transaction changes nothing.
            realm.executeTransaction(transaction -> {
                Event stored = RealmInteractorImpl.getRealmObjectById(transaction, Event.class, eventId);
                if (stored != null) {
                    stored.setInside(true);
                }
            });
        }
    }

    /**
     * Used only after a hard refresh. The landing content is already showing, so only setupEvent
     * is called again and the content state is left as it is.
     */
    private void setupRefreshedEvent(long eventId) {
        final Event event;
        try (Realm realm = Realm.getDefaultInstance()) {
            event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
        }
        // If the refreshed event cannot be found, the view keeps the version it already shows.
        if (event != null) {
            view.setupEvent(event);
        }
    }

    /**
     * The view's loading popup doubles as the progress setter for the load. isCancelable is false
     * from setupEvent and true from refreshEventCompletely.
     */
    private void loadEventCompletely(long eventId, boolean isCancelable) {
        addDisposable(eventInteractor.loadEventCompletely(eventId, view.showEventLoading(isCancelable))
                .subscribeWith(new WorkerDisposableSingleObserver<Event>(view, true) {
                    @Override
                    public void onSuccess(@NonNull Event event) {
                        super.onSuccess(event);
                        // The event is marked as entered only after it loads successfully, so a
                        // failed load leaves the inside flags untouched.
                        enterEvent(eventId);
                        view.setupEvent(event);
                        view.onContentStateForLanding();
                    }

                    @Override
                    public void onError(@NonNull String errorMessage) {
                        super.onError(errorMessage);
                        // The outer layout returns to content first, so the inner error state
                        // shows inside the landing page.
                        view.onContentState();
                        view.onErrorStateInner();
                    }
                }));
    }

    @Override
    public void refreshEventCompletely(long eventId) {
        // Storing the id here keeps fetchWebItem in step with a refresh that targets a different
        // event.
        this.eventId = eventId;
        final Event event;
        try (Realm realm = Realm.getDefaultInstance()) {
            event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
        }
        // Telemetry needs the stored event; the reload below runs whether or not one exists.
        if (event != null) {
            telemetry.trackEventRefresh(event);
        }
        loadEventCompletely(eventId, true);
    }

    @Override
    public void checkBadgeUpdate(long eventId, boolean showLoading) {
        // With showLoading true the view's loading popup receives progress; otherwise an empty
        // setter is used and nothing is shown.
        addDisposable(eventInteractor.checkBadgeUpdate(eventId, showLoading ? view.showEventLoading(false) : new OnAsyncSetter<EventProgress>() {
        })
                .subscribeWith(new WorkerDisposableSingleObserver<Pair<Boolean, Event>>(view, showLoading, false) {
                    @Override
                    public void onSuccess(@NonNull Pair<Boolean, Event> result) {
                        super.onSuccess(result);
                        // The event is set up again only when the badge update changed it.
                        if (result.first && result.second != null) {
                            view.setupEvent(result.second);
                        }
                    }

                    @Override
                    public void onError(@NonNull String errorMessage) {
                        super.onError(errorMessage);
                        // The content state is restored only when a loading popup was opened for
                        // this check.
                        if (showLoading) {
                            view.onContentState();
                        }
                    }
                }));
    }

    @Override
    public boolean checkBannerExists(long eventId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // blockingGet holds the calling thread until the banners arrive. The emptiness check
            // stays inside the try because the results belong to this Realm and cannot be read
            // once it closes.
            final RealmResults<Banner> banners = eventInteractor.getBanners(realm, eventId).blockingGet();
            return ListUtils.isNotEmpty(banners);
        }
    }

    @Override
    public void exitEvent(long eventId) {
        Logger.debug(TAG, "exitEvent() called with: eventId = [" + eventId + "]");
        // The inside event is read for telemetry before makeEventsOutside changes the inside
        // flags.
        telemetry.trackEventLeave(EventHelper.getInsideEvent());
        EventHelper.makeEventsOutside();
        // The unsubscribe request is fired without being awaited; navigation back to the events
        // home happens at once, whatever its outcome.
        addDisposable(eventInteractor.unsubscribeFromEvent(eventId)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, false, false)));
        view.openEventsHomeFragment();
    }

    @Override
    public void sendReview(long eventId, boolean response, String feedback) {
        sendReview(eventId, response, feedback, false);
    }

    /**
     * A stored answer (isStored) is sent quietly; if it fails it stays stored and goes out with
     * the next landing.
     */
    @Override
    public void sendReview(long eventId, boolean response, String feedback, boolean isStored) {
        // The trigger type and submit time are read from reviewManager at the moment of sending.
        addDisposable(eventInteractor.sendAppReview(response, eventId, feedback, reviewManager.getTriggerType(), reviewManager.getSubmitTime())
                .subscribeWith(new WorkerDisposableCompletableObserver(view, false, !isStored) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The review manager is cleared only on success, so after a failure its
                        // stored data is still there for a later send.
                        reviewManager.clear();
                    }
                }));
    }

    @Override
    public void fetchWebItem(long componentId) {
        // The event id comes from the field, not a parameter; for example, after setupEvent(42) a
        // call to fetchWebItem(7) asks for web item component 7 of event 42.
        addDisposable(eventInteractor.getWebItem(eventId, componentId)
                .subscribeWith(new WorkerDisposableSingleObserver<WebItem>(view, false) {
                    @Override
                    public void onSuccess(@NonNull WebItem webItem) {
                        super.onSuccess(webItem);
                        view.openWebItem(webItem);
                    }
                }));
    }

    @Override
    public void fetchListItem(long eventId, long componentId) {
        addDisposable(eventInteractor.getItems(eventId, componentId)
                .subscribeWith(new WorkerDisposableSingleObserver<List<Item>>(view, false) {
                    @Override
                    public void onSuccess(@NonNull List<Item> items) {
                        super.onSuccess(items);
                        // Only the first item is opened; an empty list switches the inner layout
                        // to its no-data state.
                        if (ListUtils.isNotEmpty(items)) {
                            view.openListItem(items.get(0));
                        } else {
                            view.onNoDataStateInner();
                        }
                    }
                }));
    }

    @Override
    public void fetchLiveStream(long eventId, long componentId) {
        addDisposable(eventInteractor.getLiveStream(eventId, componentId)
                .subscribeWith(new WorkerDisposableSingleObserver<LiveStream>(view, false) {
                    @Override
                    public void onSuccess(@NonNull LiveStream liveStream) {
                        super.onSuccess(liveStream);
                        // The component id is passed on along with the fetched stream.
                        view.openLiveStreamDetail(liveStream, componentId);
                    }
                }));
    }

    @Subscribe
    protected synchronized void handleOpenComponentDetailEvent(OpenComponentDetailEvent openComponentDetailEvent) {
        Logger.debug(TAG, "handleOpenComponentDetailEvent() called with: openComponentDetailEvent = [" + openComponentDetailEvent + "]");
        // The event's type id becomes the component type and its item id becomes the component id.
        view.openComponentDetail(openComponentDetailEvent.getTypeId(), openComponentDetailEvent.getItemId());
    }

    @Subscribe
    protected synchronized void handleBannerStateEvent(BannerStateEvent bannerStateEvent) {
        Logger.debug(TAG, "handleBannerStateEvent() called with: bannerStateEvent = [" + bannerStateEvent + "]");
        // State 1 means the banner list has banners to show (BannerPresenterImpl: 0 for an empty list).
        view.setBannerVisibility(bannerStateEvent.getBannerState() == 1);
    }
}
