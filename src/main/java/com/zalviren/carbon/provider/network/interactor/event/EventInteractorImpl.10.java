package com.zalviren.carbon.provider.network.interactor.event;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Review;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.realtime.BadgeIdsRealtime;
import com.zalviren.carbon.model.event.UpdateItemListEvent;
import com.zalviren.carbon.model.event.UpdateSessionListEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.request.JoinEventRequest;
import com.zalviren.carbon.model.request.ReviewRequest;
import com.zalviren.carbon.model.request.WatcherRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.enums.BadgeIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.service.EventService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

/**
 * Event interactor: chains network calls through eventServiceSingle, stores results in Realm and
 * posts bus events when item or session lists change.
 */
public class EventInteractorImpl implements EventInteractor {

    protected final String TAG = getClass().getSimpleName();

    private final RealmInteractor realmInteractor;
    private final Single<EventService> eventServiceSingle;
    private final SessionManager sessionManager;
    private final CarbonTelemetryListener telemetry;

    /**
     * Pairs a realtime badge update with whether the current attendee may see it, so the next step
     * can either fetch new data or store the update quietly.
     */
    private class BadgeIdsRealtimeHolder {
        private final boolean isEligible;
        private final BadgeIdsRealtime badgeIdsRealtime;

        public BadgeIdsRealtimeHolder(boolean isEligible, BadgeIdsRealtime badgeIdsRealtime) {
            this.isEligible = isEligible;
            this.badgeIdsRealtime = badgeIdsRealtime;
        }
    }

    /**
     * For example, eventId 12 and componentId 34 give "v4/events/12/components/34/sessions".
     */
    private static String sessionListUrl(long eventId, long componentId) throws Exception {
        return String.format("v4/events/%1$s/components/%2$s/sessions", eventId, componentId);
    }

    private SingleSource sessionListPagesSource(long eventId, long componentId, String response) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(response, getSessionListJsonApiPageAsyncGetter(eventId, componentId), true);
    }

    private static BadgeIdsRealtime identityBadgeIdsRealtime(BadgeIdsRealtime badgeIdsRealtime) throws Exception {
        return badgeIdsRealtime;
    }

    /**
     * The holder always carries sourceRealtime, not badgeIdsRealtime. The attendee is eligible if
     * they hold at least one of the required badges. If there is no local attendee for the event,
     * they are not eligible.
     */
    private SingleSource badgeEligibilitySource(BadgeIdsRealtime sourceRealtime, BadgeIdsRealtime badgeIdsRealtime) throws Throwable {
        Collection<String> eventBadgesRequired = badgeIdsRealtime.getBadgeIds();
        if (ListUtils.k(eventBadgesRequired)) {
            return Single.just(new BadgeIdsRealtimeHolder(true, sourceRealtime));
        } else {
            Attendee attendee = AttendeeHelper.getMyEventAttendee(badgeIdsRealtime.getEventId());
            if (attendee != null) {
                List<String> attendeeBadges = attendee.getBadgeIds();
                if (ListUtils.m(attendeeBadges) && eventBadgesRequired.stream().anyMatch(attendeeBadges::contains)) {
                    return Single.just(new BadgeIdsRealtimeHolder(true, sourceRealtime));
                }
            }
        }
        return Single.just(new BadgeIdsRealtimeHolder(false, sourceRealtime));
    }

    private static SingleSource timestampDifferenceSource(long eventId, String it) throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(it, eventId);
    }

    private CompletableSource badgeUpdateSource(BadgeIdRealtimeUpdateType componentType, OnAsyncGetter<Completable, Completable> fetchNewData, BadgeIdsRealtimeHolder badgeIdsRealtimeHolder) throws Throwable {
        // An eligible holder with no fetchNewData still completes without fetching anything.
        if (badgeIdsRealtimeHolder.isEligible) {
            return fetchNewData != null ? fetchNewData.onGet() : Completable.complete();
        } else {
            // Notification is turned off before the update is stored, so an update the attendee is
            // not eligible for is saved without alerting the user.
            badgeIdsRealtimeHolder.badgeIdsRealtime.setNotifyUser(false);
            return RealmInteractorImpl.continueWithRealmTransaction(getHandleBadgeIdsRealTimeAsyncSetter(badgeIdsRealtimeHolder.badgeIdsRealtime, componentType));
        }
    }

    private static SingleSource updatedItemListSource(List it) throws Throwable {
        return Single.just(ListItemHelper.updateItemListFromRealm(it));
    }

    /**
     * The bus event is posted only for a positive eventId. The list is passed on either way.
     */
    private static SingleSource itemListUpdatedSource(long eventId, List it1) throws Throwable {
        if (ListUtils.m(it1) && eventId > 0) {
            postBusEvent(new UpdateItemListEvent(eventId));
        }
        return Single.just(it1);
    }

    private static List lobbyBlockContentsFromJsonApi(List<LobbyBlockContentJsonApi> it) throws Exception {
        return LobbyBlockContent.fromJsonApi(it);
    }

    private static void lobbyBlockSessionsEmitter(List<LobbyBlockContentJsonApi> it, SingleEmitter<List<Session>> emitter) throws Throwable {
        List<Session> sessions = new ArrayList<>();
        for (LobbyBlockContentJsonApi lobbyBlockContentJsonApi : it) {
            Session session = Session.fromJsonApi(lobbyBlockContentJsonApi.getBlockSessionRelation());
            if (session != null) {
                sessions.add(session);
            }
        }
        emitter.onSuccess(sessions);
    }

    private CompletableSource sessionRemindersForRealm(long eventId, Realm it1) throws Throwable {
        return handleSessionReminders(it1, eventId);
    }

    private static SingleSource updatedSessionListSource(List<Session> it) throws Throwable {
        return Single.just(SessionHelper.updateSessionListFromRealm(it));
    }

    private static Boolean alwaysTrue(Object[] it) throws Throwable {
        return true;
    }

    /**
     * Flags every session in the given list in place. The same list instance is emitted.
     */
    private static SingleSource markSessionsUpdated(boolean updated, List<Session> it1) throws Throwable {
        if (!updated) {
            return Single.just(it1);
        }
        for (Session session : it1) {
            session.setUpdated(true);
        }
        return Single.just(it1);
    }

    private static SingleSource refreshedSessionListSource(List<Session> it) throws Throwable {
        return Single.just(SessionHelper.updateSessionListFromRealm(it));
    }

    /**
     * Posts UpdateSessionListEvent only for a positive eventId. The list passes through unchanged.
     */
    private static SingleSource sessionListUpdatedSource(long eventId, List<Session> it1) throws Throwable {
        if (ListUtils.m(it1) && eventId > 0) {
            postBusEvent(new UpdateSessionListEvent(eventId));
        }
        return Single.just(it1);
    }

    private static SingleSource hasCommunityCount(RealmQuery it) throws Throwable {
        return Single.just(it.count());
    }

    private static Boolean hasCount(Long it) throws Throwable {
        // True only for a count above zero. The same rule applies to the two checks below.
        return it > 0;
    }

    private static SingleSource hasCurrentAndUpcomingCount(RealmQuery it) throws Throwable {
        return Single.just(it.count());
    }

    private static Boolean hasCurrentAndUpcoming(Long it) throws Throwable {
        return it > 0;
    }

    private static SingleSource hasPastEventCount(RealmQuery it) throws Throwable {
        return Single.just(it.count());
    }

    private static Boolean hasPastEvent(Long it) throws Throwable {
        return it > 0;
    }

    private static SingleSource joinEventRequest(String passphrase, Event event, EventService it1) throws Throwable {
        JoinEventRequest joinEventRequest = new JoinEventRequest();
        joinEventRequest.setPassphrase(passphrase);
        return it1.joinEvent(event.getId(), joinEventRequest).singleOrError();
    }

    /**
     * A response without data fails with NullPointerException instead of falling back to the
     * session user.
     */
    private SingleSource joinedAttendeeUser(CarbonObjectDocument<AttendeeJsonApi> it) throws Throwable {
        AttendeeJsonApi attendeeJsonApi = it.get();
        if (attendeeJsonApi == null) {
            return Single.error(new NullPointerException("attendeeJsonApi is null"));
        }
        Attendee attendee = Attendee.fromJsonApi(attendeeJsonApi);
        if (attendee != null) {
            User attendeeUser = attendee.getUser();
            if (attendeeUser != null) {
                //----------store the attendee synchronously so that it is available as soon as we load the user
                RealmInteractorImpl.copyToRealmOrUpdateSync(attendee);
                return Single.just(attendeeUser);
            }
        }
        return sessionManager.getUserAsync(); // fallback if attendee or its user is null
    }

    private SingleSource addJoinedEvent(Event event, User it1) throws Throwable {
        addMyEvents(event);
        return Single.just(it1);
    }

    private CompletableSource loadJoinedUser(User user, User it1) throws Throwable {
        return realmInteractor.loadUser(user);
    }

    private SingleSource setJoinedUser(User it) throws Throwable {
        // The user is stored, then loaded into Realm, and only then emitted unchanged.
        return sessionManager.setUserAsync(it).flatMapCompletable(it1 -> loadJoinedUser(it, it1)).andThen(Single.just(it));
    }

    private SingleSource componentLoadError(Component component, Throwable throwable) throws Throwable {
        Logger.e(TAG, "apply: component id: " + component.getId(), throwable);
        return Single.just(component);
    }

    /**
     * Replaces the component with its progress weight, so the progress consumer below receives the
     * weight.
     */
    private static Integer componentIncrement(int increment, Component component) throws Throwable {
        return increment;
    }

    private static Object firstOfArray(Object[] it) throws Throwable {
        return it[0];
    }

    /**
     * Marks the stored event as loaded and adds it to RealmMyEvents if it is not there yet. An
     * unmanaged copy is emitted because the Realm is closed once the transaction returns. A
     * missing event or a failed copy ends in NullPointerException.
     */
    private static void loadEventInRealm(Event event, SingleEmitter<Event> emitter, Realm realm) {
        Event eventRealm = RealmInteractorImpl.getRealmObjectById(realm, Event.class, event.getId());
        if (eventRealm != null) {
            eventRealm.setSuccessfullyLoaded(true);
            RealmMyEvents realmMyEvents = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class);
            if (realmMyEvents != null) {
                List<Event> eventList = realmMyEvents.getEvents();
                if (ListUtils.m(eventList) && !eventList.contains(eventRealm)) {
                    eventList.add(eventRealm);
                    RealmInteractorImpl.copyToRealmOrUpdateSync(realmMyEvents);
                }
            }
            Event unmanagedEvent = RealmInteractorImpl.copyObjectProperties(realm, eventRealm);
            if (unmanagedEvent != null) {
                emitter.onSuccess(unmanagedEvent);
                return;
            }
        }
        emitter.onError(new NullPointerException("Event is null"));
    }

    private static void loadEventTransaction(Event it, SingleEmitter<Event> emitter) throws Throwable {
        // try-with-resources closes this Realm after the transaction. Anything emitted from inside
        // must not be a managed object.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> loadEventInRealm(it, emitter, realm1));
        }
    }

    private static SingleSource loadEventSource(Event event, Object it) throws Throwable {
        // The incoming value is ignored; the event is always re-read from Realm.
        return Single.create(onSubscribe -> loadEventTransaction(event, onSubscribe));
    }

    private SingleSource loadComponentsForEvent(OnAsyncSetter<Single<EventProgress>, EventProgress> progressSetter, boolean addToMyEvent, List<Component> componentList, Event it1) throws Throwable {
        if (progressSetter != null) {
            progressSetter.onObjectResult(new EventProgress(100, 3));
        }
        if (addToMyEvent) {
            addMyEvents(it1);
        }

        sortComponentListForFetchingOrder(componentList);

        List<Single<Integer>> fetchingComponentsSinglePendingList = new ArrayList<>();
        int totalProgress = 0;
        // totalProgress becomes the sum of all component weights.
        for (Component component : componentList) {
            final int typeId = component.getTypeId();
            // these component types weigh twice as much in the progress
            final int increment = typeId == 2 || typeId == 6 || typeId == 8 ? 2 : 1;
            totalProgress += increment;
            // Each component loads on its own Schedulers.e() worker.
            fetchingComponentsSinglePendingList.add(executeFetchingComponent(it1, component)
                    .subscribeOn(Schedulers.newThread())
                    // this error handler is here so that if one component loading has encountered an error it wont stop the whole progress
                    .onErrorResumeNext(throwable -> componentLoadError(component, throwable))
                    .map(it -> componentIncrement(increment, it)));
        }

        if (progressSetter != null && ListUtils.m(fetchingComponentsSinglePendingList)) {
            // A one-element array so the anonymous consumer can change it. It counts down from the
            // total. Example: component types 2, 1, 6 give a total of 5; when the type 2 component
            // finishes, 3 remains and progress is reported as 2 of 5.
            final int[] progress = {totalProgress};
            final int size = fetchingComponentsSinglePendingList.size();
            for (int i = 0; i < size; i++) {
                // totalProgress is reassigned in the loop above, so it is not effectively final
                // and must be copied before the consumer can capture it.
                final int finalTotalProgress = totalProgress;
                fetchingComponentsSinglePendingList.set(i, fetchingComponentsSinglePendingList.get(i)
                        .doOnSuccess(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer increment) throws Exception {
                                Logger.a(TAG, "accept() called with increment = [" + increment + "]");
                                synchronized (this) {
                                    progress[0] -= increment;
                                    progressSetter.onObjectResult(new EventProgress(it1, finalTotalProgress, finalTotalProgress - progress[0]));
                                }
                            }
                        }));
            }
        }

        // Only the first component result is kept. loadEventSource ignores it and reloads the
        // event from Realm.
        return Single.zip(fetchingComponentsSinglePendingList, EventInteractorImpl::firstOfArray).flatMap(it -> loadEventSource(it1, it));
    }

    /**
     * The flag from listener setup is dropped and the event passes through.
     */
    private static Event eventWithFlag(Event event, Boolean it1) throws Throwable {
        return event;
    }

    private SingleSource addListenersForEvent(Event it1) throws Throwable {
        return addEventDependentChangeListenersAsync(it1.getId(), true)
                .map(it -> eventWithFlag(it1, it));
    }

    private CompletableSource reminderForRealm(Realm it1) throws Throwable {
        return handleSessionReminders(it1, null);
    }

    /**
     * Waits 500 ms, then runs session reminders for all events (null id) and emits the same event.
     */
    private SingleSource reminderAfterDelay(Event it1) throws Throwable {
        return Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(RealmInteractorImpl.getRealmInstanceAsync())
                .flatMapCompletable(this::reminderForRealm)
                .andThen(Single.just(it1));
    }

    /**
     * Order matters: event detail, then components, then change listeners, then reminders. Each
     * step needs the event from the step before.
     */
    private SingleSource loadEventComponents(OnAsyncSetter<Single<EventProgress>, EventProgress> progressSetter, long eventId, boolean addToMyEvent, List<Component> componentList) throws Throwable {
        if (ListUtils.k(componentList)) {
            return Single.error(new NullPointerException("Component list is empty"));
        }
        if (progressSetter != null) {
            progressSetter.onObjectResult(new EventProgress(100, 2));
        }
        return getEventDetail(eventId)
                .flatMap(it1 -> loadComponentsForEvent(progressSetter, addToMyEvent, componentList, it1))
                .flatMap(this::addListenersForEvent)
                .flatMap(this::reminderAfterDelay);
    }

    private SingleSource loadLobbyBlockContents(long eventId, long componentId, List it) throws Throwable {
        return fetchBlockContents(eventId, componentId, it)
                .andThen(Single.just(it));
    }

    private static SingleSource preCheckAccessCodeSource(EventService it) throws Throwable {
        return it.preCheckAccessCodeDialog().singleOrError();
    }

    private static SingleSource preCheckEventCodeSource(long eventId, EventService it) throws Throwable {
        return it.preCheckEventCodeDialog(eventId).singleOrError();
    }

    /**
     * Always emits a list, empty when the event has no components or the copy yields none, so
     * removal never fails for lack of components. Copies are unmanaged, so they outlive the closed
     * Realm.
     */
    private static void removeEventComponents(long it, SingleEmitter<List<Component>> emitter) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Component> components = realm.where(Component.class)
                    .equalTo("eventId", it)
                    .findAll();
            if (ListUtils.m(components)) {
                List<Component> componentList = RealmInteractorImpl.copyArrayListProperties(realm, components);
                if (ListUtils.m(componentList)) {
                    emitter.onSuccess(componentList);
                } else {
                    emitter.onSuccess(new ArrayList<>());
                }
            } else {
                emitter.onSuccess(new ArrayList<>());
            }
        }
    }

    /**
     * NoSuchElementException means there was nothing to remove and counts as success. Any other
     * error still fails the removal.
     */
    private CompletableSource removalErrorHandler(Throwable throwable) throws Throwable {
        Logger.e(TAG, "removeEventCompletely removeComponentWithItsMembers apply: ", throwable);
        return throwable instanceof NoSuchElementException ? Completable.complete() : Completable.error(throwable);
    }

    private void removalProgress(int total, OnAsyncSetter<Single<EventProgress>, EventProgress> progressSetter, Integer integer) throws Throwable {
        Logger.a(TAG, "removeEventCompletely accept() called with: index = [" + integer + "] total = [" + total + "]");
        if (progressSetter != null) {
            progressSetter.onObjectResult(new EventProgress(total, integer));
        }
    }

    private CompletableSource removeComponentsSource(OnAsyncSetter<Single<EventProgress>, EventProgress> progressSetter, List<Component> componentList) throws Throwable {
        if (ListUtils.m(componentList)) {
            List<Single<Integer>> removeComponentsSingles = new ArrayList<>();
            for (Component it1 : componentList) {
                // Each removal emits its 1-based position, taken from the list size when it is
                // added. The first component gives 1 and the last gives total.
                removeComponentsSingles.add(removeComponentWithItsMembers(it1.getId())
                        .onErrorResumeNext(this::removalErrorHandler)
                        .toSingleDefault(removeComponentsSingles.size() + 1));
            }
            if (ListUtils.m(removeComponentsSingles)) {
                final int total = removeComponentsSingles.size();
                return Single.concat(removeComponentsSingles)
                        .doOnNext(integer -> removalProgress(total, progressSetter, integer))
                        .lastOrError()
                        .ignoreElement();
            }
        }
        return Completable.complete();
    }

    private CompletableSource removalFailureHandler(Throwable throwable) throws Throwable {
        Logger.e(TAG, "removeEventCompletely apply: ", throwable);
        // As in removalErrorHandler, NoSuchElementException is treated as completed removal.
        return throwable instanceof NoSuchElementException ? Completable.complete() : Completable.error(throwable);
    }

    private static SingleSource searchResultPage(CarbonArrayDocument it, ArrayList<Event> it1) throws Throwable {
        return Single.just(new PaginationHolder<>(it1, it.getMetaJsonApi(), it.getLinkJsonApi()));
    }

    private static SingleSource searchResultSource(CarbonArrayDocument it) throws Throwable {
        return Single.just(Event.fromJsonApi(it)).flatMap(it1 -> searchResultPage(it, it1));
    }

    private static SingleSource searchJsonApiSource(String selectedTimezone, String searchQuery, String pageUrl, EventService it1) throws Throwable {
        return it1.search(selectedTimezone, searchQuery, pageUrl).singleOrError();
    }

    private static SingleSource searchWithAccessCodeSource(String it, EventService it1) throws Throwable {
        return it1.searchWithAccessCode(it).singleOrError();
    }

    /**
     * Only the first event of the response is used. An empty response fails with the generic error
     * string as its message.
     */
    private static SingleSource accessCodeEventSource(CarbonArrayDocument it) throws Throwable {
        List<Event> eventList = Event.fromJsonApi(it);
        Event event = null;
        if (ListUtils.m(eventList)) {
            event = eventList.get(0);
        }
        if (event != null) {
            return Single.just(event);
        }
        return Single.error(new NullPointerException(ResourceHelper.t(R.string.error_generic)));
    }

    private void buildAppReview(boolean isPositive, long it, String feedback, String triggerType, long submitTime, SingleEmitter<Review> emitter) throws Throwable {
        Review review = new Review(isPositive);
        // -1 marks a review that is not about an event, so eventId is left unset.
        if (it != -1) {
            review.setEventId(it);
        }
        review.setUserId(getUser().getId());
        review.setFeedback(feedback);
        review.setTriggerType(triggerType);
        review.setSubmitTime(submitTime);
        emitter.onSuccess(review);
    }

    private static SingleSource sendAppReviewRequest(Review review, EventService it) throws Throwable {
        return it.sendAppReview(new ReviewRequest(review), CarbonAppInfoHelper.getAppId()).singleOrError();
    }

    private SingleSource sendAppReviewSource(Review review) throws Throwable {
        return eventServiceSingle.flatMap(it -> sendAppReviewRequest(review, it));
    }

    /**
     * The server response is ignored. The rating is tracked with the values that were sent.
     */
    private CompletableSource trackAppRateResponse(long eventId, boolean isPositive, String feedback, CarbonBaseDocumentResponse it1) throws Throwable {
        telemetry.trackAppRate(eventId, isPositive, feedback);
        return Completable.complete();
    }

    private static SingleSource sendStreamWatcherRequest(long eventId, String streamId, long sessionId, EventService it) throws Throwable {
        return it.sendStreamWatcher(eventId, new WatcherRequest(streamId, sessionId)).singleOrError();
    }
}
