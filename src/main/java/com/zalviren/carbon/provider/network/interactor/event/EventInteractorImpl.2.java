package com.zalviren.carbon.provider.network.interactor.event;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.CommentedPostIds;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.realtime.BadgeIdsRealtime;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.enums.BadgeIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class EventInteractorImpl implements EventInteractor {
    /**
     * getClass() runs on the concrete object, so subclasses log under their own name.
     */
    protected final String TAG = getClass().getSimpleName();
    private final Single<EventService> eventServiceSingle;
    private final DatabaseReference databaseReferenceRoot;
    private CompositeDisposable compositeDisposableEventDependentUpdate, compositeDisposableGlobalUpdate;

    private Single<List<LobbyBlock>> fetchAndPrepareLobbyBlocks(long itemDetailId, long lastFetchTime, long page) {
        return getWholeLobbyBlockListJsonApi(itemDetailId, lastFetchTime, page)
                .flatMap(itemJsonApis -> _lambda$fetchAndPrepareLobbyBlocks$297(lastFetchTime, itemJsonApis));
    }

    private Single<List<Session>> fetchAndPrepareSessions(long eventId, long lastFetchTime, long page) {
        return getWholeSessionListJsonApi(eventId, lastFetchTime, page)
                .flatMap(sessions -> _lambda$fetchAndPrepareSessions$123(lastFetchTime, page, sessions));
    }

    private DatabaseReference getDatabaseReferenceEventDependentEventId(long eventId, @Nullable String... paths) {
        return getDatabaseReferenceEventDependent(paths).child(String.valueOf(eventId));
    }

    private DatabaseReference getDatabaseReferenceEventDependentEventIdBadge(long eventId, String... paths) {
        return getDatabaseReferenceEventDependentEventId(eventId, paths).child("badge");
    }

    private DatabaseReference getDatabaseReferenceRoot(@Nullable String... paths) {
        // Segments are applied in array order, so ("a", "b") and ("b", "a") address different
        // nodes.
        DatabaseReference databaseReference = getDatabaseReferenceRoot();
        if (ListUtils.n(paths))
            for (String str : paths) {
                databaseReference = databaseReference.child(str);
            }
        return databaseReference;
    }

    private DatabaseReference getDatabaseReferenceUserDependent(String... paths) {
        DatabaseReference databaseReference = getDatabaseReferenceRoot();
        if (ListUtils.n(paths))
            for (String str : paths) {
                databaseReference = databaseReference.child(str);
            }
        // The given paths are chained in first and "user_dependent" last, so the fixed segment
        // sits below the caller's segments. For example, paths ("a", "b") give root, a, b,
        // user_dependent.
        return databaseReference.child("user_dependent");
    }

    private Completable handleBadgeIdsRealtimeTask(BadgeIdsRealtime badge, BadgeIdRealtimeUpdateType badgeIdRealtimeUpdateType, @Nullable OnAsyncGetter<Completable, Void> badgeIdRealtimeOnAsyncGetter) {

        // badgeIdRealtimeOnAsyncGetter may be null and is only handed to the last stage together
        // with the update type.
        return Single.fromCallable(() -> _lambda$handleBadgeIdsRealtimeTask$4(badge))
                .flatMap(badgeIdsRealtime -> _lambda$handleBadgeIdsRealtimeTask$5(badge, badgeIdsRealtime))
                .flatMapCompletable(badgeIdsRealtimeHolder -> _lambda$handleBadgeIdsRealtimeTask$6(badgeIdRealtimeUpdateType,
                        badgeIdRealtimeOnAsyncGetter, badgeIdsRealtimeHolder));
    }

    private Single<List<Item>> handleItemListResponse(List<ItemJsonApi> itemJsonApiList, long itemDetailId) {
        // Conversion from the JSON API form happens before the Realm write, and itemDetailId is
        // only used in the stage after copyToRealmOrUpdateAsync.
        return Single.just(Item.fromJsonApi(itemJsonApiList))
                .flatMap(items -> _lambda$handleItemListResponse$185(items))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .flatMap(items -> _lambda$handleItemListResponse$186(itemDetailId, items));
    }

    private Single<List<Session>> handleSessionListResponse(List<SessionJsonApi> sessionJsonApiList, long eventId, boolean willBeCalledFirstTime) {
        // willBeCalledFirstTime is only used in the stages before the Realm write, and eventId
        // only in the stage after it.
        return Single.just(Session.fromJsonApi(sessionJsonApiList))
                .flatMap(sessionList -> _lambda$handleSessionListResponse$124(willBeCalledFirstTime, sessionList))
                .flatMap(sessionList -> _lambda$handleSessionListResponse$125(sessionList))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .flatMap(result -> _lambda$handleSessionListResponse$126(eventId, result));
    }

    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean next, long start, long eventId, String search) {
        // Short form defaults: no badge filter, no badge list and a page size of -1.
        return getAttendeeListPage(next, start, eventId, search, false, null, -1);
    }

    public Single<List<Banner>> getBanners(long eventId) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getBanners$286(eventId, eventService))
                .flatMap(document -> _lambda$getBanners$287(document))
                .flatMap(list -> _lambda$getBanners$288(eventId, list));
    }

    @Override
    public DatabaseReference getDatabaseReferenceEventDependent(@Nullable String... paths) {
        // This uses the same order as the user-dependent variant: caller paths first, then
        // "event_dependent". With the helpers above, path ("a") and event 42 give root, a,
        // event_dependent, 42, and then badge for the badge helper.
        return getDatabaseReferenceRoot(paths).child("event_dependent");
    }

    @Override
    public Single<RealmResults<Component>> getComponents(Realm realm, long eventId) {
        return Single.create(emitter -> _lambda$getComponents$107(realm, eventId, emitter));
    }

    @Override
    public Single<RealmResults<Post>> getComponentPosts(Realm realm, long componentId, int typeId) {
        // -1 is the timestamp used when the caller gives none.
        return getComponentPosts(realm, componentId, typeId, -1L);
    }

    @Override
    public RealmQuery<Component> getComponentsQuery(Realm realm, long eventId, boolean hidden) {
        // hidden is matched exactly, so false yields only visible components and true only hidden
        // ones, never both. Results are ordered by orderValue ascending.
        return realm.where(Component.class).equalTo("eventId", Long.valueOf(eventId))
                .equalTo("settings.isHidden", Boolean.valueOf(hidden)).sort("orderValue", Sort.ASCENDING);
    }

    @Override
    public Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId, boolean hidden) {
        return Single.create(emitter -> _lambda$getEventAnnouncements$173(realm, eventId, hidden, emitter))
                .flatMap(results -> _lambda$getEventAnnouncements$174(realm, eventId, results));
    }

    @Override
    public Single<RealmResults<Attendee>> getEventAttendees(Realm realm, long eventId, boolean hidden) {
        return getEventAttendeesQuery(realm, eventId, hidden).flatMap(query -> _lambda$getEventAttendees$164(query));
    }

    @Override
    public Single<RealmQuery<Attendee>> getEventAttendeesQuery(Realm realm, long eventId, boolean hidden) {
        return Single.fromCallable(() -> _lambda$getEventAttendeesQuery$165(realm, eventId, hidden))
                .flatMap(results -> _lambda$getEventAttendeesQuery$166(realm, results));
    }

    @Override
    public Single<RealmResults<Item>> getEventItems(Realm realm, long eventId, int typeId, boolean hidden) {
        return Single.create(emitter -> _lambda$getEventItems$195(realm, eventId, hidden, typeId, emitter))
                .flatMap(results -> _lambda$getEventItems$196(realm, results));
    }

    @Override
    public Single<RealmResults<Session>> getEventSessions(Realm realm, long eventId, boolean hidden) {
        return getEventSessionsQueryAsync(realm, eventId, hidden).flatMap(query -> _lambda$getEventSessions$135(query));
    }

    @Override
    public Single<ArrayList<Session>> getEventSessionsCopy(Realm realm, long eventId, boolean hidden) {
        return getEventSessions(realm, eventId, hidden).flatMap(results -> _lambda$getEventSessionsCopy$136(realm, results));
    }

    @Override
    public Single<RealmResults<Session>> getEventSessionsOfTimeframe(Realm realm, long eventId, boolean hidden,
            long startTime, long endTime, Integer limit, boolean ascending) {
        return getEventSessionsOfTimeframeQueryAsync(realm, eventId, hidden, startTime, endTime)
                .flatMap(query -> _lambda$getEventSessionsOfTimeframe$138(ascending, limit, query));
    }

    @Override
    public Single<RealmQuery<Session>> getEventSessionsOfTimeframeQueryAsync(Realm realm, long eventId, boolean hidden,
            long startTime, long endTime) {
        return Single.create(emitter -> _lambda$getEventSessionsOfTimeframeQueryAsync$139(realm, eventId, hidden, startTime,
                endTime, emitter));
    }

    @Override
    public RealmQuery<Session> getEventSessionsQuery(Realm realm, long eventId, boolean hidden) {
        // sessions belonging to the event's session components (typeId 2)
        return filterByComponentId(getComponentsQuery(realm, eventId, hidden).equalTo("typeId", Integer.valueOf(2)).findAll(),
                getSessionsQuery(realm));
    }

    @Override
    public Single<RealmQuery<Session>> getEventSessionsQueryAsync(Realm realm, long eventId, boolean hidden) {
        return Single.create(emitter -> _lambda$getEventSessionsQueryAsync$137(realm, eventId, hidden, emitter));
    }

    @Override
    public Single<List<Event>> getEvents(boolean fromLocalOnError) {
        return getWholeEventListJsonApi().flatMap(list -> _lambda$getEvents$41(list)).flatMap(list -> _lambda$getEvents$42(list))
                .flatMap(list -> _lambda$getEvents$43(list)).onErrorResumeNext(e -> _lambda$getEvents$44(fromLocalOnError, e));
    }

    @Override
    public Single<RealmQuery<Session>> getFirstEventSessionAfterTimestampQueryAsync(Realm realm, long eventId,
            boolean hidden, long timestamp) {
        return Single.create(emitter -> _lambda$getFirstEventSessionAfterTimestampQueryAsync$140(realm, eventId, hidden,
                timestamp, emitter));
    }

    @Override
    public Single<ArrayList<Attendee>> getHolderAttendeesCopy(Realm realm, int holderType, long eventId, long holderId) {
        return Single.create(emitter -> _lambda$getHolderAttendeesCopy$159(realm, holderType, eventId, holderId, emitter));
    }

    @Override
    public Single<PaginationHolder<List<Question>>> getQaList(long eventId, long sessionId, @Nullable Long start,
            @Nullable Long end, String search) {
        return getQuestionListPage(search, eventId, sessionId, start, end);
    }

    @Override
    public Single<Event> loadEventCompletely(long eventId, boolean willBeAddedMyEvents) {
        // Passes a null progress setter.
        return loadEventCompletely(eventId, willBeAddedMyEvents, null);
    }

    @Override
    public synchronized Completable removeEventCompletely(long eventId, OnAsyncSetter<EventProgress> setter) {
        Logger.a(TAG,
                "removeEventCompletely() called with: eventId = [" + eventId + "], eventProgressOnAsyncSetter = ["
                + setter + "]");
        // Each stage runs in its own transaction through continueWithRealmTransaction, in this
        // order: post interaction records, then the event's mini attendees, then the Event itself
        // last. Every lookup is null-checked, so records that are already gone are skipped rather
        // than failing their stage.
        return Single.create(emitter -> _lambda$removeEventCompletely$235(eventId, emitter))
                .flatMapCompletable(list -> _lambda$removeEventCompletely$238(setter, list))
                .onErrorResumeNext(e -> _lambda$removeEventCompletely$239(e))
                .concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                // All three interaction record types of an event share one id derived from the
                // event id, so one key serves all three lookups.
                String interactedPostHolderId = WallHelper.getInteractedPostHolderId(eventId);
                ReportedPostIds reportedPostIds = RealmInteractorImpl.getRealmObjectById(realm, ReportedPostIds.class,
                        interactedPostHolderId);
                if (reportedPostIds != null) {
                    RealmInteractorImpl.deleteCascade(realm, reportedPostIds);
                }
                LikedPostIds likedPostIds = RealmInteractorImpl.getRealmObjectById(realm, LikedPostIds.class,
                        interactedPostHolderId);
                if (likedPostIds != null) {
                    RealmInteractorImpl.deleteCascade(realm, likedPostIds);
                }
                CommentedPostIds commentedPostIds = RealmInteractorImpl.getRealmObjectById(realm,
                        CommentedPostIds.class, interactedPostHolderId);
                if (commentedPostIds != null) {
                    RealmInteractorImpl.deleteCascade(realm, commentedPostIds);
                }
            }
        })).concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                List miniAttendeeList = AttendeeHelper.getMiniAttendeeListFromRealm(realm, "event", eventId);
                if (ListUtils.m(miniAttendeeList)) {
                    RealmInteractorImpl.deleteCascade(realm, miniAttendeeList);
                }
            }
        })).concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                Event event = RealmInteractorImpl.getRealmObjectById(realm, Event.class, eventId);
                if (event != null) {
                    RealmInteractorImpl.deleteCascade(realm, event);
                }
            }
        }));
    }

    private Single<Boolean> checkHardRefresh(long eventId, DatabaseReference reference, OnAsyncSetter<EventProgress> setter) {
        DatabaseReference eventDependentHardRefreshReference = getEventDependentHardRefreshReference(reference, eventId);
        User user = getUser();
        // Without a user the local board is not consulted and no hard refresh is reported.
        if (user != null) {
            long userId = user.getId();
            return RealTimeManager.getUserBoardFromLocal(eventDependentHardRefreshReference, userId)
                    .flatMap(localBoard -> _lambda$checkHardRefresh$316(eventDependentHardRefreshReference, localBoard))
                    .flatMap(snapshot -> _lambda$checkHardRefresh$320(eventId, setter, eventDependentHardRefreshReference,
                    userId, snapshot));
        }
        return Single.just(Boolean.FALSE);
    }

    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean next, long start, long eventId, String search,
            boolean filterByBadges, @Nullable List<Badge> badges, int pageSize) {
        // The public overloads always start from an empty path.
        return getAttendeeListPage(next, "", start, eventId, search, filterByBadges, badges, pageSize);
    }

    @Override
    public Single<RealmResults<Post>> getComponentPosts(Realm realm, long componentId, int typeId, long timestamp) {
        return Single.create(emitter -> _lambda$getComponentPosts$208(realm, componentId, typeId, timestamp, emitter));
    }

    @Override
    public Single<Event> loadEventCompletely(long eventId, OnAsyncSetter<EventProgress> setter) {
        // Passes false for willBeAddedMyEvents.
        return loadEventCompletely(eventId, false, setter);
    }

    private Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean next, String path, long start, long eventId,
            String search, boolean filterByBadges, @Nullable List<Badge> badges, int pageSize) {
        return getAttendeeListJsonApi(path, start, search, filterByBadges, badges, pageSize)
                .flatMap(document -> _lambda$getAttendeeListPage$154(next, eventId, document));
    }

    @Override
    public Single<RealmResults<RealmFeaturedEvents>> getFeaturedEvents(Realm realm) {
        return RealmInteractorImpl.fetchRealmResults(realm, RealmFeaturedEvents.class);
    }

    @Override
    public synchronized Completable handleSessionReminders(Realm realm) {
        // A null componentId covers sessions of all components.
        return handleSessionReminders(realm, null);
    }

    @Override
    public Single<Event> loadEventCompletely(long eventId, boolean willBeAddedMyEvents, OnAsyncSetter<EventProgress> setter) {
        Logger.a(TAG,
                "loadEventCompletely() called with: id = [" + eventId + "], willBeAddedMyEvents = [" + willBeAddedMyEvents
                + "], eventProgressOnAsyncSetter = [" + setter + "]");
        // The notification token update is chained ahead of fetching the components, and the
        // components then feed the rest of the load together with the setter and the my-events
        // flag.
        return CarbonAppInfoHelper.updateNotificationFcmToken().andThen(getComponents(eventId))
                .flatMap(components -> _lambda$loadEventCompletely$88(setter, eventId, willBeAddedMyEvents, components));
    }

    @Override
    public synchronized Completable handleSessionReminders(long componentId) {
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMapCompletable(realm -> _lambda$handleSessionReminders$323(componentId, realm));
    }

    @Override
    public Completable sendAppReview(boolean positive, String message, String contact, long id) {
        // This overload reports -1 as the event id.
        return sendAppReview(positive, -1L, message, contact, DateHelper.u());
    }

    @Override
    public Single<RealmResults<RealmMyEvents>> getMyEvents(Realm realm) {
        return RealmInteractorImpl.fetchRealmResults(realm, RealmMyEvents.class);
    }

    @Override
    public Completable sendAppReview(boolean positive, long eventId, String message, String contact, long timestamp) {
        return Single.create(emitter -> _lambda$sendAppReview$251(positive, eventId, message, contact, timestamp, emitter))
                .flatMap(review -> _lambda$sendAppReview$253(review))
                .flatMapCompletable(response -> _lambda$sendAppReview$254(eventId, positive, message, response));
    }

    @Override
    public synchronized Completable handleSessionReminders(Realm realm, @Nullable Long componentId) {
        List<Single<Boolean>> reminderTasks = new ArrayList<>();
        // attended sessions that have a reminder set
        for (SessionExchange exchange : RealmInteractorImpl.copyArrayListProperties(realm,
                realm.where(SessionExchange.class).equalTo("isAttending", Boolean.TRUE).greaterThan("reminderTime", 0)
                .findAll())) {
            Session session = SessionHelper.getSession(realm, exchange.getSessionId());
            // A null componentId means reminders for every component; otherwise only sessions of
            // that component are handled. Exchanges whose session is not found in Realm are
            // skipped.
            if (session != null && (componentId == null || componentId.longValue() == session.getComponentId())) {
                reminderTasks.add(SessionHelper.handleSessionReminder(session, exchange).toSingleDefault(Boolean.TRUE));
            }
        }
        // When no exchange matched, Completable.f() is returned and no combine step over an empty
        // list is built.
        if (ListUtils.m(reminderTasks)) {
            return Single.zip(reminderTasks, results -> _lambda$handleSessionReminders$324(results)).ignoreElement();
        }
        return Completable.complete();
    }

    private synchronized void addDisposable(CompositeDisposable compositeDisposable, Disposable disposable) {
        // With a null container the disposable is not added anywhere. Failures while adding are
        // logged, not rethrown, so the caller always continues.
        if (compositeDisposable != null) {
            try {
                compositeDisposable.add(disposable);
            } catch (Exception e) {
                Logger.e(TAG, "addDisposable: ", e);
            }
        }
    }

    private synchronized void addDisposableEventDependent(Disposable disposable) {
        addDisposable(compositeDisposableEventDependentUpdate, disposable);
    }

    private synchronized void addDisposableGlobalUpdate(Disposable disposable) {
        addDisposable(compositeDisposableGlobalUpdate, disposable);
    }

    private synchronized Single<Boolean> addEventDependentChangeListenersAsync(long eventId, boolean willBeAddedMyEvents) {
        return Single.create(emitter -> _lambda$addEventDependentChangeListenersAsync$9(eventId, emitter))
                .flatMap(reference -> _lambda$addEventDependentChangeListenersAsync$11(willBeAddedMyEvents, eventId, reference))
                .flatMapCompletable(reference -> _lambda$addEventDependentChangeListenersAsync$12(eventId, willBeAddedMyEvents, reference))
                .onErrorResumeNext(e -> _lambda$addEventDependentChangeListenersAsync$13(e)).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                .toSingleDefault(Boolean.TRUE);
    }

    private synchronized void addGlobalChangeListeners() {
        Logger.a(TAG, "addGlobalChangeListeners() called");
        // Global listeners watch the fixed "v5" then "event" node, independent of any event id.
        DatabaseReference reference = databaseReferenceRoot.child("v5").child("event");
        // mark the board as seen up to now so only newer changes are handled
        RealTimeManager.setUserBoardToLocal(reference, ChatHelper.getNowForChat() + 1L, getUser().getId());
        addDisposableGlobalUpdate(RealTimeManager.addItemChangeListenersCompletable(reference, Event.class,
                getEventsAsyncGetter(), getEventDetailAsyncGetter(), getUser(), false).toSingleDefault(Boolean.TRUE).ignoreElement()
                .onErrorResumeNext(e -> _lambda$addGlobalChangeListeners$0(e)).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                .subscribeWith(new FrameCompletableObserver()));
    }

    private void addMyEvents(Event event) {
        // Realm.getDefaultInstance() hands out a reference-counted instance, and
        // try-with-resources closes it even if the transaction throws. executeTransaction cancels
        // the write when the body throws.
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            defaultInstance.executeTransaction(realm -> _lambda$addMyEvents$67(event, realm));
        }
    }
}
