package com.zalviren.carbon.provider.network.interactor.event;

import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.realtime.BadgeIdsRealtime;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.entity.realtime.TrackBadgeRealtime;
import com.zalviren.carbon.provider.enums.BadgeIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class EventInteractorImpl implements EventInteractor {
    
    /**
     * Shared by every instance and taken once, when the class is initialised.
     */
    private static final EventBusManager EVENT_BUS_MANAGER = BasePresenterImpl.getEventBusManager();
    /**
     * Not static because it uses the runtime class. Subclasses log under their own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected static final String TYPE_ID = "typeId";
    protected static final int LOAD_EVENT_DELAY = 500;
    protected static final int ADD_CHANGE_LISTENER_DELAY = 2;
    private static final String KEY_SESSION_START_TIME = "startTime";
    private static final String KEY_SESSION_END_TIME = "endTime";
    private static final String V3_EVENTS = "v3/events";
    /**
     * %1$s is the event id and %2$s the component id. For example, String.format(V3_COMPONENTS_ID,
     * 12, 34) gives "v3/events/12/components/34".
     */
    private static final String V3_EVENTS_ID = "v3/events/%1$s";
    private static final String V3_COMPONENTS = "v3/events/%1$s/components";
    private static final String V3_COMPONENTS_ID = "v3/events/%1$s/components/%2$s";
    private static final String V3_ATTENDEES = "v3/events/%1$s/attendees";
    /**
     * Takes the same two arguments as V3_COMPONENTS_ID, so (12, 34) gives
     * "v3/events/12/components/34/items".
     */
    private static final String V3_ITEMS = "v3/events/%1$s/components/%2$s/items";
    private static final String V3_POST = "v3/events/%1$s/components/%2$s/posts";
    private static final String V3_SESSIONS = "v3/events/%1$s/components/%2$s/sessions";
    
    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;
    private final Single<EventService> eventServiceSingle;
    /**
     * Maps each class to a set of ids. It starts empty on every instance.
     */
    private final HashMap<Class<?>, Set<Long>> watchingEventIds;
    private final CarbonReviewManager carbonReviewManager;
    private final CarbonTelemetryListener telemetry;
    private final AttendeeHolderInteractor attendeeHolderInteractor;
    private final Single<AnnouncementGraphQlService> announcementGraphQlServiceSingle;

    /** Firebase Realtime Database root reference. */
    private final DatabaseReference databaseReferenceRoot;

    private CompositeDisposable compositeDisposableEventDependentUpdate;
    private CompositeDisposable compositeDisposableGlobalUpdate;

    public EventInteractorImpl(SessionManager sessionManager, RealmInteractor realmInteractor,
            Single<EventService> eventServiceSingle, RealTimeManager realTimeManager,
            CarbonReviewManager carbonReviewManager, CarbonTelemetryListener telemetry,
            AttendeeHolderInteractor attendeeHolderInteractor,
            Single<AnnouncementGraphQlService> announcementGraphQlServiceSingle) {
        // This overload never registers listeners, because it passes false for registerListeners.
        this(sessionManager, realmInteractor, eventServiceSingle, realTimeManager, carbonReviewManager, telemetry,
                attendeeHolderInteractor, announcementGraphQlServiceSingle, false);
    }

    public EventInteractorImpl(SessionManager sessionManager, RealmInteractor realmInteractor,
            Single<EventService> eventServiceSingle, RealTimeManager realTimeManager,
            CarbonReviewManager carbonReviewManager, CarbonTelemetryListener telemetry,
            AttendeeHolderInteractor attendeeHolderInteractor,
            Single<AnnouncementGraphQlService> announcementGraphQlServiceSingle, boolean registerListeners) {
        this.sessionManager = sessionManager;
        this.realmInteractor = realmInteractor;
        this.eventServiceSingle = eventServiceSingle;
        // All final collections and both disposable containers are created before the optional
        // registration below. addGlobalChangeListeners therefore runs on a fully assigned
        // instance.
        watchingEventIds = new HashMap<>();
        this.carbonReviewManager = carbonReviewManager;
        this.telemetry = telemetry;
        this.attendeeHolderInteractor = attendeeHolderInteractor;
        this.announcementGraphQlServiceSingle = announcementGraphQlServiceSingle;
        databaseReferenceRoot = realTimeManager.getDatabaseReference();
        compositeDisposableEventDependentUpdate = new CompositeDisposable();
        compositeDisposableGlobalUpdate = new CompositeDisposable();
        // With registerListeners false, the instance neither joins the event bus nor starts global
        // listeners.
        if (registerListeners) {
            // Subscribe to the event bus and start listening for global realtime changes
            EVENT_BUS_MANAGER.b(this);
            addGlobalChangeListeners();
        }
    }

    @Override
    public Single<Event> loadEventCompletely(long eventId) {
        // Delegates with the flag set to false.
        return loadEventCompletely(eventId, false);
    }
    
    @Override
    public synchronized Completable removeEventCompletely(long eventId) {
        // Passes null as the second argument.
        return removeEventCompletely(eventId, null);
    }
    
    @Override
    public DatabaseReference getDatabaseReferenceEventDependent() {
        return getDatabaseReferenceEventDependent("");
    }
    
    private DatabaseReference getDatabaseReferenceEventDependentEventId(long eventId) {
        return getDatabaseReferenceEventDependentEventId(eventId, "");
    }
    
    private DatabaseReference getDatabaseReferenceEventDependentEventIdBadge(long eventId) {
        return getDatabaseReferenceEventDependentEventIdBadge(eventId, "");
    }
    
    private DatabaseReference getDatabaseReferenceUserDependent() {
        return getDatabaseReferenceUserDependent("");
    }
    
    private DatabaseReference getDatabaseReferenceRoot() {
        return databaseReferenceRoot;
    }

    @Override
    public RealmQuery<Component> getComponentsQuery(Realm realm, long eventId) {
        // The Realm-based getters below all delegate with the boolean argument set to false.
        return getComponentsQuery(realm, eventId, false);
    }

    @Override
    public Single<RealmQuery<Attendee>> getEventAttendeesQuery(Realm realm, long eventId) {
        return getEventAttendeesQuery(realm, eventId, false);
    }

    @Override
    public RealmQuery<Session> getEventSessionsQuery(Realm realm, long eventId) {
        return getEventSessionsQuery(realm, eventId, false);
    }

    @Override
    public Single<RealmQuery<Session>> getEventSessionsQueryAsync(Realm realm, long eventId) {
        return getEventSessionsQueryAsync(realm, eventId, false);
    }

    @Override
    public Single<RealmQuery<Session>> getEventSessionsOfTimeframeQueryAsync(Realm realm, long eventId, long fromTs, long toTs) {
        // Timestamps are passed on unchanged. Their order is not checked here.
        return getEventSessionsOfTimeframeQueryAsync(realm, eventId, false, fromTs, toTs);
    }

    @Override
    public Single<RealmQuery<Session>> getFirstEventSessionAfterTimestampQueryAsync(Realm realm, long eventId, long fromTs) {
        return getFirstEventSessionAfterTimestampQueryAsync(realm, eventId, false, fromTs);
    }

    @Override
    public Single<RealmResults<Session>> getEventSessions(Realm realm, long eventId) {
        return getEventSessions(realm, eventId, false);
    }

    @Override
    public Single<ArrayList<Session>> getEventSessionsCopy(Realm realm, long eventId) {
        return getEventSessionsCopy(realm, eventId, false);
    }

    @Override
    public Single<RealmResults<Session>> getEventSessionsOfTimeframe(Realm realm, long eventId, long fromTs, long toTs, Integer sessionType, boolean ascendingOrder) {
        // sessionType may be null and is passed on as is.
        return getEventSessionsOfTimeframe(realm, eventId, false, fromTs, toTs, sessionType, ascendingOrder);
    }

    @Override
    public Single<RealmResults<Item>> getEventItems(Realm realm, long eventId, int itemType) {
        return getEventItems(realm, eventId, itemType, false);
    }

    @Override
    public Single<ArrayList<Attendee>> getHolderAttendeesCopy(Realm realm, int holderType, long holderId) {
        // -1L is passed as the fourth argument.
        return getHolderAttendeesCopy(realm, holderType, holderId, -1L);
    }

    @Override
    public Single<RealmResults<Post>> getComponentPosts(Realm realm, long componentId) {
        // -1 is passed as the last argument.
        return getComponentPosts(realm, componentId, -1);
    }

    @Override
    public Single<RealmResults<Banner>> getBanners(Realm realm, long eventId) {
        return Single.create(emitter -> _lambda$getBanners$8(realm, eventId, emitter));
    }

    @Override
    public Single<List<Component>> getComponents(long eventId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getComponents$102(eventId, eventService))
                .flatMap(document -> _lambda$getComponents$103(document))
                .flatMap(components -> _lambda$getComponents$104(eventId, components));
    }

    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(String attendeesJointName, long eventId, long offset) {
        // A fixed set of defaults is passed, ending with 2 as the last argument. Only the joint
        // name, event id and offset come from the caller.
        return getAttendeeListPage(false, attendeesJointName, eventId, offset, "", false, null, 2);
    }

    @Override
    public Single<PaginationHolder<List<Question>>> getQaList(long eventId, long componentId, Long offset, Long limit) {
        // The empty string is passed as the first argument. Offset and limit are handed on
        // unchanged and may be null.
        return getQuestionListPage("", eventId, componentId, offset, limit);
    }

    @Override
    public Single<List<Event>> getMyEvents() {
        return getWholeMyEventListJsonApi()
                .flatMap(eventJsonApiList -> _lambda$getMyEvents$17(eventJsonApiList))
                .flatMap(eventHolderList -> _lambda$getMyEvents$18(eventHolderList))
                .flatMap(eventModels -> _lambda$getMyEvents$19(eventModels))
                .onErrorResumeNext(throwable -> _lambda$getMyEvents$20(throwable));
    }

    @Override
    public Single<List<Event>> getFeaturedEvents() {
        return EventHelper.updateEventListDetailFromRealmAsync(getFeaturedEventsSingle())
                .flatMap(eventList -> _lambda$getFeaturedEvents$21(eventList))
                .onErrorResumeNext(throwable -> _lambda$getFeaturedEvents$22(throwable));
    }

    @Override
    public Single<List<Event>> getEvents() {
        return getEvents(true);
    }

    @Override
    public Single<Boolean> checkHardRefresh(long eventId, OnAsyncSetter<EventProgress> onAsyncSetter) {
        // The hard-refresh check always runs against the root reference. The follow-up receives
        // the same eventId and onAsyncSetter.
        return checkHardRefresh(eventId, getDatabaseReferenceRoot(), onAsyncSetter)
                .flatMap(isOldBoardDataRemoved -> _lambda$checkHardRefresh$314(eventId, onAsyncSetter, isOldBoardDataRemoved));
    }

    @Override
    public Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId) {
        return getEventAnnouncements(realm, eventId, false);
    }

    @Override
    public Single<RealmResults<Attendee>> getEventAttendees(Realm realm, long eventId) {
        return getEventAttendees(realm, eventId, false);
    }

    @Override
    public synchronized Completable handleSessionReminders() {
        // The lock covers only this call. Anything the returned Completable does later runs
        // outside it.
        return RealmInteractorImpl.getRealmInstanceAsync().flatMapCompletable(this::handleSessionReminders);
    }

    @Override
    public Completable sendAppReview(boolean isLiked, String comment) {
        // The event id, trigger type and submit time are read from carbonReviewManager when this
        // method is called, not when the returned Completable runs.
        return sendAppReview(isLiked, carbonReviewManager.getEventId(), comment, carbonReviewManager.getTriggerType(),
                carbonReviewManager.getSubmitTime());
    }
    
    private synchronized Single<Boolean> doBadgeUpdate(
            DatabaseReference databaseReferenceBadge,
            String realtimeCommonKeys,
            OnAsyncGetter<Completable, RealTime> onAsyncGetter
    ) {
        // Uses RealTime.class as the payload type, matching the untyped getter.
        return doBadgeUpdate(databaseReferenceBadge, realtimeCommonKeys, RealTime.class, onAsyncGetter);
    }
    
    /**
     * Both overloads are synchronized, but the lock is held only while the chain is being built.
     * Work that the returned Single does after this method returns is not guarded by it.
     */
    private synchronized <RealTimeType extends RealTime> Single<Boolean> doBadgeUpdate(
            DatabaseReference databaseReferenceBadge,
            String realtimeCommonKeys,
            Class<RealTimeType> realTimeClass,
            OnAsyncGetter<Completable, RealTimeType> onAsyncGetter
    ) {
        Logger.a(
                TAG,
                "doBadgeUpdate() called with: databaseReferenceBadge = [" + databaseReferenceBadge + "]," +
                        " realtimeCommonKeys = [" + realtimeCommonKeys + "]," +
                        " onAsyncGetter = [" + onAsyncGetter + "]"
        );

        // When NetworkUtil.b() is false, the method returns before reading the user or deriving a
        // child reference.
        if (!NetworkUtil.b()) {
            return Single.just(false);
        }
        
        User user = getUser();
        // A missing user does not throw here. The NullPointerException is handed to Single.j
        // instead.
        if (null == user) {
            return Single.error(new NullPointerException("doBadgeUpdate: user is null"));
        }
        
        // The badge reference is narrowed to the child named by the common key, for example
        // "attendee". That child is used both for the local board lookup and for the later steps.
        DatabaseReference databaseReferenceBadgeRealtimeCommonKeys = databaseReferenceBadge.child(realtimeCommonKeys);
        return RealTimeManager.getUserBoardFromLocal(databaseReferenceBadgeRealtimeCommonKeys, user.getId())
                .flatMap(userBoard -> _lambda$doBadgeUpdate$245(databaseReferenceBadgeRealtimeCommonKeys, userBoard))
                .flatMap(snapshot -> _lambda$doBadgeUpdate$250(
                        realTimeClass,
                        onAsyncGetter,
                        databaseReferenceBadge,
                        realtimeCommonKeys,
                        user,
                        snapshot
                ));
    }
    
    private synchronized Single<Boolean> executeBadgeUpdate(
            DatabaseReference databaseReferenceBadge,
            String realtimeCommonKeys
    ) {
        // With no progress setter, onAsyncSetter is null inside the attendee case's hard refresh.
        return executeBadgeUpdate(databaseReferenceBadge, realtimeCommonKeys, null);
    }
    
    private synchronized Single<Boolean> executeBadgeUpdate(
            DatabaseReference databaseReferenceBadge,
            String realtimeCommonKeys,
            OnAsyncSetter<EventProgress> onAsyncSetter
    ) {
        Logger.a(
                TAG,
                "executeBadgeUpdate() called with: databaseReferenceBadge = [" + databaseReferenceBadge + "]," +
                        " realtimeCommonKeys = [" + realtimeCommonKeys + "]"
        );

        Single<Boolean> booleanSingle = null;
        // Java throws a NullPointerException when switching on a null String. Any key other than
        // the four cases below leaves booleanSingle null, and null is what gets returned.
        switch (realtimeCommonKeys) {
            case "attendee":
                // Each case builds a getter that runs only for the parsed payload of its own key.
                // The switch selects the getter and does not run it.
                booleanSingle = doBadgeUpdate(databaseReferenceBadge, realtimeCommonKeys, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return RealmInteractorImpl.getRealmInstanceAsync()
                                .flatMap(realm -> {
                                    Logger.a(TAG, "subscribe: executeBadgeUpdate: starts");
                                    Attendee attendee = AttendeeHelper.getAttendee(realm, realTime.getId());
                                    // An attendee that is not stored locally, or one that belongs
                                    // to another user, gives false. Only a match with the current
                                    // user leads to a hard refresh of that event.
                                    if (null != attendee) {
                                        // If the stored attendee has a null user, this throws. The
                                        // comparison depends on User.equals.
                                        if (attendee.getUser().equals(
                                            EventInteractorImpl.this.getUser())
                                        ) {
                                            Logger.a(TAG, "subscribe: executeBadgeUpdate: user equals");
                                            return Single.just(true);
                                        }
                                    }
                                    
                                    return Single.just(false);
                                })
                                .flatMapCompletable(userEquals -> userEquals
                                        ? doHardRefresh(realTime.getEventId(), onAsyncSetter).ignoreElement()
                                        : Completable.complete()
                                );
                    }
                });
                break;
            
            case "announcement":
                booleanSingle = doBadgeUpdate(databaseReferenceBadge, realtimeCommonKeys, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // The local announcement is removed and its dependants cascade-deleted
                        // inside a transaction. The chain then refetches it by event, component
                        // and announcement id.
                        return RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onObjectResult(Realm realm) {
                                Announcement announcement = RealmInteractorImpl.getRealmObjectById(
                                        realm,
                                        Announcement.class,
                                        realTime.getId()
                                );
                                if (null != announcement) {
                                    RealmInteractorImpl.deleteCascade(realm, announcement);
                                }
                            }
                        }).andThen(getAnnouncement(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement());
                    }
                });
                break;
            
            case "component":
                booleanSingle = doBadgeUpdate(databaseReferenceBadge, realtimeCommonKeys, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // The component and its members are removed first. The event detail and
                        // component are then fetched again, and session reminders are rebuilt for
                        // that component id.
                        return removeComponentWithItsMembers(realTime.getId())
                                .andThen(getEventDetail(realTime.getEventId())
                                        .flatMap(event -> getComponent(realTime.getEventId(), realTime.getId())
                                                .flatMap(component -> executeFetchingComponent(event, component))
                                        )
                                )
                                .flatMapCompletable(component -> RealmInteractorImpl.getRealmInstanceAsync()
                                        .flatMapCompletable(realm -> EventInteractorImpl.this.handleSessionReminders(
                                                realm,
                                                Long.valueOf(component.getId())
                                        ))
                                );
                    }
                });
                break;
            
            case "track":
                // Tracks parse into TrackBadgeRealtime so that getParentType is available. The
                // other keys use plain RealTime.
                booleanSingle = doBadgeUpdate(databaseReferenceBadge, realtimeCommonKeys, TrackBadgeRealtime.class, new OnAsyncGetter<Completable, TrackBadgeRealtime>() {
                    @Override
                    public Completable onGet(TrackBadgeRealtime trackRealtime) {
                        // The stored track is cascade-deleted before its parent component is
                        // refreshed.
                        return RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onObjectResult(Realm realm) {
                                Track track = RealmInteractorImpl.getRealmObjectById(
                                        realm,
                                        Track.class,
                                        trackRealtime.getId()
                                );
                                if (null != track) {
                                    RealmInteractorImpl.deleteCascade(realm, track);
                                }
                            }
                        }).andThen(Single.just(trackRealtime.getParentType()))
                                .flatMapCompletable(parentType -> {
                                    long eventId = trackRealtime.getEventId();
                                    long componentId = trackRealtime.getComponentId();
                                    
                                    // Parent type 1 refreshes the session component, 2 the item component
                                    if (1 == parentType.intValue()) {
                                        return EventInteractorImpl.this.refreshSessionComponent(eventId, componentId);
                                        
                                    } else if (2 == parentType.intValue()) {
                                        return EventInteractorImpl.this.refreshItemComponent(eventId, componentId);
                                        
                                    }

                                    // Parent types other than 1 and 2 end with Completable.f() and
                                    // refresh nothing.
                                    return Completable.complete();
                                });
                    }
                });
                break;
        }

        return booleanSingle;
    }

    private Single<List<Item>> fetchAndPrepareItems(long eventId, long componentId) {
        // Starts paging with lastItemId 0.
        return fetchAndPrepareItems(eventId, componentId, 0);
    }

    private Single<List<Item>> fetchAndPrepareItems(long eventId, long componentId, long lastItemId) {
        return getWholeItemListJsonApi(
                eventId,
                componentId,
                lastItemId
        ).flatMap(itemJsonApiList -> _lambda$fetchAndPrepareItems$184(componentId, itemJsonApiList));
    }

    private Single<List<LobbyBlock>> fetchAndPrepareLobbyBlocks(long eventId, long componentId) {
        // Starts with 0L as the last id.
        return fetchAndPrepareLobbyBlocks(eventId, componentId, 0L);
    }

    private Single<List<LobbyBlockContent>> fetchAndPrepareLobbyBlockContents(long eventId, long componentId, long blockId, String blockType) {
        // Starts with 0L as the last id.
        return fetchAndPrepareLobbyBlockContents(eventId, componentId, blockId, blockType, 0L);
    }

    private Single<List<LobbyBlockContent>> fetchAndPrepareLobbyBlockContents(long eventId, long componentId, long blockId, String blockType, long lastId) {
        // The block type picks the response handler; unknown types give an empty list
        switch (blockType) {
            case "item_list":
            case "speaker":
            case "sponsor":
            case "custom_list":
            case "exhibitor":
                // These five block types share the item-content handler.
                return getWholeLobbyBlockContentListJsonApi(eventId, componentId, blockId, blockType, lastId)
                        .flatMap(contentList -> handleLobbyBlockItemContentListResponse(contentList));
            case "agenda":
            case "happening_now":
                // "agenda" and "happening_now" share the session-content handler.
                return getWholeLobbyBlockContentListJsonApi(eventId, componentId, blockId, blockType, lastId)
                        .flatMap(contentList -> handleLobbyBlockSessionContentListResponse(contentList));
            case "live_stream":
                return getWholeLobbyBlockContentListJsonApi(eventId, componentId, blockId, blockType, lastId)
                        .flatMap(contentList -> handleLobbyBlockLiveStreamContentListResponse(contentList));
            default:
                return Single.fromCallable(ArrayList::new);
        }
    }

    private Single<List<Session>> fetchAndPrepareSessions(long eventId, long componentId) {
        // Starts paging with a last id of 0.
        return fetchAndPrepareSessions(eventId, componentId, 0);
    }

    private Single<List<Item>> handleItemListResponse(List<ItemJsonApi> itemJsonApiList) {
        // Passes -1L as the second argument.
        return handleItemListResponse(itemJsonApiList, -1L);
    }

    private Single<List<Session>> handleSessionListResponse(List<SessionJsonApi> sessionJsonApiList) {
        // Passes -1L and false as the extra arguments.
        return handleSessionListResponse(sessionJsonApiList, -1L, false);
    }
    
    private Completable handleBadgeIdsRealtimeTask(BadgeIdsRealtime badgeIdsRealtime, BadgeIdRealtimeUpdateType badgeIdRealtimeUpdateType) {
        // The third argument is null.
        return handleBadgeIdsRealtimeTask(badgeIdsRealtime, badgeIdRealtimeUpdateType, null);
    }
    
}
