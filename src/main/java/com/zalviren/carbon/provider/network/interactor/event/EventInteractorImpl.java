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
import androidx.annotation.Nullable;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.CommentedPostIds;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Sort;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import com.zalviren.carbon.AnnouncementListQuery;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.event.EventLoadingEvent;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.ValueEventListener;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.realm.RealmModel;
import java.util.HashSet;
import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WallUserSpecificJsonApi;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import java.util.Arrays;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.ComponentNotify;
import com.zalviren.carbon.model.entity.CustomTab;
import com.zalviren.carbon.model.entity.realtime.CommentCreatedAtRealtime;
import com.zalviren.carbon.model.entity.realtime.CreatedAtRealtime;
import com.zalviren.carbon.model.entity.realtime.PostComment;
import com.zalviren.carbon.model.entity.realtime.PostLike;
import com.zalviren.carbon.model.entity.realtime.SessionDetailRealtime;
import com.zalviren.carbon.model.entity.realtime.SessionJoin;
import com.zalviren.carbon.model.entity.realtime.SessionRating;
import com.zalviren.carbon.model.event.CommentTimestampEvent;
import com.zalviren.carbon.model.event.PostTimestampEvent;
import com.zalviren.carbon.model.event.UpdateComponentEvent;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Version;
import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VersionCheckJsonApi;
import com.zalviren.carbon.model.event.BadgeUpdateProgressEvent;
import com.zalviren.carbon.model.event.UpdateCommunityExistenceEvent;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.request.QARequest;
import com.zalviren.carbon.provider.manager.error.InternalServerErrorManager;
import com.drarerex.frame.provider.helper.AppInfoHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.RealmList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.DescriptionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.event.UpdateAnnouncementListEvent;
import com.zalviren.carbon.model.event.UpdateComponentListEvent;
import com.drarerex.frame.provider.utils.StringJoinerFrame;
import io.reactivex.rxjava3.functions.Function;
import java.util.Collections;
import com.zalviren.carbon.model.entity.AttendeeHolder;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.PollAnswer;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.response.PollAnswersResponse;
import com.zalviren.carbon.model.response.PollListResponse;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.provider.helper.UserHelper;
import android.graphics.Bitmap;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.jsonapi.IdentifierJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TrackJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.response.VideoRoomResponse;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.model.entity.Review;
import com.zalviren.carbon.model.event.UpdateItemListEvent;
import com.zalviren.carbon.model.event.UpdateSessionListEvent;
import com.zalviren.carbon.model.request.JoinEventRequest;
import com.zalviren.carbon.model.request.ReviewRequest;
import com.zalviren.carbon.model.request.WatcherRequest;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.Collection;
import com.zalviren.carbon.model.entity.jsonapi.WatcherJsonApi;
import com.zalviren.carbon.model.request.VotePollRequest;
import com.zalviren.carbon.model.response.WatcherResponse;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.google.common.eventbus.Subscribe;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJsonApi;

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
            EVENT_BUS_MANAGER.register(this);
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
        Logger.debug(
                TAG,
                "doBadgeUpdate() called with: databaseReferenceBadge = [" + databaseReferenceBadge + "]," +
                        " realtimeCommonKeys = [" + realtimeCommonKeys + "]," +
                        " onAsyncGetter = [" + onAsyncGetter + "]"
        );

        // When NetworkUtil.isNetworkAvailable() is false, the method returns before reading the user or deriving a
        // child reference.
        if (!NetworkUtil.isNetworkAvailable()) {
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
        Logger.debug(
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
                                    Logger.debug(TAG, "subscribe: executeBadgeUpdate: starts");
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
                                            Logger.debug(TAG, "subscribe: executeBadgeUpdate: user equals");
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
        if (ListUtils.isNotEmpty(paths))
            for (String str : paths) {
                databaseReference = databaseReference.child(str);
            }
        return databaseReference;
    }

    private DatabaseReference getDatabaseReferenceUserDependent(String... paths) {
        DatabaseReference databaseReference = getDatabaseReferenceRoot();
        if (ListUtils.isNotEmpty(paths))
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
        return Single.<RealmResults<Component>>create(emitter -> _lambda$getEventAnnouncements$173(realm, eventId, hidden, emitter))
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
        return Single.<RealmResults<Component>>create(emitter -> _lambda$getEventItems$195(realm, eventId, hidden, typeId, emitter))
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
        Logger.debug(TAG,
                "removeEventCompletely() called with: eventId = [" + eventId + "], eventProgressOnAsyncSetter = ["
                + setter + "]");
        // Each stage runs in its own transaction through continueWithRealmTransaction, in this
        // order: post interaction records, then the event's mini attendees, then the Event itself
        // last. Every lookup is null-checked, so records that are already gone are skipped rather
        // than failing their stage.
        return Single.<List<Component>>create(emitter -> _lambda$removeEventCompletely$235(eventId, emitter))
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
                if (ListUtils.isNotEmpty(miniAttendeeList)) {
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
        Logger.debug(TAG,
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
        return sendAppReview(positive, -1L, message, contact, DateHelper.nowSeconds());
    }

    @Override
    public Single<RealmResults<RealmMyEvents>> getMyEvents(Realm realm) {
        return RealmInteractorImpl.fetchRealmResults(realm, RealmMyEvents.class);
    }

    @Override
    public Completable sendAppReview(boolean positive, long eventId, String message, String contact, long timestamp) {
        return Single.<Review>create(emitter -> _lambda$sendAppReview$251(positive, eventId, message, contact, timestamp, emitter))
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
        if (ListUtils.isNotEmpty(reminderTasks)) {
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
        return Single.<DatabaseReference>create(emitter -> _lambda$addEventDependentChangeListenersAsync$9(eventId, emitter))
                .flatMap(reference -> _lambda$addEventDependentChangeListenersAsync$11(willBeAddedMyEvents, eventId, reference))
                .flatMapCompletable(reference -> _lambda$addEventDependentChangeListenersAsync$12(eventId, willBeAddedMyEvents, reference))
                .onErrorResumeNext(e -> _lambda$addEventDependentChangeListenersAsync$13(e)).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                .toSingleDefault(Boolean.TRUE);
    }

    private synchronized void addGlobalChangeListeners() {
        Logger.debug(TAG, "addGlobalChangeListeners() called");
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

    private synchronized void clearEventIds() {
        watchingEventIds.clear();
    }

    // Loads the component's content according to its type id
    private synchronized Single<Component> executeFetchingComponent(Event event, Component component) {
        final long eventId = event.getId();
        final int componentType = component.getTypeId();
        final long componentId = component.getId();

        switch (componentType) {

            case 1:
                return getEventOverview(event)
                        .map(description -> _lambda$executeFetchingComponent$90(component, description));

            case 2:
                return loadSessionComponentCompletely(eventId, componentId)
                        .map(sessions -> _lambda$executeFetchingComponent$92(component, sessions));

            case 3:
                return getMyAttendee(eventId, componentId)
                        .map(myAttendee -> _lambda$executeFetchingComponent$93(component, myAttendee));

            case 4:
                return getAnnouncements(eventId, componentId)
                        .map(items -> _lambda$executeFetchingComponent$94(component, items));

            case 5:
                return getSocialAccounts(eventId, componentId)
                        .map(socialAccounts -> _lambda$executeFetchingComponent$95(component, socialAccounts));

            case 6:
            case 8:
            case 14:
                return loadItemComponentCompletely(eventId, componentId)
                        .map(items -> _lambda$executeFetchingComponent$96(component, items));

            // The wall loader's own result is dropped; the component itself is emitted once the
            // loader succeeds.
            case 7:
                return getUserSpecificForWall(eventId, componentId)
                        .toSingleDefault(component);

            case 9:
                return getWebItem(eventId, componentId)
                        .map(webPage -> _lambda$executeFetchingComponent$99(component, webPage));

            case 10:
                return getMaps(eventId, componentId)
                        .map(maps -> _lambda$executeFetchingComponent$97(component, maps));

            case 11:
                return getRegions(eventId, componentId)
                        .map(regions -> _lambda$executeFetchingComponent$98(component, regions));

            case 13:
                return getQrItem(eventId, componentId)
                        .map(qrItem -> _lambda$executeFetchingComponent$100(component, qrItem));

            case 15:
                return getLiveStream(eventId, componentId)
                        .map(liveStream -> _lambda$executeFetchingComponent$101(component, liveStream));

            case 27:
                return loadLobbyComponentCompletely(eventId, componentId)
                        .map(lobbyBlocks -> _lambda$executeFetchingComponent$91(component, lobbyBlocks));

        }

        // An unknown type is logged and not treated as an error, so loading of the other
        // components can go on.
        Logger.d(TAG, "loadEventCompletely: componentType was not fetched: componentType: " + componentType + " componentId: " + componentId);

        return Single.just(component);
    }

    /**
     * The Completable completes when the inner Single succeeds; the success value itself is
     * discarded.
     */
    private Completable fetchBlockContents(long eventId, long componentId, List<LobbyBlock> blocks) {
        return Single.<List<Completable>>create(emitter -> _lambda$fetchBlockContents$293(blocks, eventId, componentId, emitter))
                .flatMapCompletable(Completable::merge);
    }

    /**
     * Builds one bracketed group of componentId matches joined by OR, so any conditions added to
     * the query afterwards apply to the whole group and not just to its last alternative.
     */
    private synchronized <T> RealmQuery<T> filterByComponentId(final List<Component> components, RealmQuery<T> realmQuery) {
        // Combine component id queries with 'OR'
        realmQuery.beginGroup();
        if (ListUtils.isNotEmpty(components)) {
            int size = components.size();
            for (int i = 0; i < size; i++) {
                Component dependentComponent = components.get(i);
                // Null entries in the list add no condition to the group.
                if (dependentComponent != null) {
                    realmQuery.equalTo("componentId", dependentComponent.getId());
                    // or() goes between two matches only, so the last index in the list gets none.
                    if (i != size - 1) realmQuery.or();
                }
            }
        } else {
            // With a null or empty component list the group matches only componentId -1 instead of
            // being left without a condition.
            realmQuery.equalTo("componentId", -1);
        }
        realmQuery.endGroup();

        return realmQuery;
    }

    private Single<List<AnnouncementListQuery.Node>> getAnnouncementListGraphQl(long eventId) {
        return announcementGraphQlServiceSingle
                .flatMap(announcementGraphQlService -> _lambda$getAnnouncementListGraphQl$143(announcementGraphQlService))
                .flatMap(announcementListQuery -> _lambda$getAnnouncementListGraphQl$144(announcementListQuery));
    }

    /**
     * filterBadges may be null, and it is passed on to the service lambda as it is.
     */
    private Single<CarbonArrayDocument<AttendeeJsonApi>> getAttendeeListJsonApi(final String nextPageUrl, final long eventId, final String sort, final boolean search, @Nullable final List<Badge> filterBadges, final int filterType) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getAttendeeListJsonApi$149(eventId, nextPageUrl, sort, search, filterBadges, filterType, eventService));

    }

    /**
     * Community entries share the event query, filtered by the "community" gathering type instead
     * of "event".
     */
    private Single<RealmQuery<Event>> getCommunityQuery(Realm realm) {
        return getEventQueryByGatheringType(realm, "community");
    }

    private OnAsyncGetter<Single<RealmResults<Attendee>>, Realm> getComponentAttendeesAsyncGetter(final long componentId) {
        return new OnAsyncGetter<Single<RealmResults<Attendee>>, Realm>() {
            @Override
            public Single<RealmResults<Attendee>> onGet(Realm realm) {
                return getComponentAttendees(realm, componentId);
            }
        };
    }

    private <T extends RealmModel> RealmQuery<T> getComponentItemsQuery(Class<T> componentItemClass, Realm realm, long componentId) {
        final RealmQuery<T> realmQuery = realm.where(componentItemClass)
                .equalTo("componentId", componentId);

        return realmQuery;
    }

    private OnAsyncGetter<Single<RealmResults<Session>>, Realm> getComponentSessionsAsyncGetter(final long componentId) {
        return new OnAsyncGetter<Single<RealmResults<Session>>, Realm>() {
            @Override
            public Single<RealmResults<Session>> onGet(Realm realm) {
                return getComponentSessions(realm, componentId);
            }
        };
    }

    private Single<RealmQuery<Event>> getCurrentAndUpcomingEventQuery(final Realm realm) {
        return getEventLocationEndTimeQuery(realm).flatMap(v -> _lambda$getCurrentAndUpcomingEventQuery$27(v));
    }

    /**
     * Bridges a single Firebase callback into a Single. A Single accepts only one outcome, so data
     * changes after the first have no effect on it.
     */
    private ValueEventListener getDataSnapshotValueEventListener(SingleEmitter<DataSnapshot> emitter) {
        return new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // The DatabaseError is turned into a DatabaseException so it can travel down the
                // Rx chain as an error.
                final DatabaseException databaseError1 = databaseError.toException();
                Logger.e(TAG, "checkHardRefresh onCancelled: ", databaseError1);
                // No signal is sent once the subscriber has disposed.
                if (!emitter.isDisposed()) emitter.onError(databaseError1);
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Logger.debug(TAG, "checkHardRefresh onDataChange() called with: dataSnapshot = [" + dataSnapshot + "]");

                if (!emitter.isDisposed()) emitter.onSuccess(dataSnapshot);
            }
        };
    }

    /**
     * A component id with no stored row makes this a no-op.
     */
    private OnAsyncSetter<Realm> getDeleteComponentAsyncSetter(final long componentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                Component realmObjectById = RealmInteractorImpl.getRealmObjectById(realm, Component.class, componentId);
                if (realmObjectById != null) RealmInteractorImpl.deleteCascade(realm, realmObjectById);
            }
        };
    }

    /**
     * Works the same way as the hard-refresh listener, but logs under the badge-update name.
     */
    private ValueEventListener getDoBadgeUpdateValueEventListener(SingleEmitter<DataSnapshot> emitter) {
        return new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                final DatabaseException databaseError1 = databaseError.toException();
                Logger.e(TAG, "doBadgeUpdate onCancelled: ", databaseError1);
                if (!emitter.isDisposed()) emitter.onError(databaseError1);
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Logger.debug(TAG, "doBadgeUpdate onDataChange() called with: dataSnapshot = [" + dataSnapshot + "]");

                if (!emitter.isDisposed()) emitter.onSuccess(dataSnapshot);
            }
        };
    }

    // Removes the event and loads it again from scratch
    private Single<Boolean> doHardRefresh(final long eventId, OnAsyncSetter<EventProgress> onEventProgressListener) {
        // The Realm is closed when this method returns, which is before the returned Single is
        // subscribed, so the chain must not depend on this instance.
        try (Realm realm = Realm.getDefaultInstance()) {
            final Event realmEvent = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
            postBusEvent(new EventLoadingEvent(realmEvent));
            // The order matters: stored data for the event is removed first, and only then is the
            // event loaded again with progress reporting.
            return removeEventCompletely(eventId)
                    .andThen(loadEventCompletely(eventId, true, onEventProgressListener))
                    .flatMapCompletable(event -> _lambda$doHardRefresh$321(realmEvent, event))
                    .toSingleDefault(true)
                    .onErrorResumeNext(throwable -> _lambda$doHardRefresh$322(throwable));
        }
    }

    /**
     * Only a banner matching both the event id and the banner id is deleted. A miss deletes
     * nothing.
     */
    private Completable deleteBanner(long eventId, final long bannerId) {
        return RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm object) {
                Banner banner = object.where(Banner.class)
                        .equalTo("eventId", eventId)
                        .equalTo("id", bannerId)
                        .findFirst();

                if (banner != null) RealmInteractorImpl.deleteCascade(object, banner);
            }
        });
    }

    /**
     * Removes every banner stored for the event, along with its dependents through deleteCascade.
     */
    private Completable deleteBanners(long eventId) {
        return RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm object) {
                RealmResults<Banner> banners = object.where(Banner.class)
                        .equalTo("eventId", eventId)
                        .findAll();

                if (ListUtils.isNotEmpty(banners)) RealmInteractorImpl.deleteCascade(object, banners);
            }
        });
    }

    private Completable deleteDeprecatedEvents() {
        return Single.<List<Completable>>create(emitter -> _lambda$deleteDeprecatedEvents$47(emitter)).flatMapCompletable(Completable::merge);
    }

    /**
     * Appends the segments event_dependent, the event id and hard_refresh, in that order. For
     * event 42 the middle segment is "42".
     */
    private DatabaseReference getEventDependentHardRefreshReference(DatabaseReference databaseReference, final long eventId) {
        return databaseReference
                .child("event_dependent")
                .child(String.valueOf(eventId))
                .child("hard_refresh");
    }

    /**
     * Fetches the event detail only for events already stored in Realm. For an unknown id it
     * completes without calling the service.
     */
    private OnAsyncGetter<Completable, RealTime> getEventDetailAsyncGetter() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable onGet(RealTime realTime) {
                return Single.<Boolean>create(emitter ->
                {
                    try (Realm realm = Realm.getDefaultInstance()) {
                        boolean exists = RealmInteractorImpl.getRealmObjectById(realm, Event.class, realTime.getId()) != null;

                        // The result is emitted before the try block closes the Realm, so only the
                        // boolean leaves this block.
                        emitter.onSuccess(exists);
                    }
                })
                        .flatMapCompletable(eventExists -> {
                            return eventExists ? getEventDetail(realTime.getId()).ignoreElement() : Completable.complete();
                        });
            }
        };
    }

    private Single<CarbonArrayDocument<MidiEventJsonApi>> getEventListJsonApiPage(final String nextPageUrl) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getEventListJsonApiPage$38(nextPageUrl, eventService));

    }

    private OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String> getEventListJsonApiPageAsyncGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<MidiEventJsonApi>> onGet(String nextPageUrl) {
                return getEventListJsonApiPage(nextPageUrl);
            }
        };
    }

    private Single<RealmQuery<Event>> getEventLocationEndTimeQuery(Realm realm) {
        return getEventQuery(realm)
                .flatMap(eventRealmQuery -> _lambda$getEventLocationEndTimeQuery$26(eventRealmQuery));
    }

    private Single<RealmQuery<Event>> getEventQuery(Realm realm) {
        return getEventQueryByGatheringType(realm, "event");
    }

    private Single<RealmQuery<Event>> getEventQueryByGatheringType(final Realm realm, final String gatheringType) {
        return Single.create(emitter -> _lambda$getEventQueryByGatheringType$25(realm, gatheringType, emitter));
    }

    /**
     * Only sessions whose endTime is strictly after the timestamp are included. A session that
     * ends exactly at the timestamp is left out.
     */
    private RealmQuery<Session> getEventSessionsAfterTimestampQuery(Realm realm, long timestamp) {
        Pair<String[], Sort[]> fieldNames = getLobbySessionRealmSorter(Sort.ASCENDING);

        // The sort fields and directions come as a pair of arrays and must have matching lengths.
        return realm.where(Session.class).greaterThan("endTime", timestamp)
                .sort(fieldNames.first, fieldNames.second);
    }

    private OnAsyncGetter<Completable, RealTime> getEventsAsyncGetter() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable onGet(RealTime realTime) {
                return getEvents().ignoreElement();
            }
        };
    }

    private Single<List<Event>> getFeaturedEventsSingle() {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getFeaturedEventsSingle$23(eventService))

                .flatMap(featuredEventJsonDocument -> _lambda$getFeaturedEventsSingle$24(featuredEventJsonDocument));
    }

    /**
     * Deletes the session, item or banner named by the realtime message. Any other update type, or
     * a row that is not found, changes nothing.
     */
    private OnAsyncSetter<Realm> getHandleBadgeIdsRealTimeAsyncSetter(final BadgeIdsRealtime badgeIdsRealtime, final BadgeIdRealtimeUpdateType componentType) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                final long id = badgeIdsRealtime.getId();
                RealmModel createdModel;
                if (BadgeIdRealtimeUpdateType.SESSION == componentType) {
                    createdModel = SessionHelper.getSessionFromRealm(realm, id);
                } else if (BadgeIdRealtimeUpdateType.ITEM == componentType) {
                    createdModel = ListItemHelper.getItemFromRealm(realm, id);
                } else if (BadgeIdRealtimeUpdateType.BANNER == componentType) {
                    // Banners are matched on the event id as well as on their own id, while
                    // sessions and items are looked up by id alone.
                    createdModel = realm.where(Banner.class)
                            .equalTo("eventId", badgeIdsRealtime.getEventId())
                            .equalTo("id", id)
                            .findFirst();
                } else createdModel = null;

                if (createdModel != null) RealmInteractorImpl.deleteCascade(realm, createdModel);
            }
        };
    }

    private Single<CarbonArrayDocument<ItemJsonApi>> getItemListJsonApiPage(final String nextPageUrl) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getItemListJsonApiPage$180(nextPageUrl, eventService));

    }

    /**
     * Each fetched page is passed through handleResponseForDifference with the "item" key and this
     * event and component before it is returned.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String> getItemListJsonApiPageAsyncGetter(final long eventId, final long componentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<ItemJsonApi>> onGet(String nextPageUrl) {
                return getItemListJsonApiPage(nextPageUrl)
                        .flatMap(itemJsonApi -> EventHelper.handleResponseForDifference(itemJsonApi, "item", eventId, componentId));
            }
        };
    }

    private Single<CarbonArrayDocument<LobbyBlockContentJsonApi>> getLobbyBlockContentListJsonApiPage(final String nextPageUrl) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getLobbyBlockContentListJsonApiPage$311(nextPageUrl, eventService));

    }

    /**
     * Content pages are also tied to a block id, so the difference handling is scoped to a single
     * lobby block.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockContentJsonApi>>, String> getLobbyBlockContentListJsonApiPageAsyncGetter(final long eventId, final long componentId, final long blockId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockContentJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<LobbyBlockContentJsonApi>> onGet(String nextPageUrl) {
                return getLobbyBlockContentListJsonApiPage(nextPageUrl)
                        .flatMap(lobbyBlockContentJsonApi -> EventHelper
                                .handleResponseForLobbyBlockDifference(lobbyBlockContentJsonApi, "lobby", eventId, componentId, blockId));
            }
        };
    }

    private Single<CarbonArrayDocument<LobbyBlockJsonApi>> getLobbyBlockListJsonApiPage(final String nextPageUrl) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getLobbyBlockListJsonApiPage$301(nextPageUrl, eventService));

    }

    /**
     * Block pages use the "lobby" key without a block id, because they describe the blocks of the
     * whole component.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockJsonApi>>, String> getLobbyBlockListJsonApiPageAsyncGetter(final long eventId, final long componentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<LobbyBlockJsonApi>> onGet(String nextPageUrl) {
                return getLobbyBlockListJsonApiPage(nextPageUrl)
                        .flatMap(lobbyBlockJsonApi -> {
                            return EventHelper.handleResponseForDifference(lobbyBlockJsonApi, "lobby", eventId, componentId);
                        });
            }
        };
    }

    private Single<List<Item>> getLobbyItemsFromContentList(List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApis) {
        return Single.create(emitter -> _lambda$getLobbyItemsFromContentList$305(lobbyBlockContentJsonApis, emitter));
    }

    private Single<List<LiveStream>> getLobbyLiveStreamsFromContentList(List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApis) {
        return Single.create(emitter -> _lambda$getLobbyLiveStreamsFromContentList$306(lobbyBlockContentJsonApis, emitter));
    }

    private synchronized void clearDisposableEventDependent() {
        clearDisposable(compositeDisposableEventDependentUpdate);

        // After this the field is null, so later users must create a new container.
        compositeDisposableEventDependentUpdate = null;
    }

    private synchronized void clearDisposableGlobalUpdate() {
        clearDisposable(compositeDisposableGlobalUpdate);

        // As with the event-dependent container, the field is null until a new one is created.
        compositeDisposableGlobalUpdate = null;
    }

    /**
     * Removes the id from every watched class. A class mapped to null leaves the map unchanged,
     * because the new set is never stored.
     */
    private synchronized void clearEventId(long eventId) {
        Set<Class<?>> watchedClasses = watchingEventIds.keySet();
        for (Class<?> clazz : watchedClasses) {
            Set<Long> eventIds = watchingEventIds.get(clazz);
            if (eventIds == null) {
                eventIds = new HashSet<>();
            }

            // An id that is not in the set is ignored.
            eventIds.remove(eventId);
        }
    }

    /**
     * A null disposable is ignored. Any exception from clearing or disposing is logged and
     * swallowed so callers continue.
     */
    private synchronized void clearDisposable(CompositeDisposable compositeDisposable) {
        try {
            if (compositeDisposable != null) {
                // The container is cleared before it is disposed.
                compositeDisposable.clear();
                compositeDisposable.dispose();
            }
        } catch (Exception e) {
            Logger.e(TAG, "clearDisposable: ", e);
        }
    }

    /**
     * Appends a hard-refresh step for one watched class to the caller's list, which must therefore
     * be mutable.
     */
    private synchronized <T> void addSingleList(List<Single<Boolean>> singleCompletableList, final long eventId, final Class<T> eventDependentComponent, Completable autoRefresh) {
        Single<Boolean> hardRefreshSingle = Single.fromCallable(() -> _lambda$addSingleList$1(eventId, eventDependentComponent))

                .flatMap(isWatching -> _lambda$addSingleList$3(autoRefresh, eventId, eventDependentComponent, isWatching));

        singleCompletableList.add(hardRefreshSingle);
    }

    /**
     * The field names and the Sort values are parallel arrays of equal length, and all three
     * fields use the same direction. Two sessions with startTime 100 are ordered by endTime next:
     * ascending, one ending at 150 comes before one ending at 200. id decides only when both times
     * match, so the order never varies between queries.
     */
    private Pair<String[], Sort[]> getLobbySessionRealmSorter(Sort sort) {
        String[] sortedFields = {"startTime", "endTime", "id"};
        Sort[] sorts = {sort, sort, sort};
        return Pair.create(sortedFields, sorts);
    }

    /**
     * The link is used as given for each page of the user's event list.
     */
    private Single<CarbonArrayDocument<MidiEventJsonApi>> getMyEventListJsonApiPage(String myEventListLink) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getMyEventListJsonApiPage$14(myEventListLink, eventService));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String> getMyEventListJsonApiPageAsyncGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<MidiEventJsonApi>> onGet(String link) {
                return getMyEventListJsonApiPage(link);
            }
        };
    }

    /**
     * Built on top of the end-time query for events, so it takes on that query's conditions.
     */
    private Single<RealmQuery<Event>> getPastEventQuery(Realm realm) {
        return getEventLocationEndTimeQuery(realm)
                .flatMap(query -> _lambda$getPastEventQuery$28(query));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<QuestionJsonApi>>, String> getQaListJsonApiAsyncGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<QuestionJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<QuestionJsonApi>> onGet(String qaListLink) {
                // Each page request uses exactly the link the pager hands in.
                return eventServiceSingle.flatMap(eventService ->
                        eventService.getQaListJsonApi(qaListLink).singleOrError());
            }
        };
    }

    /**
     * lastSavedId and firstOldId may be null and are passed unchanged into the request.
     */
    private Single<PaginationHolder<List<Question>>> getQuestionListPage(String qaListLink,
            long eventId, long componentId,
            @Nullable Long lastSavedId,
            @Nullable Long firstOldId) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getQuestionListPage$264(lastSavedId, eventId, componentId,
                        firstOldId, qaListLink, eventService))
                .flatMap(pageResponse -> _lambda$getQuestionListPage$266(pageResponse));
    }

    private OnAsyncSetter<Realm> getRefreshItemComponentAsyncSetter(long componentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                // All Item rows of the component are cascade-deleted. Other child types of the
                // component are not touched.
                final RealmQuery<Item> itemQuery =
                        getComponentItemsQuery(Item.class, realm, componentId);
                RealmResults<Item> results = itemQuery.findAll();
                RealmInteractorImpl.deleteCascade(realm, results);
            }
        };
    }

    private OnAsyncSetter<Realm> getRefreshSessionComponentAsyncSetter(long componentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                // All Session rows of the component are cascade-deleted. Tracks, reminders and
                // attendee holders are left as they are.
                final RealmQuery<Session> itemQuery =
                        getComponentItemsQuery(Session.class, realm, componentId);
                RealmResults<Session> results = itemQuery.findAll();
                RealmInteractorImpl.deleteCascade(realm, results);
            }
        };
    }

    private OnAsyncSetter<Realm> getRemoveComponentAttendeesAsyncSetter(long componentId,
            boolean willRemoveMyself) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                removeComponentAttendees(realm, componentId, willRemoveMyself);
            }
        };
    }

    private OnAsyncSetter<Realm> getRemoveComponentMembersAsyncSetter(long componentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                // When no Component has this id, only a log line is written and nothing is
                // deleted.
                final Component component = RealmInteractorImpl.getRealmObjectById(realm, Component.class, componentId);
                if (component == null) {
                    Logger.error(TAG, "removeComponentMembers: component is null with id: " +
                            componentId);
                    return;
                }
                int componentType = component.getTypeId();
                final long id = component.getId();
                // typeId picks which child tables are cleared. A type with no case here, such as
                // 12, falls through to default, which only logs and deletes nothing.
                switch (componentType) {
                    case 1: {
                        final RealmQuery<Description> itemQuery =
                                getComponentItemsQuery(Description.class, realm, id);
                        RealmResults<Description> results = itemQuery.findAll();
                        if (ListUtils.isNotEmpty(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    // Tracks flagged isNoTrack stay. Every other track of the component is
                    // deleted, along with all its sessions, its reminders and its attendee
                    // holders.
                    case 2: {
                        final RealmQuery<Track> itemQuery =
                                getComponentItemsQuery(Track.class, realm,id)
                                        .equalTo("isNoTrack", false);
                        RealmResults<Track> results = itemQuery.findAll();
                        if (ListUtils.isNotEmpty(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        final RealmQuery<Session> scheduleQuery =
                                getComponentItemsQuery(Session.class, realm,id);
                        RealmResults<Session> scheduleResults = scheduleQuery.findAll();
                        if (ListUtils.isNotEmpty(scheduleResults)) {
                            RealmInteractorImpl.deleteCascade(realm, scheduleResults);
                        }
                        ReminderHelper.deleteRemindersByComponent(realm, id);
                        attendeeHolderInteractor.removeWholeComponentAttendeeHolders(realm, id);
                        break;
                    }

                    case 3: {
                        // willRemoveMyself is always true on this path, whereas
                        // getRemoveComponentAttendeesAsyncSetter takes it from its caller.
                        removeComponentAttendees(realm, id, true);
                        break;
                    }

                    case 4: {
                        final RealmQuery<Announcement> itemQuery =
                                getComponentItemsQuery(Announcement.class, realm,id);
                        RealmResults<Announcement> results = itemQuery.findAll();
                        if (ListUtils.isNotEmpty(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    case 5: {
                        final RealmQuery<SocialAccount> itemQuery =
                                getComponentItemsQuery(SocialAccount.class, realm,id);
                        RealmResults<SocialAccount> results = itemQuery.findAll();
                        if (ListUtils.isNotEmpty(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    // Types 6, 8 and 14 share one cleanup: first tracks not flagged isNoTrack,
                    // then items.
                    case 6:
                    case 8:
                    case 14: {
                        final RealmQuery<Track> itemQuery =
                                getComponentItemsQuery(Track.class, realm,id)
                                .equalTo("isNoTrack", false);
                        RealmResults<Track> results = itemQuery.findAll();
                        if (ListUtils.isNotEmpty(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        final RealmQuery<Item> itemQuery2 =
                                getComponentItemsQuery(Item.class, realm,id);
                        RealmResults<Item> results2 = itemQuery2.findAll();
                        if (ListUtils.isNotEmpty(results2)) {
                            RealmInteractorImpl.deleteCascade(realm, results2);
                        }
                        break;
                    }

                    // Besides posts, the mini attendee list that AttendeeHelper reads for this
                    // component is deleted as well.
                    case 7: {
                        final RealmQuery<Post> itemQuery =
                                getComponentItemsQuery(Post.class, realm,id);
                        RealmResults<Post> results = itemQuery.findAll();
                        if (ListUtils.isNotEmpty(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        List attendeeResults =
                                AttendeeHelper.getComponentMiniAttendeeListFromRealm(realm, id);
                        if (ListUtils.isNotEmpty(attendeeResults)) {
                            RealmInteractorImpl.deleteCascade(realm, attendeeResults);
                        }
                        break;
                    }

                    case 9: {
                        final RealmQuery<WebItem> itemQuery =
                                getComponentItemsQuery(WebItem.class, realm,id);
                        RealmResults<WebItem> results = itemQuery.findAll();
                        if (ListUtils.isNotEmpty(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    case 10: {
                        final RealmQuery<Map> itemQuery =
                                getComponentItemsQuery(Map.class, realm,id);
                        RealmResults<Map> results = itemQuery.findAll();
                        if (ListUtils.isNotEmpty(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    case 11: {
                        final RealmQuery<Region> itemQuery =
                                getComponentItemsQuery(Region.class, realm,id);
                        RealmResults<Region> results = itemQuery.findAll();
                        if (ListUtils.isNotEmpty(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    case 15: {
                        final RealmQuery<LiveStream> itemQuery =
                                getComponentItemsQuery(LiveStream.class, realm,id);
                        RealmResults<LiveStream> results = itemQuery.findAll();
                        if (ListUtils.isNotEmpty(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    case 13: {
                        final RealmQuery<QrItem> itemQuery =
                                getComponentItemsQuery(QrItem.class, realm,id);
                        RealmResults<QrItem> results = itemQuery.findAll();
                        if (ListUtils.isNotEmpty(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    default: {
                        Logger.d(TAG, "removeComponentMembers: componentType was not handled: " +
                                componentType);
                        break;
                    }
                }
            }
        };
    }

    private Single<CarbonArrayDocument<SessionJsonApi>> getSessionListJsonApiPage(String link) {
        return eventServiceSingle.flatMap(
                eventService -> _lambda$getSessionListJsonApiPage$119(link, eventService));
    }

    /**
     * eventId and componentId are captured once and reused for every page this getter fetches.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String> getSessionListJsonApiPageAsyncGetter(
            long eventId, long componentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<SessionJsonApi>> onGet(String link) {
                // Every fetched page passes through handleResponseForDifference, with type
                // "session" and these event and component ids, before it is handed back to the
                // pager.
                return getSessionListJsonApiPage(link)
                        .flatMap(pageResponse -> EventHelper.handleResponseForDifference(pageResponse, "session", eventId, componentId));
            }
        };
    }

    private RealmQuery<Session> getSessionsOfTimeframeQuery(Realm realm,
            long startTimeLong, long endTimeLong) {

        Pair<String[], Sort[]> sortPair = getLobbySessionRealmSorter(Sort.ASCENDING);

        // The window is tested against endTime, not startTime, and Realm's between includes both
        // bounds. With a window of 100 to 200, a session running 50 to 120 is kept even though it
        // began before the window. A session running 150 to 250 is left out.
        return realm
                .where(Session.class)
                .between( "endTime", startTimeLong, endTimeLong)
                .sort(sortPair.first, sortPair.second);
    }

    /**
     * Sorted by startTime alone. Unlike getLobbySessionRealmSorter, ties are not broken by endTime
     * or id.
     */
    private RealmQuery<Session> getSessionsQuery(Realm realm) {
        return realm.where(Session.class)
                .sort("startTime", Sort.ASCENDING);
    }

    /**
     * Returns a getter that formats the given format string with the event id.
     */
    private OnAsyncGetter<String, Void> getStringFormatterAsyncGetter(final String formatter,
            final long eventId) {
        return new OnAsyncGetter<String, Void>() {
            @Override
            public String onGet() {
                // %1$s takes eventId as the first argument and prints the long in decimal. With
                // "v4/events/%1$s/items" and 42 the result is "v4/events/42/items". A pattern
                // without the placeholder ignores the id, and a malformed pattern makes
                // String.format throw.
                return String.format(formatter, eventId);
            }
        };
    }

    private Single<CarbonArrayDocument<ItemJsonApi>> getUnknownItemListJsonApi(String nextChildListLink) {
        return eventServiceSingle.flatMap(
                eventService -> _lambda$getUnknownItemListJsonApi$193(nextChildListLink, eventService));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String> getUnknownItemListJsonApiAsyncGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<ItemJsonApi>> onGet(String nextChildListLink) {
                return getUnknownItemListJsonApi(nextChildListLink);
            }
        };
    }

    private Single<CarbonArrayDocument<SessionJsonApi>> getUnknownSessionListJsonApi(String nextChildListLink) {
        return eventServiceSingle.flatMap(
                eventService -> _lambda$getUnknownSessionListJsonApi$133(nextChildListLink, eventService));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String> getUnknownSessionListJsonApiAsyncGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<SessionJsonApi>> onGet(String nextChildListLink) {
                return getUnknownSessionListJsonApi(nextChildListLink);
            }
        };
    }

    /**
     * Synchronized on this interactor, so reads of the current user through this method do not
     * overlap each other.
     */
    private synchronized User getUser() {
        return SessionManager.getCurrentUser();
    }

    private Completable getUserSpecificForWall(long eventId, long attendeeHolderId) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getUserSpecificForWall$74(eventId, attendeeHolderId, eventService))
                .flatMapCompletable(response -> _lambda$getUserSpecificForWall$75(eventId, response))
                .onErrorResumeNext(error -> _lambda$getUserSpecificForWall$76(error));
    }

    private OnAsyncSetter<Realm> getUserSpecificForWallAsyncSetter(
            CarbonObjectDocument<WallUserSpecificJsonApi> wallUserSpecificResponse, long eventId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                // The lock is this anonymous setter object, so it only keeps repeated calls on
                // this one setter from overlapping. Setters built by separate calls do not share
                // the lock.
                synchronized (this) {
                    // A null payload returns before any stored holder is read or written.
                    WallUserSpecificJsonApi wallUserSpecificJsonApi = wallUserSpecificResponse.get();
                    if (wallUserSpecificJsonApi == null) {
                        return;
                    }

                    List<Long> reportedMainIds =
                            Arrays.asList(wallUserSpecificJsonApi.getReportedPostIds());
                    // Reported, liked and commented ids are handled the same way, each
                    // independently of the others. The holder stored for eventId is reused, or a
                    // new one is made for that event. The ids are added to it, and it is written
                    // back through copyToRealmOrUpdateSync.
                    if (ListUtils.isNotEmpty(reportedMainIds)) {
                        ReportedPostIds storedReportedPostIds =
                                WallHelper.getInteractedPostHolder(realm, ReportedPostIds.class, eventId);
                        if (storedReportedPostIds == null) {
                            storedReportedPostIds = new ReportedPostIds(eventId);
                        }
                        storedReportedPostIds.addInteractedPostIdList(reportedMainIds);
                        RealmInteractorImpl.copyToRealmOrUpdateSync(storedReportedPostIds);
                    }

                    List<Long> likedMainIds =
                            Arrays.asList(wallUserSpecificJsonApi.getLikedPostIds());
                    if (ListUtils.isNotEmpty(likedMainIds)) {
                        LikedPostIds storedLikedPostIds = WallHelper.getInteractedPostHolder(realm, LikedPostIds.class, eventId);
                        if (storedLikedPostIds == null) {
                            storedLikedPostIds = new LikedPostIds(eventId);
                        }
                        storedLikedPostIds.addInteractedPostIdList(likedMainIds);
                        RealmInteractorImpl.copyToRealmOrUpdateSync(storedLikedPostIds);
                    }

                    List<Long> commentedMainIds =
                            Arrays.asList(wallUserSpecificJsonApi.getCommentedPostIds());
                    if (ListUtils.isNotEmpty(commentedMainIds)) {
                        CommentedPostIds storedCommentedPostIds = WallHelper.getInteractedPostHolder(realm,
                                CommentedPostIds.class, eventId);
                        if (storedCommentedPostIds == null) {
                            storedCommentedPostIds = new CommentedPostIds(eventId);
                        }
                        storedCommentedPostIds.addInteractedPostIdList(commentedMainIds);
                        RealmInteractorImpl.copyToRealmOrUpdateSync(storedCommentedPostIds);
                    }
                }
            }
        };
    }

    private Completable getUserSpecificItemExchangeList(long eventId, long itemHolderId) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getUserSpecificItemExchangeList$71(eventId, itemHolderId, eventService))
                .flatMap(itemExchangeResponse -> _lambda$getUserSpecificItemExchangeList$72(itemExchangeResponse))
                .ignoreElement()
                .onErrorResumeNext(error -> _lambda$getUserSpecificItemExchangeList$73(error));
    }

    private Single<CarbonArrayDocument<PostJsonApi>> getWallPostListJsonApiPage(String wallPostListLink,
            long wallId, long attendeeHolderId) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getWallPostListJsonApiPage$199(wallId, attendeeHolderId,
                        wallPostListLink, eventService));
    }

    private Single<List<MidiEventJsonApi>> getWholeEventListJsonApi() {
        return Single.fromCallable(() -> _lambda$getWholeEventListJsonApi$39())
                .flatMap(wholeMyEventList -> _lambda$getWholeEventListJsonApi$40(wholeMyEventList));
    }

    private Single<List<ItemJsonApi>> getWholeItemListJsonApi(long eventId, long componentId,
            long itemHolderId) {
        return Single
                .fromCallable(() -> _lambda$getWholeItemListJsonApi$181(eventId, componentId))
                .flatMap(localItemList -> _lambda$getWholeItemListJsonApi$182(itemHolderId, localItemList))
                .flatMap(itemList -> _lambda$getWholeItemListJsonApi$183(eventId, componentId, itemList));
    }

    private Single<List<LobbyBlockContentJsonApi>> getWholeLobbyBlockContentListJsonApi(long eventId,
            long blockId,
            long eventBlockId, String url,
            long id) {
        return Single
                .<String>create(emitter -> _lambda$getWholeLobbyBlockContentListJsonApi$308(url, eventId, blockId,
                        eventBlockId, emitter))
                .flatMap(localLobbyBlockContents -> _lambda$getWholeLobbyBlockContentListJsonApi$309(id,
                        localLobbyBlockContents))
                .flatMap(lobbyBlockContentList -> _lambda$getWholeLobbyBlockContentListJsonApi$310(eventId, blockId,
                        eventBlockId, lobbyBlockContentList));
    }

    private Single<List<LobbyBlockJsonApi>> getWholeLobbyBlockListJsonApi(long eventId,
            long componentId,
            long id) {
        return Single
                .fromCallable(() -> _lambda$getWholeLobbyBlockListJsonApi$298(eventId, componentId))
                .flatMap(localLobbyBlocks -> _lambda$getWholeLobbyBlockListJsonApi$299(id, localLobbyBlocks))
                .flatMap(lobbyBlockList -> _lambda$getWholeLobbyBlockListJsonApi$300(eventId, componentId,
                        lobbyBlockList));
    }

    private Single<List<MidiEventJsonApi>> getWholeMyEventListJsonApi() {
        return Single.fromCallable(() -> _lambda$getWholeMyEventListJsonApi$15())
                .flatMap(wholeMyEventList -> _lambda$getWholeMyEventListJsonApi$16(wholeMyEventList));
    }

    private Single<List<SessionJsonApi>> getWholeSessionListJsonApi(long eventId, long componentId,
            long id) {
        return Single
                .fromCallable(() -> _lambda$getWholeSessionListJsonApi$120(eventId, componentId))
                .flatMap(localSessionList -> _lambda$getWholeSessionListJsonApi$121(id, localSessionList))
                .flatMap(sessionList -> _lambda$getWholeSessionListJsonApi$122(eventId, componentId, sessionList));
    }

    private Single<List<ItemJsonApi>> getWholeUnknownItemListJsonApi(long itemHolderId, String url) {
        // With itemHolderId 42 the formatter getter yields "v4/events/42/items". The same url and
        // page getter then drive the paging in EventHelper.
        return EventHelper.getWholeUnknownChildListJsonApi(url,
                getStringFormatterAsyncGetter("v4/events/%1$s/items", itemHolderId),
                getUnknownItemListJsonApiAsyncGetter());
    }

    private Single<List<SessionJsonApi>> getWholeUnknownSessionListJsonApi(long scheduleHolderId, String url) {
        // With scheduleHolderId 7 the formatter getter yields "v4/events/7/sessions".
        return EventHelper.getWholeUnknownChildListJsonApi(url,
                getStringFormatterAsyncGetter("v4/events/%1$s/sessions", scheduleHolderId),
                getUnknownSessionListJsonApiAsyncGetter());
    }

    private Completable handleAccessAttemptResponse(CarbonBaseDocumentResponse response) {
        // Only the first error meta decides the branch. When it is present, the response's
        // retCode, retTitle and retMessage are wrapped in an OnPurposeException. Otherwise the
        // other branch is returned and no exception is built.
        if (response.getFirstErrorMetaJsonApi() != null) {
            return Completable.error(new OnPurposeException(
                    response.getRetCode(),
                    response.getRetTitle(),
                    response.getRetMessage()));
        } else {
            return Completable.complete();
        }
    }
    /**
     * Converts the JSON:API contents and hands the list to copyToRealmOrUpdateAsync. The item,
     * live stream and session variants below fall back to this method for the plain content
     * records.
     */
    private Single<List<LobbyBlockContent>> handleLobbyBlockContentListResponse
            (List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApis) {
        return Single.fromCallable(() -> _lambda$handleLobbyBlockContentListResponse$307(lobbyBlockContentJsonApis))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    /**
     * The item records pulled out of the contents go through copyToRealmOrUpdateAsync of their
     * own, apart from the content list itself. handleLobbyBlockContentListResponse is called while
     * this chain is assembled, so the Single it returns exists before anything subscribes.
     */
    private Single<List<LobbyBlockContent>> handleLobbyBlockItemContentListResponse
            (List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApis) {

        return getLobbyItemsFromContentList(lobbyBlockContentJsonApis)
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync).ignoreElement()
                .andThen(handleLobbyBlockContentListResponse(lobbyBlockContentJsonApis));
    }

    /**
     * LobbyBlock.fromJsonApi runs on the caller's thread when this method is called, not at
     * subscription, because Java evaluates the argument first. eventId is not read here.
     */
    private Single<List<LobbyBlock>> handleLobbyBlockListResponse(List<LobbyBlockJsonApi>
                                                                          lobbyBlockJsonApis, long eventId) {
        return Single.just(LobbyBlock.fromJsonApi(lobbyBlockJsonApis))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    /**
     * Same shape as the item variant, but with the live streams found in the contents.
     */
    private Single<List<LobbyBlockContent>> handleLobbyBlockLiveStreamContentListResponse
            (List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApis) {
        return getLobbyLiveStreamsFromContentList(lobbyBlockContentJsonApis)
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync).ignoreElement()
                .andThen(handleLobbyBlockContentListResponse(lobbyBlockContentJsonApis));
    }

    /**
     * The session records go through two steps before copyToRealmOrUpdateAsync. Unlike the item
     * and live stream variants, the trailing list is built straight from
     * LobbyBlockContent.fromJsonApi, and this method does not pass it to copyToRealmOrUpdateAsync.
     * That conversion also runs at assembly time on the calling thread.
     */
    private Single<List<LobbyBlockContent>> handleLobbyBlockSessionContentListResponse
            (List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApis) {
        return Single.<List<Session>>create(emitter -> _lambda$handleLobbyBlockSessionContentListResponse$312(lobbyBlockContentJsonApis, emitter))
                .flatMap(list -> _lambda$handleLobbyBlockSessionContentListResponse$313(list))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync).ignoreElement()
                .andThen(Single.just(LobbyBlockContent.fromJsonApi(lobbyBlockContentJsonApis)));
    }

    /**
     * Builds one listener task per realtime node of the event. `initial` and the current user go
     * unchanged to every registration. Synchronized on this instance, so concurrent calls never
     * interleave their registrations. Each call builds a fresh list.
     */
    private synchronized List<Single<Boolean>> initChangeListenerList(final long eventId, final boolean initial) {
        List<Single<Boolean>> list = new ArrayList<>();
        // Nodes hang off three base references: the default path, the "v4" path and the "v5" path.
        // Posts, comments, post likes and comments, sessions, session joins and items use v4.
        // Banners and lobby blocks use v5. All the rest, including session_rating and
        // session_detail, use the default path. Moving a node to another reference means listening
        // to a different tree.
        DatabaseReference databaseReferenceEventDependentEventId = getDatabaseReferenceEventDependentEventId(eventId);
        DatabaseReference databaseReferenceEventDependentEventId2 = getDatabaseReferenceEventDependentEventId(eventId, "v4");
        DatabaseReference databaseReferenceEventDependentEventId3 = getDatabaseReferenceEventDependentEventId(eventId, "v5");

        // Create addItemChangeListenersCompletable() for Announcements
        addSingleList(list, eventId, Announcement.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId.child("announcement"),
                Announcement.class, new OnAsyncGetter<Completable, RealTime>() {
                    // The first getter reloads every announcement of the component. The second
                    // fetches only the one named by realTime.getId(). Ids come from the change
                    // record, not from the eventId parameter.
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getAnnouncements(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getAnnouncement(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for Posts
        addSingleList(list, eventId, Post.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId2.child("post"),
                Post.class, CreatedAtRealtime.class, new OnAsyncGetter<Completable, CreatedAtRealtime>() {
                    // The component's stored members are removed and its post list is fetched
                    // again. Stale posts do not survive a list-level change.
                    @Override
                    public Completable onGet(final CreatedAtRealtime createdAtRealtime) {
                        return removeComponentWithItsMembers(createdAtRealtime.getComponentId())
                                .andThen(getPostList("", createdAtRealtime.getEventId(), createdAtRealtime.getComponentId())).ignoreElement();
                    }
                }, new OnAsyncGetter<Completable, CreatedAtRealtime>() {
                    // A timestamp change triggers no fetch. It only posts PostTimestampEvent and
                    // completes at once.
                    @Override
                    public Completable onGet(CreatedAtRealtime createdAtRealtime) {
                        return Completable.create(emitter -> {
                            postBusEvent(new PostTimestampEvent(createdAtRealtime));
                            emitter.onComplete();
                        });
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for Comments
        addSingleList(list, eventId, Comment.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId2.child("comment"),
                Comment.class, CommentCreatedAtRealtime.class, null, new OnAsyncGetter<Completable, CommentCreatedAtRealtime>() {
                    @Override
                    public Completable onGet(CommentCreatedAtRealtime commentCreatedAtRealtime) {
                        return Completable.create(emitter -> {
                            postBusEvent(new CommentTimestampEvent(commentCreatedAtRealtime));
                            emitter.onComplete();
                        });
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for PostComments
        addSingleList(list, eventId, PostComment.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId2.child("post_comment"),
                Post.class, PostComment.class, null, new OnAsyncGetter<Completable, PostComment>() {
                    @Override
                    public Completable onGet(final PostComment input) {
                        // Patches only commentCount on the stored post. Every other field keeps
                        // its stored value.
                        return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onObjectResult(Realm realm) {
                                Post realmPost = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class,
                                        input.getId());
                                // No local record is created for a post that is not already
                                // stored; the change is dropped.
                                if (realmPost != null) {
                                    realmPost.setCommentCount(input.getCommentCount());
                                    RealmInteractorImpl.copyToRealmOrUpdateSync(realmPost);
                                }
                            }
                        });
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for PostLikes
        addSingleList(list, eventId, PostLike.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId2.child("post_like"),
                Post.class, PostLike.class, null, new OnAsyncGetter<Completable, PostLike>() {
                    @Override
                    public Completable onGet(final PostLike input) {
                        // Patches only likeCount on the stored post.
                        return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onObjectResult(Realm realm) {
                                Post realmPost = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class,
                                        input.getId());
                                // Posts not present locally are skipped, as with comment counts.
                                if (realmPost != null) {
                                    realmPost.setLikeCount(input.getLikeCount());
                                    RealmInteractorImpl.copyToRealmOrUpdateSync(realmPost);
                                }
                            }
                        });
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for Sessions
        addSingleList(list, eventId, Session.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId2.child("session"),
                Session.class, BadgeIdsRealtime.class, null,
                new OnAsyncGetter<Completable, BadgeIdsRealtime>() {
                    // Session changes carry badge ids and go to the shared badge handler tagged
                    // SESSION.
                    @Override
                    public Completable onGet(BadgeIdsRealtime badgeIdsRealtime) {
                        return handleBadgeIdsRealtimeTask(badgeIdsRealtime, BadgeIdRealtimeUpdateType.SESSION);
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for SessionJoins
        addSingleList(list, eventId, SessionJoin.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId2.child("session_join"),
                Session.class, SessionJoin.class, null, new OnAsyncGetter<Completable, SessionJoin>() {
                    @Override
                    public Completable onGet(final SessionJoin sessionJoin) {
                        // Patches only attendeeCount on the stored session. An unknown session id
                        // is ignored.
                        return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onObjectResult(Realm realm) {
                                Session realmSession = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class,
                                        sessionJoin.getId());
                                if (realmSession != null) {
                                    realmSession.setAttendeeCount(sessionJoin.getAttendeeCount());
                                    RealmInteractorImpl.copyToRealmOrUpdateSync(realmSession);
                                }
                            }
                        });
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for SessionRatings
        addSingleList(list, eventId, SessionRating.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId.child("session_rating"),
                Session.class, SessionRating.class, null, new OnAsyncGetter<Completable, SessionRating>() {
                    @Override
                    public Completable onGet(final SessionRating sessionRating) {
                        // Average rating and rating count are written together, so the stored pair
                        // stays consistent with one change record.
                        return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onObjectResult(Realm realm) {
                                Session realmSession = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class,
                                        sessionRating.getId());
                                // No session record is created from a rating change.
                                if (realmSession != null) {
                                    realmSession.setAverageRating(sessionRating.getAverageRating());
                                    realmSession.setRatingCount(sessionRating.getRatingCount());
                                    RealmInteractorImpl.copyToRealmOrUpdateSync(realmSession);
                                }
                            }
                        });
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for SessionDetailRealtimes
        addSingleList(list, eventId, SessionDetailRealtime.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId.child("session_detail"),
                Session.class, SessionDetailRealtime.class, null, new OnAsyncGetter<Completable, SessionDetailRealtime>() {
                    @Override
                    public Completable onGet(final SessionDetailRealtime sessionDetailRealtime) {
                        return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onObjectResult(Realm realm) {
                                // Chat, polling and Q&A flags are always overwritten. Custom tabs
                                // follow the rule below.
                                Session realmSession = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class,
                                        sessionDetailRealtime.getId());
                                if (realmSession != null) {
                                    realmSession.setChatEnabled(sessionDetailRealtime.isChatEnabled());
                                    realmSession.setPollingEnabled(sessionDetailRealtime.isPollingEnabled());
                                    realmSession.setQaEnabled(sessionDetailRealtime.isQaEnabled());
                                    boolean isCustomTabEnabled = sessionDetailRealtime.isCustomTabEnabled();
                                    List<CustomTab> customTabs = sessionDetailRealtime.getCustomTabData();
                                    // Tabs are kept only when the flag is on and ListUtils.isNotEmpty
                                    // accepts the tab list. Otherwise the flag is cleared and the
                                    // tabs are set to null, so a stored session never has the flag
                                    // on without tabs from this update.
                                    if (isCustomTabEnabled && ListUtils.isNotEmpty(customTabs)) {
                                        realmSession.setCustomTabEnabled(true);
                                        realmSession.setCustomTabs(customTabs);
                                    } else {
                                        realmSession.setCustomTabEnabled(false);
                                        realmSession.setCustomTabs(null);
                                    }
                                    RealmInteractorImpl.copyToRealmOrUpdateSync(realmSession);
                                }
                            }
                        });
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for Components
        addSingleList(list, eventId, Component.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId.child("component"),
                Component.class, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // After the list is reloaded, only components with type id 13 that have an
                        // event get an extra executeFetchingComponent call. Those without an event
                        // are skipped.
                        return getComponents(realTime.getEventId()).flatMapCompletable(list -> {
                            List<Single<Component>> singleList = new ArrayList<>();
                            for (Component component : list) {
                                if (13 == component
                                        .getTypeId()) {
                                    Event event = component.getEvent();
                                    if (null != event) {
                                        singleList.add(executeFetchingComponent(event, component));

                                    }
                                }
                            }
                            // Extra fetches run only when ListUtils.isNotEmpty accepts the collected list.
                            // Otherwise nothing more is fetched.
                            if (ListUtils.isNotEmpty(singleList)) {
                                return Single.concat(singleList).lastOrError().ignoreElement();
                            }

                            return Completable.complete();
                        });
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // A single component follows the same type id 13 rule. Any other
                        // component, or one with no event, passes through unchanged.
                        return getComponent(realTime.getEventId(), realTime.getId()).
                                flatMap(component -> {
                                    if (13 == component
                                            .getTypeId()) {
                                        Event event = component.getEvent();
                                        if (null != event) {
                                            return executeFetchingComponent(event, component);
                                        }

                                    }
                                    return Single.just(component);

                                }).ignoreElement();
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for NotifyUser Components
        addSingleList(list, eventId, ComponentNotify.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId.child("notify_user").child("component"),
                ComponentNotify.class, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // A list-level change on notify_user only reloads the components. No bus
                        // event is posted.
                        return getComponents(realTime.getEventId()).ignoreElement();
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // The component is fetched again even when isNotifyUser() is false. Only
                        // the bus event depends on the flag.
                        return getComponent(realTime.getEventId(), realTime.getId()).flatMapCompletable(component -> {
                            if (realTime.isNotifyUser()) { // Notify user only if notifyUser is true
                                postBusEvent(new UpdateComponentEvent(component, false, true));
                            }
                            return Completable.complete();
                        });
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for Items
        addSingleList(list, eventId, Item.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId2.child("item"),
                Item.class, BadgeIdsRealtime.class, null,
                new OnAsyncGetter<Completable, BadgeIdsRealtime>() {
                    // Item changes carry badge ids and go to the shared badge handler tagged ITEM.
                    @Override
                    public Completable onGet(BadgeIdsRealtime badgeIdsRealtime) {
                        return handleBadgeIdsRealtimeTask(badgeIdsRealtime, BadgeIdRealtimeUpdateType.ITEM);
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for Tracks
        addSingleList(list, eventId, Track.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId.child("track"),
                Track.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime createdAtRealtime) {
                        return Completable.complete();
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for Regions
        addSingleList(list, eventId, Region.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId.child("region"),
                Region.class, new OnAsyncGetter<Completable, RealTime>() {
                    // Same pattern as announcements: the whole region list per component, or one
                    // region by id.
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getRegions(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getRegion(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for Descriptions
        addSingleList(list, eventId, Description.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId.child("description"),
                Description.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    // Item changes reload the event detail and then derive the overview from the
                    // fetched event.
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getEventDetail(realTime.getEventId()).flatMap(EventInteractorImpl.this::getEventOverview).ignoreElement();
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for SocialAccounts
        addSingleList(list, eventId, SocialAccount.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId.child("social_account"),
                SocialAccount.class, new OnAsyncGetter<Completable, RealTime>() {
                    // The whole list per component, or one social account by id.
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getSocialAccounts(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getSocialAccount(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for WebItems
        addSingleList(list, eventId, WebItem.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId.child("web_item"),
                WebItem.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    // No list-level getter is given. Any change fetches the component's single web
                    // item again.
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getWebItem(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for LiveStreams
        addSingleList(list, eventId, LiveStream.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId.child("live_stream"),
                LiveStream.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    // No list-level getter is given. Any change fetches the component's live
                    // stream again.
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getLiveStream(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for Maps
        addSingleList(list, eventId, Map.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId.child("map"),
                Map.class, new OnAsyncGetter<Completable, RealTime>() {
                    // The whole map list per component, or one map by id.
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getMaps(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getMap(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
                    }
                }, getUser(), initial));

        //BANNER

        // Create addItemChangeListenersCompletable() for Banners
        addSingleList(list, eventId, Banner.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId3.child("banner"),
                Banner.class, BadgeIdsRealtime.class, new OnAsyncGetter<Completable, BadgeIdsRealtime>() {
                    @Override
                    public Completable onGet(BadgeIdsRealtime realTime) {
                        return getBanners(realTime.getEventId()).ignoreElement();
                    }
                }, new OnAsyncGetter<Completable, BadgeIdsRealtime>() {
                    // Item changes pass through the badge handler tagged BANNER. The getter given
                    // to it fetches just the one banner by id.
                    @Override
                    public Completable onGet(BadgeIdsRealtime input) {
                        return handleBadgeIdsRealtimeTask(input, BadgeIdRealtimeUpdateType.BANNER, new OnAsyncGetter<Completable, Void>() {
                            @Override
                            public Completable onGet() {
                                return getBanner(input.getEventId(), input.getId()).ignoreElement();
                            }
                        });
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for LobbyBlocks
        addSingleList(list, eventId, LobbyBlock.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId3.child("block"),
                LobbyBlock.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getUser(), initial));

        // Create addItemChangeListenersCompletable() for LobbyBlockContents
        addSingleList(list, eventId, LobbyBlockContent.class, RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceEventDependentEventId3.child("block_content"),
                LobbyBlockContent.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getUser(), initial));

        return list;
    }

    /**
     * setReadAtFirst runs before the reference is emitted, so the listener setup that follows runs
     * after it.
     */
    private void _lambda$addEventDependentChangeListenersAsync$10(long eventId, DatabaseReference reference,
            SingleEmitter emitter) throws Throwable {
        setReadAtFirst(eventId);
        emitter.onSuccess(reference);
    }

    /**
     * Both branches pass the same reference downstream; readAtFirst only decides whether
     * setReadAtFirst runs first.
     */
    private SingleSource<DatabaseReference> _lambda$addEventDependentChangeListenersAsync$11(boolean readAtFirst, long eventId,
            DatabaseReference reference) throws Throwable {
        Single single;
        if (readAtFirst) {
            single = Single.create(emitter -> _lambda$addEventDependentChangeListenersAsync$10(eventId, reference, emitter));
        } else {
            // Emit the reference after a short delay
            single = Completable.timer(2L, TimeUnit.SECONDS, Schedulers.computation()).andThen(Single.just(reference));
        }
        return single;
    }

    /**
     * The reference is not used here; the listeners are built from eventId and readAtFirst alone.
     */
    private CompletableSource _lambda$addEventDependentChangeListenersAsync$12(long eventId, boolean readAtFirst,
            DatabaseReference reference) throws Throwable {
        return Single.concat(initChangeListenerList(eventId, readAtFirst)).lastOrError().ignoreElement();
    }

    /**
     * A NoSuchElementException is logged and treated as completion. Every other error is passed
     * on.
     */
    private CompletableSource _lambda$addEventDependentChangeListenersAsync$13(Throwable throwable) throws Throwable {
        Logger.e(TAG, "addEventDependentChangeListenersAsync apply: ", throwable);
        if (throwable instanceof NoSuchElementException) {
            return Completable.complete();
        }
        return Completable.error(throwable);
    }

    private void _lambda$addEventDependentChangeListenersAsync$9(long eventId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getDatabaseReferenceEventDependent().child(String.valueOf(eventId)));
    }

    /**
     * The mapping is the same as for event-dependent listeners: NoSuchElementException completes,
     * and anything else fails.
     */
    private CompletableSource _lambda$addGlobalChangeListeners$0(Throwable throwable) throws Throwable {
        Logger.e(TAG, "addGlobalChangeListeners apply: ", throwable);
        if (throwable instanceof NoSuchElementException) {
            return Completable.complete();
        }
        return Completable.error(throwable);
    }

    /**
     * The event is added only if a RealmMyEvents record exists and does not already hold it, so
     * repeated calls add no duplicate.
     */
    private static void _lambda$addMyEvents$67(Event event, Realm realm) {
        RealmMyEvents myEvents = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class);
        if (myEvents != null) {
            List<Event> events = myEvents.getEvents();
            if (events == null) {
                events = new RealmList<>();
            }
            if (!events.contains(event)) {
                events.add(event);
            }
        }
    }

    /**
     * This result decides, in the next step, whether the listener completable runs at all.
     */
    private Boolean _lambda$addSingleList$1(long eventId, Class inputClass) throws Exception {
        return willContinue(eventId, inputClass);
    }

    /**
     * The eventId entry for inputClass is removed first, then the same error is re-emitted so
     * callers still see the failure.
     */
    private CompletableSource _lambda$addSingleList$2(long eventId, Class inputClass, Throwable throwable) throws Throwable {
        Logger.e(TAG, "addSingleList eventId: " + eventId + " inputClass: " + inputClass + "apply: ", throwable);
        removeEventId(eventId, inputClass);
        return Completable.error(throwable);
    }

    /**
     * Both branches end in TRUE, so callers cannot tell a newly added listener from one already
     * present. The completable runs only when shouldContinue is true.
     */
    private SingleSource<Boolean> _lambda$addSingleList$3(Completable completable, long eventId, Class inputClass,
            Boolean shouldContinue) throws Throwable {
        if (shouldContinue) {
            return completable.onErrorResumeNext(throwable -> _lambda$addSingleList$2(eventId, inputClass, throwable)).toSingleDefault(Boolean.TRUE);
        }
        Logger.d(TAG, "addSingleList: change listener ALREADY ADDED to eventId: " + eventId + " inputClass: " + inputClass);
        return Single.just(Boolean.TRUE);
    }

    /**
     * A positive session id wins over a live stream id, and null or non-positive ids are skipped.
     * For example, sessionId 0 with liveStreamId 5 posts to the live stream, and neither posts to
     * the component.
     */
    private static SingleSource<CarbonObjectDocument<QuestionJsonApi>> _lambda$askQuestion$272(String question, boolean anonymous, Long sessionId,
            long eventId, long componentId, Long liveStreamId, EventService service) throws Throwable {
        QARequest request = new QARequest(question, anonymous);
        if (sessionId != null && sessionId > 0L) {
            return service.postSessionQAJsonApi(eventId, componentId, sessionId, request).singleOrError();
        }
        if (liveStreamId != null && liveStreamId > 0L) {
            return service.postLiveStreamQAJsonApi(eventId, componentId, liveStreamId, request).singleOrError();
        }
        return service.postComponentQAJsonApi(eventId, componentId, request).singleOrError();
    }

    /**
     * A response that maps to no Question fails the chain instead of emitting null.
     */
    private static SingleSource<Question> _lambda$askQuestion$273(CarbonObjectDocument document) throws Throwable {
        Question question = Question.fromJsonApi((QuestionJsonApi) document.get());
        if (question == null) {
            throw new RuntimeException("Question in the response is null");
        }
        return Single.just(question);
    }

    private static SingleSource<CarbonObjectDocument<VersionCheckJsonApi>> _lambda$checkAppVersion$229(EventService service) throws Throwable {
        return service.checkAppVersion(CarbonAppInfoHelper.getAppId()).singleOrError();
    }

    /**
     * An empty payload becomes an error rather than a null value downstream.
     */
    private static SingleSource<VersionCheckJsonApi> _lambda$checkAppVersion$230(CarbonObjectDocument document) throws Throwable {
        VersionCheckJsonApi versionCheckJsonApi = (VersionCheckJsonApi) document.get();
        return versionCheckJsonApi == null
                ? Single.error(new NullPointerException("versionCheckJsonApi is null"))
                : Single.just(versionCheckJsonApi);
    }

    /**
     * A store URL is emitted only when TextUtilsFrame.compareVersions returns 1 for server against app. A
     * missing Version, the is_developing flag, or either name failing TextUtilsFrame.isNotEmpty all give
     * "".
     */
    private SingleSource<String> _lambda$checkAppVersion$231(VersionCheckJsonApi versionCheckJsonApi) throws Throwable {
        Version version = versionCheckJsonApi.getVersion();
        if (version != null) {
            String serverVersionName = version.getCurrentAndroidVersion();
            String appVersionName = AppInfoHelper.getVersionName();
            Logger.debug(TAG, "checkAppVersion: serverVersion: " + serverVersionName + " appVersion: " + appVersionName);
            if (!ResourceHelper.getBoolean(R.bool.is_developing)
                    && TextUtilsFrame.isNotEmpty(serverVersionName)
                    && TextUtilsFrame.isNotEmpty(appVersionName)) {
                // Store url only when the server version is newer
                boolean isServerVersionGreater = TextUtilsFrame.compareVersions(serverVersionName, appVersionName) == 1;
                return Single.just(isServerVersionGreater ? version.getPlayStoreUrl() : "");
            }
        }
        return Single.just("");
    }

    /**
     * The swallowed errors resolve to "", the same value as no newer version, so callers cannot
     * tell the two apart.
     */
    private SingleSource<String> _lambda$checkAppVersion$232(Throwable throwable) throws Throwable {
        Logger.e(TAG, "checkAppVersion: apply: ", throwable);
        // Offline and server errors are not propagated
        if (!OfflineErrorManager.isOfflineError(throwable) && !InternalServerErrorManager.checkIfServerError(throwable)) {
            return Single.error(throwable);
        }
        return Single.just("");
    }

    /**
     * Results may arrive on different threads, so the write and the cursor bump share one lock.
     * Entries land in arrival order, not source order, and updateList must have at least as many
     * slots as there are results or the write overflows the array.
     */
    private void _lambda$checkBadgeUpdate$240(boolean[] updateList, int[] index, Boolean isBadgeUpdated)
            throws Throwable {
        synchronized (this) {
            updateList[index[0]] = isBadgeUpdated;
            index[0]++;
        }
    }

    /**
     * The fresh overview is attached to the event before it is paired with TRUE.
     */
    private static SingleSource<Pair<Boolean, Event>> _lambda$checkBadgeUpdate$241(Event event, Description description) throws Throwable {
        event.setDescription(description);
        return Single.just(new Pair<>(Boolean.TRUE, event));
    }

    private SingleSource<Pair<Boolean, Event>> _lambda$checkBadgeUpdate$242(Event event) throws Throwable {
        return getEventOverview(event).flatMap(description -> _lambda$checkBadgeUpdate$241(event, description));
    }

    /**
     * One true entry is enough to refetch the event detail and its overview. If every entry is
     * false, the result is (FALSE, null).
     */
    private SingleSource<Pair<Boolean, Event>> _lambda$checkBadgeUpdate$243(boolean[] updateList, long eventId, Boolean done)
            throws Throwable {
        boolean isFetchNew = false;
        for (boolean isBadgeUpdated : updateList) {
            if (isBadgeUpdated) {
                isFetchNew = true;
                break;
            }
        }
        Logger.debug(TAG, "checkBadgeUpdate: fetchNew: " + isFetchNew);
        if (!isFetchNew) {
            return Single.just(new Pair<>(Boolean.FALSE, null));
        }
        return getEventDetail(eventId).flatMap(event -> _lambda$checkBadgeUpdate$242(event));
    }

    /**
     * A false refresh is retried once against the user-dependent reference keyed by the user id.
     * With no user, or a true result, the value passes through unchanged.
     */
    private SingleSource<Boolean> _lambda$checkHardRefresh$314(long eventId, OnAsyncSetter notify, Boolean refresh)
            throws Throwable {
        if (!refresh) {
            User user = getUser();
            if (user != null) {
                String userId = String.valueOf(user.getId());
                return checkHardRefresh(eventId, getDatabaseReferenceUserDependent().child(userId), notify);
            }
        }
        return Single.just(refresh);
    }

    /**
     * The query bound is one past the stored time, so with lastUpdatedAt 100 the value passed is
     * 101.0, as a double.
     */
    private void _lambda$checkHardRefresh$315(DatabaseReference reference, Long lastUpdatedAt, SingleEmitter emitter)
            throws Throwable {
        // Plus one to skip the version that is already stored
        reference.child("set").child("single_item").orderByChild("last_updated_at").startAt(lastUpdatedAt.longValue() + 1.0)
                .addListenerForSingleValueEvent(getDataSnapshotValueEventListener(emitter));
    }

    private SingleSource<DataSnapshot> _lambda$checkHardRefresh$316(DatabaseReference reference, Long lastUpdatedAt)
            throws Throwable {
        return Single.create(emitter -> _lambda$checkHardRefresh$315(reference, lastUpdatedAt, emitter));
    }

    /**
     * Only a refresh that reports true advances the local board timestamp. A false result leaves
     * the stored value unchanged.
     */
    private static void _lambda$checkHardRefresh$317(Boolean refreshed, RealTime realTime, DatabaseReference reference,
            long ownerId, SingleEmitter emitter) throws Throwable {
        if (refreshed) {
            RealTimeManager.setUserBoardToLocal(reference, realTime.getLastUpdatedAt(), ownerId);
        }
        emitter.onSuccess(refreshed);
    }

    private static SingleSource<Boolean> _lambda$checkHardRefresh$318(RealTime realTime, DatabaseReference reference,
            long ownerId, Boolean refreshed) throws Throwable {
        return Single.create(emitter -> _lambda$checkHardRefresh$317(refreshed, realTime, reference, ownerId, emitter));
    }

    private SingleSource<Boolean> _lambda$checkHardRefresh$319(long eventId, OnAsyncSetter<EventProgress> notify, DatabaseReference reference,
            long ownerId, RealTime realTime) throws Throwable {
        Logger.debug(TAG, "checkHardRefresh: getObject: " + realTime);
        return doHardRefresh(eventId, notify)
                .flatMap(refreshed -> _lambda$checkHardRefresh$318(realTime, reference, ownerId, refreshed));
    }

    /**
     * An empty snapshot yields FALSE and starts no refresh.
     */
    private SingleSource<Boolean> _lambda$checkHardRefresh$320(long eventId, OnAsyncSetter notify, DatabaseReference reference,
            long ownerId, DataSnapshot dataSnapshot) throws Throwable {
        if (dataSnapshot.getChildrenCount() > 0L) {
            // Only the last child is used
            DataSnapshot lastSnapshot = null;
            Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
            while (iterator.hasNext()) {
                lastSnapshot = iterator.next();
            }
            return RealTimeManager.getObject(lastSnapshot, RealTime.class)
                    .flatMap(realTime -> _lambda$checkHardRefresh$319(eventId, notify, reference, ownerId, realTime));
        }
        return Single.just(Boolean.FALSE);
    }

    /**
     * The bus event is posted only when the stored community flag changes. Repeating the same
     * value posts nothing.
     */
    private static void _lambda$checkHasCommunity$45(Boolean hasCommunity, CompletableEmitter emitter)
            throws Throwable {
        if (EventHelper.hasCommunity() != hasCommunity.booleanValue()) {
            EventHelper.setHasCommunity(hasCommunity);
            postBusEvent(new UpdateCommunityExistenceEvent(hasCommunity));
            emitter.onComplete();
        }
        emitter.onComplete();
    }

    private static CompletableSource _lambda$checkHasCommunity$46(Boolean hasCommunity) throws Throwable {
        return Completable.create(emitter -> _lambda$checkHasCommunity$45(hasCommunity, emitter));
    }

    private static SingleSource<CarbonBaseDocumentResponse> _lambda$contactPlanner$61(long eventId, ContactPlannerRequest request,
            EventService service) throws Throwable {
        return service.contactPlanner(eventId, request).singleOrError();
    }

    /**
     * The removal Completables are only collected here, not subscribed, so nothing is deleted
     * until the caller runs them. An empty result set emits an empty list.
     */
    private void _lambda$deleteDeprecatedEvents$47(SingleEmitter emitter) throws Throwable {
        List<Completable> removeList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Event> results = realm.where(Event.class).findAll();
            if (ListUtils.isNotEmpty(results)) {
                RealmMyEvents myEvents = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class);
                if (myEvents != null) {
                    List<Event> events = myEvents.getEvents();
                    // A saved my-events list that passes ListUtils.isNotEmpty spares its own events.
                    // Otherwise the code falls through and every stored event is queued for
                    // removal.
                    if (ListUtils.isNotEmpty(events)) {
                        // Remove only the events that are not in my events
                        for (Event event : results) {
                            if (!events.contains(event)) {
                                removeList.add(removeEventCompletely(event.getId()));
                            }
                        }
                        emitter.onSuccess(removeList);
                        return;
                    }
                }
                for (Event event : results) {
                    removeList.add(removeEventCompletely(event.getId()));
                }
            }
        }
        emitter.onSuccess(removeList);
    }

    /**
     * This uses the same bound as the hard-refresh query, so with lastUpdatedAt 100 the value
     * passed is 101.0. Only the listener differs.
     */
    private void _lambda$doBadgeUpdate$244(DatabaseReference reference, Long lastUpdatedAt, SingleEmitter emitter)
            throws Throwable {
        // Plus one to skip the version that is already stored
        reference.child("set").child("single_item").orderByChild("last_updated_at").startAt(lastUpdatedAt.longValue() + 1.0)
                .addListenerForSingleValueEvent(getDoBadgeUpdateValueEventListener(emitter));
    }

    private SingleSource<DataSnapshot> _lambda$doBadgeUpdate$245(DatabaseReference reference, Long lastUpdatedAt) throws Throwable {
        return Single.create(emitter -> _lambda$doBadgeUpdate$244(reference, lastUpdatedAt, emitter));
    }

    /**
     * Acceptable realtime errors count as updated (TRUE), IllegalArgumentException and
     * OnPurposeException as not updated (FALSE), and any other error fails the chain.
     */
    private SingleSource<Boolean> _lambda$doBadgeUpdate$246(Throwable throwable) throws Throwable {
        Logger.debug(TAG, "executeBadgeUpdate apply() called with: throwable = [" + throwable + "]");
        if (RealTimeManager.isAcceptableError(throwable)) {
            return Single.just(Boolean.TRUE);
        }
        if (!(throwable instanceof IllegalArgumentException) && !(throwable instanceof OnPurposeException)) {
            return Single.error(throwable);
        }
        return Single.just(Boolean.FALSE);
    }

    /**
     * The local board timestamp advances only when the update succeeded and a RealTime value
     * exists. It is stored under the userId child.
     */
    private static void _lambda$doBadgeUpdate$247(RealTime realTime, DatabaseReference reference, String userId,
            User user, Boolean updated) throws Throwable {
        if (updated && realTime != null) {
            long lastUpdatedAt = realTime.getLastUpdatedAt();
            RealTimeManager.setUserBoardToLocal(reference.child(userId), lastUpdatedAt, user.getId());
        }
    }

    /**
     * The progress event is posted once per child, before that child's update runs. getter must
     * return a Completable, or the cast throws.
     */
    private SingleSource<Boolean> _lambda$doBadgeUpdate$248(OnAsyncGetter getter, DatabaseReference reference, String userId,
            User user, RealTime realTime) throws Throwable {
        postBusEvent(new BadgeUpdateProgressEvent());
        return ((Completable) getter.onGet(realTime)).andThen(Single.just(Boolean.TRUE))
                .onErrorResumeNext(throwable -> _lambda$doBadgeUpdate$246(throwable))
                .doOnSuccess(updated -> _lambda$doBadgeUpdate$247(realTime, reference, userId, user, updated));
    }

    /**
     * Once every child update ends, the result is TRUE no matter what each one emitted.
     */
    private static Boolean _lambda$doBadgeUpdate$249(Boolean updated) throws Throwable {
        return Boolean.TRUE;
    }

    /**
     * An empty snapshot yields FALSE without calling getter.
     */
    private SingleSource<Boolean> _lambda$doBadgeUpdate$250(Class<? extends RealTime> realTimeClass, OnAsyncGetter getter,
            DatabaseReference reference, String userId, User user, DataSnapshot dataSnapshot) throws Throwable {
        if (dataSnapshot.getChildrenCount() > 0L) {
            // One badge update per child snapshot
            List<Single<Boolean>> badgeUpdateList = new ArrayList<>();
            Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
            while (iterator.hasNext()) {
                badgeUpdateList.add(RealTimeManager.getObject(iterator.next(), realTimeClass)
                        .flatMap(realTime -> _lambda$doBadgeUpdate$248(getter, reference, userId, user, realTime)));
            }
            return Single.concat(badgeUpdateList).lastOrError().map(updated -> _lambda$doBadgeUpdate$249(updated));
        }
        return Single.just(Boolean.FALSE);
    }

    /**
     * The inside flag of the stored event carries over to the new one, and only then is the new
     * event written. Otherwise nothing is saved here.
     */
    private static CompletableSource _lambda$doHardRefresh$321(Event oldEvent, Event newEvent) throws Throwable {
        // Keep the inside state of the stored event
        if (oldEvent != null && oldEvent.isInside()) {
            newEvent.setInside(true);
            return RealmInteractorImpl.copyToRealmOrUpdateAsync(newEvent).ignoreElement();
        }
        return Completable.complete();
    }

    /**
     * This is the same error mapping as the badge update: acceptable realtime errors give TRUE,
     * IllegalArgumentException and OnPurposeException give FALSE, and the rest fail.
     */
    private SingleSource<Boolean> _lambda$doHardRefresh$322(Throwable throwable) throws Throwable {
        Logger.debug(TAG, "doHardRefresh apply() called with: throwable = [" + throwable + "]");
        if (RealTimeManager.isAcceptableError(throwable)) {
            return Single.just(Boolean.TRUE);
        }
        if (!(throwable instanceof IllegalArgumentException) && !(throwable instanceof OnPurposeException)) {
            return Single.error(throwable);
        }
        return Single.just(Boolean.FALSE);
    }

    /**
     * Each of these helpers drops the fetched sub-item and returns the owning component, so the
     * chain always emits the component.
     */
    private static Component _lambda$executeFetchingComponent$100(Component component, QrItem qrItem)
            throws Throwable {
        return component;
    }

    private static Component _lambda$executeFetchingComponent$101(Component component, LiveStream liveStream)
            throws Throwable {
        return component;
    }

    private static Component _lambda$executeFetchingComponent$90(Component component, Description description)
            throws Throwable {
        return component;
    }

    private static Component _lambda$executeFetchingComponent$91(Component component, List list) throws Throwable {
        return component;
    }

    private static Component _lambda$executeFetchingComponent$92(Component component, List list) throws Throwable {
        return component;
    }

    private static Component _lambda$executeFetchingComponent$93(Component component, Attendee attendee)
            throws Throwable {
        return component;
    }

    private static Component _lambda$executeFetchingComponent$94(Component component, List list) throws Throwable {
        return component;
    }

    private static Component _lambda$executeFetchingComponent$95(Component component, List list) throws Throwable {
        return component;
    }

    private static Component _lambda$executeFetchingComponent$96(Component component, List list) throws Throwable {
        return component;
    }

    private static Component _lambda$executeFetchingComponent$97(Component component, List list) throws Throwable {
        return component;
    }

    private static Component _lambda$executeFetchingComponent$98(Component component, List list) throws Throwable {
        return component;
    }

    private static Component _lambda$executeFetchingComponent$99(Component component, WebItem webItem)
            throws Throwable {
        return component;
    }

    private SingleSource<List<Item>> _lambda$fetchAndPrepareItems$184(long eventId, List itemList) throws Throwable {
        return handleItemListResponse(itemList, eventId);
    }

    private SingleSource<List<LobbyBlock>> _lambda$fetchAndPrepareLobbyBlocks$297(long eventId, List lobbyBlockList) throws Throwable {
        return handleLobbyBlockListResponse(lobbyBlockList, eventId);
    }

    /**
     * Any sessionId above 0 sets the flag. Zero or a negative value clears it.
     */
    private SingleSource<List<Session>> _lambda$fetchAndPrepareSessions$123(long eventId, long sessionId, List sessionList)
            throws Throwable {
        return handleSessionListResponse(sessionList, eventId, sessionId > 0L);
    }

    /**
     * The contents pass through unchanged; this step only logs them.
     */
    private SingleSource<List<LobbyBlockContent>> _lambda$fetchBlockContents$292(LobbyBlock block, List lobbyBlockContents) throws Throwable {
        Logger.debug(TAG,
                "fetchBlockContents: blockId: " + block.getId() + " blockType: " + block.getType()
                + "lobbyBlockContents.size: " + lobbyBlockContents.size());
        return Single.just(lobbyBlockContents);
    }

    /**
     * Only blocks with content to fetch are queued, so the emitted list can be empty. Its sources
     * are not subscribed here.
     */
    private void _lambda$fetchBlockContents$293(List blockList, long eventId, long componentId, SingleEmitter emitter)
            throws Throwable {
        List contentFetchList = new ArrayList<>();
        for (LobbyBlock block : (List<LobbyBlock>) blockList) {
            if (block.hasContentToFetch()) {
                contentFetchList.add(getLobbyBlockContents(eventId, componentId, block.getId(), block.getType())
                        .flatMap(contents -> _lambda$fetchBlockContents$292(block, contents)).ignoreElement());
            }
        }
        emitter.onSuccess(contentFetchList);
    }

    private void _lambda$getAgendaComponentsQueryAsync$142(Realm realm, long eventId, boolean flag,
            SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getAgendaComponentsQuery(realm, eventId, flag));
    }

    private static SingleSource<CarbonObjectDocument<AnnouncementJsonApi>> _lambda$getAnnouncement$170(long eventId, long componentId, long id,
            EventService service) throws Throwable {
        return service.getAnnouncement(eventId, componentId, id).singleOrError();
    }

    /**
     * The announcement is stored through RealmInteractorImpl.copyToRealmOrUpdateAsync before
     * anything is emitted.
     */
    private static SingleSource<Announcement> _lambda$getAnnouncement$171(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Announcement.fromJsonApi((AnnouncementJsonApi) document.get()));
    }

    private static SingleSource<List<AnnouncementListQuery.Node>> _lambda$getAnnouncementListGraphQl$143(AnnouncementGraphQlService service)
            throws Throwable {
        return service.getAnnouncementList(38837L);
    }

    private SingleSource<List<AnnouncementListQuery.Node>> _lambda$getAnnouncementListGraphQl$144(List nodeList) throws Throwable {
        Logger.debug(TAG, "getAnnouncementListGraphQl: nodeList: " + nodeList);
        return Single.just(nodeList);
    }

    private static SingleSource<CarbonArrayDocument<AnnouncementJsonApi>> _lambda$getAnnouncements$167(long eventId, long componentId, EventService eventService) throws Throwable {
        return fetchAnnouncements(eventId, componentId, eventService);
    }

    private static SingleSource<CarbonArrayDocument<AnnouncementJsonApi>> fetchAnnouncements(long eventId, long componentId, EventService eventService) throws Throwable {
        return eventService.getAnnouncements(eventId, componentId).singleOrError();
    }

    private static SingleSource<List<Announcement>> _lambda$getAnnouncements$168(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        return saveAnnouncements(carbonArrayDocument);
    }

    private static SingleSource<List<Announcement>> saveAnnouncements(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        List<Announcement> announcements = Announcement.fromJsonApi(carbonArrayDocument);

        return RealmInteractorImpl.copyToRealmOrUpdateAsync(announcements);
    }

    private static SingleSource<List<Announcement>> _lambda$getAnnouncements$169(long eventId, List<Announcement> announcements) throws Throwable {
        return notifyAnnouncementsLoaded(eventId, announcements);
    }

    private static SingleSource<List<Announcement>> notifyAnnouncementsLoaded(long eventId, List<Announcement> announcements) throws Throwable {
        // The bus event is posted only when ListUtils.isNotEmpty accepts the list. The list is passed on
        // either way.
        if (ListUtils.isNotEmpty(announcements)) {
            postBusEvent(new UpdateAnnouncementListEvent(eventId));
        }

        return Single.just(announcements);
    }

    private static SingleSource<CarbonObjectDocument<AttendeeJsonApi>> _lambda$getAttendee$160(long eventId, long attendeeId, EventService eventService) throws Throwable {
        return fetchAttendee(eventId, attendeeId, eventService);
    }

    private static SingleSource<CarbonObjectDocument<AttendeeJsonApi>> fetchAttendee(long eventId, long attendeeId, EventService eventService) throws Throwable {
        return eventService.getAttendeeJsonApi(eventId, attendeeId).singleOrError();
    }

    private static SingleSource<Attendee> _lambda$getAttendee$161(long eventId, long attendeeId, CarbonObjectDocument carbonObjectDocument) throws Throwable {
        return mapAttendee(eventId, attendeeId, carbonObjectDocument);
    }

    private static SingleSource<Attendee> mapAttendee(long eventId, long attendeeId, CarbonObjectDocument carbonObjectDocument) throws Throwable {
        AttendeeJsonApi attendeeJsonApi = (AttendeeJsonApi) carbonObjectDocument.get();

        final Attendee attendee = Attendee.fromJsonApi(attendeeJsonApi);

        // A null mapping fails the chain with both ids in the message, so the failing request can
        // be traced.
        return attendee != null ? Single.just(attendee) : Single.error(new NullPointerException("Could not map attendee from result: " + "eventId: " + eventId + " attendeeId: " + attendeeId));
    }

    private static SingleSource<Attendee> _lambda$getAttendee$162(Attendee attendee) throws Throwable {
        return updateAttendeeFromRealm(attendee);
    }

    private static SingleSource<Attendee> updateAttendeeFromRealm(Attendee attendee) throws Throwable {
        return Single.just(AttendeeHelper.updateAttendeeFromRealm(attendee));
    }

    private static SingleSource<ArrayList<Badge>> copyResultsFromRealm(Realm realm, RealmResults results) throws Throwable {
        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, results));
    }

    private SingleSource<ArrayList<Badge>> queryEventBadges(long eventId, Realm realm) throws Throwable {
        return getEventBadges(realm, eventId)
                .flatMap(results -> copyResultsFromRealm(realm, results));
    }

    /**
     * Long.compare avoids the overflow that subtracting two long ids and casting to int could
     * cause.
     */
    private static int compareBadgesById(Badge b1, Badge b2) {
        return Long.compare(b1.getId(), b2.getId());
    }

    /**
     * Builds the attendee list request. When TextUtilsFrame.isNotEmpty(order) holds, order is appended to
     * the path and filter, badges, sort and noTrack are all sent as null. The badge filter is sent
     * only when the selection leaves out some event badge. Selecting every event badge sends no
     * badge parameter at all.
     */
    private static SingleSource<CarbonArrayDocument<AttendeeJsonApi>> buildAttendeeListRequest(long eventId, String order, String filter, boolean noTrackBadge, List selectedBadges, int sort, EventService eventService, ArrayList eventBadges) throws Throwable {
        final String url = new StringBuilder()
                .append(String.format("v4/events/%1$s/attendees", eventId))
                .append(TextUtilsFrame.isNotEmpty(order) ? order : "")
                .toString();

        String filterValue = null;
        String badgesValue = null;
        String sortValue = null;
        Boolean noTrackValue = null;

        if (!TextUtilsFrame.isNotEmpty(order)) {
            if (TextUtilsFrame.isNotEmpty(filter))
                filterValue = filter;

            // noTrackBadge takes priority. It sends only the noTrack flag and skips the badge
            // list.
            if (noTrackBadge) {
                noTrackValue = true;
            } else if (ListUtils.isNotEmpty(selectedBadges)) {
                boolean selectBadgesDiffers = false;

                for (Badge tempBadge : (List<Badge>) eventBadges) {
                    // A no-track event badge counts as covered if the selection holds any no-track
                    // badge, whatever its id.
                    if (tempBadge.isNoTrack()) {
                        boolean containsNoTrack = false;

                        for (Badge b : (List<Badge>) selectedBadges) {
                            if (b.isNoTrack()) {
                                containsNoTrack = true;
                                break;
                            }
                        }

                        if (containsNoTrack)
                            continue;
                    }

                    // contains goes through Badge's equals, not only the id.
                    if (!selectedBadges.contains(tempBadge)) {
                        selectBadgesDiffers = true;
                        break;
                    }
                }

                if (selectBadgesDiffers) {
                    final StringJoinerFrame sj = new StringJoinerFrame(",");

                    // This sorts the caller's selectedBadges list in place.
                    Collections.sort(selectedBadges, (b1, b2) -> compareBadgesById((Badge) b1, (Badge) b2));

                    for (Object selectedBadgeObj : selectedBadges) {
                        Badge selectedBadge = (Badge) selectedBadgeObj;
                        // A no-track badge is written as -1 but sorted by its real id. For
                        // example, selected ids 7 and 3 plus a no-track badge with id 9 give
                        // "3,7,-1".
                        sj.a(String.valueOf(selectedBadge.isNoTrack() ? -1 : selectedBadge.getId()));
                    }

                    badgesValue = sj.toString();
                }
            }

            // badgesValue is set to null unless TextUtilsFrame.isNotEmpty accepts it.
            if (!TextUtilsFrame.isNotEmpty(badgesValue))
                badgesValue = null;

            // Only 1, 3 and 4 map to a sort field. Any other value, 2 included, sends no sort
            // parameter.
            switch (sort) {
                case 1:
                    sortValue = "first_name";
                    break;
                case 3:
                    sortValue = "title";
                    break;
                case 4:
                    sortValue = "company";
                    break;
            }
        }

        return eventService.getAttendeeListJsonApi(url, filterValue, badgesValue, sortValue, noTrackValue).singleOrError();
    }

    private SingleSource<CarbonArrayDocument<AttendeeJsonApi>> _lambda$getAttendeeListJsonApi$149(long eventId, String order, String filter, boolean noTrackBadge, List selectedBadges, int sort, EventService eventService) throws Throwable {
        return requestAttendeeList(eventId, order, filter, noTrackBadge, selectedBadges, sort, eventService);
    }

    /**
     * Event badges are read from Realm first, because the request needs them to decide whether the
     * badge selection narrows the list.
     */
    private SingleSource<CarbonArrayDocument<AttendeeJsonApi>> requestAttendeeList(long eventId, String order, String filter, boolean noTrackBadge, List selectedBadges, int sort, EventService eventService) throws Throwable {
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(realm -> queryEventBadges(eventId, realm))
                .flatMap((eventBadges) -> buildAttendeeListRequest(
                        eventId,
                        order,
                        filter,
                        noTrackBadge,
                        selectedBadges,
                        sort,
                        eventService,
                        (ArrayList) eventBadges
                ));
    }

    private static SingleSource<List<Attendee>> updateAttendeeListFromRealm(List<Attendee> attendees) throws Throwable {
        return Single.just(AttendeeHelper.updateAttendeeListFromRealm(attendees));
    }

    /**
     * The literal 1 is passed as the holder type here and in insertHolderAttendees, so both calls
     * refer to the same holder set.
     */
    private SingleSource<List<Attendee>> clearHolderAttendeesIfNeeded(boolean clearAll, long eventId, List attendees) throws Throwable {
        if (clearAll) {
            return attendeeHolderInteractor.removeHolderAttendeesAsync(1, eventId)
                    .andThen(Single.just(attendees));
        } else {
            return Single.just(attendees);
        }
    }

    private SingleSource<List<Attendee>> insertHolderAttendees(long eventId, List attendees) throws Throwable {
        return attendeeHolderInteractor.insertHolderAttendeesAsync(1, eventId, attendees, false)
                .andThen(Single.just(attendees));
    }

    private static SingleSource<PaginationHolder<List<Attendee>>> wrapAttendeePage(CarbonArrayDocument carbonArrayDocument, List updatedAttendees) throws Throwable {
        return Single.just(new PaginationHolder<>(updatedAttendees, carbonArrayDocument.getMetaJsonApi(), carbonArrayDocument.getLinkJsonApi()));
    }

    private SingleSource<PaginationHolder<List<Attendee>>> _lambda$getAttendeeListPage$154(boolean clearAll, long eventId, CarbonArrayDocument carbonArrayDocument) throws Throwable {
        return mapAttendeePage(clearAll, eventId, carbonArrayDocument);
    }

    /**
     * The order is fixed: map, merge with local Realm data, clear the holder when clearAll is set,
     * insert this page, then wrap it with the page's meta and links. Clearing after the insert
     * would drop the page just stored.
     */
    private SingleSource<PaginationHolder<List<Attendee>>> mapAttendeePage(boolean clearAll, long eventId, CarbonArrayDocument<AttendeeJsonApi> carbonArrayDocument) throws Throwable {
        return Single.just(Attendee.fromJsonApi(carbonArrayDocument))
                .flatMap((Function<List<Attendee>, SingleSource<List<Attendee>>>) att -> updateAttendeeListFromRealm(att))
                .flatMap((Function<List<Attendee>, SingleSource<List<Attendee>>>) att -> clearHolderAttendeesIfNeeded(clearAll, eventId, att))
                .flatMap((Function<List<Attendee>, SingleSource<List<Attendee>>>) att -> insertHolderAttendees(eventId, att))
                .flatMap((Function<List<Attendee>, SingleSource<PaginationHolder<List<Attendee>>>>) attendees -> wrapAttendeePage(carbonArrayDocument, attendees));
    }

    private static SingleSource<CarbonObjectDocument<BannerJsonApi>> _lambda$getBanner$289(long eventId, long bannerId, EventService eventService) throws Throwable {
        return fetchBanner(eventId, bannerId, eventService);
    }

    private static SingleSource<CarbonObjectDocument<BannerJsonApi>> fetchBanner(long eventId, long bannerId, EventService eventService) throws Throwable {
        return eventService.getBanner(eventId, bannerId).singleOrError();
    }

    private SingleSource<Banner> _lambda$getBanner$290(long eventId, long bannerId, CarbonObjectDocument carbonObjectDocument) throws Throwable {
        return mapBanner(eventId, bannerId, carbonObjectDocument);
    }

    private SingleSource<Banner> mapBanner(long eventId, long bannerId, CarbonObjectDocument carbonObjectDocument) throws Throwable {
        BannerJsonApi bannerJsonApi = (BannerJsonApi) carbonObjectDocument.get();

        final Banner banner = Banner.fromJsonApi(bannerJsonApi);

        // When the banner maps to null, the local copy is deleted first and the chain then fails.
        return banner != null ? Single.just(banner) : deleteBanner(eventId, bannerId).andThen(Single.error(new NullPointerException("banner is null")));
    }

    private static SingleSource<CarbonArrayDocument<BannerJsonApi>> _lambda$getBanners$286(long eventId, EventService eventService) throws Throwable {
        return fetchBanners(eventId, eventService);
    }

    private static SingleSource<CarbonArrayDocument<BannerJsonApi>> fetchBanners(long eventId, EventService eventService) throws Throwable {
        return eventService.getBanners(eventId).singleOrError();
    }

    private static SingleSource<List<Banner>> _lambda$getBanners$287(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        return mapBanners(carbonArrayDocument);
    }

    private static SingleSource<List<Banner>> mapBanners(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        return Single.just(Banner.fromJsonApi(carbonArrayDocument));
    }

    private SingleSource<List<Banner>> _lambda$getBanners$288(long eventId, List<Banner> banners) throws Throwable {
        return saveBanners(eventId, banners);
    }

    /**
     * Existing banners for the event are deleted before the new list is copied, so banners missing
     * from the response do not remain.
     */
    private SingleSource<List<Banner>> saveBanners(long eventId, List<Banner> banners) throws Throwable {
        return deleteBanners(eventId)
                .andThen(RealmInteractorImpl.copyToRealmOrUpdateAsync(banners));
    }

    private static void _lambda$getBanners$8(Realm realm, long eventId, SingleEmitter em) throws Throwable {
        emitBanners(realm, eventId, em);
    }

    private static void emitBanners(Realm realm, long eventId, SingleEmitter em) throws Throwable {
        em.onSuccess(realm.where(Banner.class)
                .equalTo("eventId", eventId)
                .findAll());
    }

    private static SingleSource<RealmResults<Event>> _lambda$getCommunityList$29(RealmQuery communityQuery) throws Throwable {
        return findAllCommunities(communityQuery);
    }

    private static SingleSource<RealmResults<Event>> findAllCommunities(RealmQuery communityQuery) throws Throwable {
        return Single.just(communityQuery.findAll());
    }

    private static SingleSource<CarbonObjectDocument<ComponentJsonApi>> _lambda$getComponent$105(long eventId, long componentId, EventService eventService) throws Throwable {
        return fetchComponent(eventId, componentId, eventService);
    }

    private static SingleSource<CarbonObjectDocument<ComponentJsonApi>> fetchComponent(long eventId, long componentId, EventService eventService) throws Throwable {
        return eventService.getComponent(eventId, componentId).singleOrError();
    }

    private static SingleSource<Component> _lambda$getComponent$106(CarbonObjectDocument carbonObjectDocument) throws Throwable {
        return saveComponent(carbonObjectDocument);
    }

    private static SingleSource<Component> saveComponent(CarbonObjectDocument carbonObjectDocument) throws Throwable {
        ComponentJsonApi componentJsonApi = (ComponentJsonApi) carbonObjectDocument.get();

        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Component.fromJsonApi(componentJsonApi));
    }

    private void _lambda$getComponentAnnouncements$172(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        emitComponentAnnouncements(realm, componentId, em);
    }

    /**
     * A separate default Realm is opened only to read the component's event. It is closed before
     * the query runs on the given realm.
     */
    private void emitComponentAnnouncements(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        RealmQuery<Announcement> query = getComponentItemsQuery(Announcement.class, realm, componentId)
                .sort("postTime", Sort.DESCENDING);

        try (Realm fgRealm = Realm.getDefaultInstance()) {
            Component component = RealmInteractorImpl.getAndCopyFromRealmById(fgRealm, Component.class, componentId);

            if (component != null) {
                Event event = component.getEvent(fgRealm);

                if (event != null) {
                    EventLocation eventLocation = event.getEventLocation();

                    if (eventLocation != null) {
                        String timezone = eventLocation.getTimezone();

                        // The postTime bound is added only when the component, its event, its
                        // location and a timezone accepted by TextUtilsFrame.isNotEmpty are all present.
                        // Otherwise every announcement is returned.
                        if (TextUtilsFrame.isNotEmpty(timezone)) {
                            query = query.lessThan("postTime", DateHelper.getCurrentTimeInTimezone(timezone));
                        }
                    }
                }
            }
        }

        em.onSuccess(query.findAll());
    }

    private void _lambda$getComponentAttendees$163(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        emitComponentAttendees(realm, componentId, em);
    }

    private void emitComponentAttendees(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        // Banned attendees are left out.
        em.onSuccess(getComponentItemsQuery(Attendee.class, realm, componentId)
                .equalTo("isBanned", false)
                .findAll());
    }

    private void _lambda$getComponentItems$194(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        emitComponentItems(realm, componentId, em);
    }

    private void emitComponentItems(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(Item.class, realm, componentId)
                .sort("orderValue")
                .findAll());
    }

    private void _lambda$getComponentLiveStreamList$226(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        emitComponentLiveStreams(realm, componentId, em);
    }

    private void emitComponentLiveStreams(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(LiveStream.class, realm, componentId)
                .findAll());
    }

    private void _lambda$getComponentMaps$213(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        emitComponentMaps(realm, componentId, em);
    }

    private void emitComponentMaps(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(Map.class, realm, componentId)
                .sort("orderValue")
                .findAll());
    }

    private void _lambda$getComponentPosts$208(Realm realm, long componentId, int limit, long lessThanId, SingleEmitter em) throws Throwable {
        emitComponentPosts(realm, componentId, limit, lessThanId, em);
    }

    /**
     * lessThanId bounds createdAt, not id. A limit or lessThanId of 0 or less adds no bound.
     */
    private void emitComponentPosts(Realm realm, long componentId, int limit, long lessThanId, SingleEmitter em) throws Throwable {
        RealmQuery<Post> query = getComponentItemsQuery(Post.class, realm, componentId)
                .equalTo("isReporting", false)
                .sort("createdAt", Sort.DESCENDING);

        if (limit > 0) {
            query = query.limit(limit);
        }

        if (lessThanId > 0) {
            query = query.lessThan("createdAt", lessThanId);
        }

        em.onSuccess(query.findAll());
    }

    private void _lambda$getComponentRegions$218(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        emitComponentRegions(realm, componentId, em);
    }

    private void emitComponentRegions(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(Region.class, realm, componentId)
                .findAll());
    }

    private void _lambda$getComponentSessions$134(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        emitComponentSessions(realm, componentId, em);
    }

    private void emitComponentSessions(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        // Sessions are matched on componentId through getSessionsQuery, not through
        // getComponentItemsQuery.
        em.onSuccess(getSessionsQuery(realm)
                .equalTo("componentId", componentId)
                .findAll());
    }

    private void _lambda$getComponentSocialAccountList$179(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        emitComponentSocialAccounts(realm, componentId, em);
    }

    private void emitComponentSocialAccounts(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(SocialAccount.class, realm, componentId)
                .sort("id")
                .findAll());
    }

    private void _lambda$getComponentTracks$197(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        emitComponentTracks(realm, componentId, em);
    }

    private void emitComponentTracks(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(Track.class, realm, componentId)
                .findAll());
    }

    private void _lambda$getComponentWebItems$221(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        emitComponentWebItems(realm, componentId, em);
    }

    private void emitComponentWebItems(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(WebItem.class, realm, componentId)
                .findAll());
    }

    private static SingleSource<CarbonArrayDocument<ComponentJsonApi>> _lambda$getComponents$102(long eventId, EventService eventService) throws Throwable {
        return fetchComponents(eventId, eventService);
    }

    private static SingleSource<CarbonArrayDocument<ComponentJsonApi>> fetchComponents(long eventId, EventService eventService) throws Throwable {
        return eventService.getComponents(eventId).singleOrError();
    }

    private static SingleSource<List<Component>> _lambda$getComponents$103(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        return saveComponents(carbonArrayDocument);
    }

    private static SingleSource<List<Component>> saveComponents(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Component.fromJsonApi(carbonArrayDocument));
    }

    private static SingleSource<List<Component>> _lambda$getComponents$104(long eventId, List<Component> components) throws Throwable {
        return notifyComponentsLoaded(eventId, components);
    }

    private static SingleSource<List<Component>> notifyComponentsLoaded(long eventId, List<Component> components) throws Throwable {
        if (ListUtils.isNotEmpty(components)) {
            postBusEvent(new UpdateComponentListEvent(eventId));
        }

        return Single.just(components);
    }

    private void _lambda$getComponents$107(Realm realm, long eventId, SingleEmitter em) throws Throwable {
        emitComponents(realm, eventId, em);
    }

    private void emitComponents(Realm realm, long eventId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentsQuery(realm, eventId)
                .findAll());
    }

    private static SingleSource<RealmResults<Event>> _lambda$getCurrentAndUpcomingEventList$32(RealmQuery upcomingQuery) throws Throwable {
        return findAllCurrentAndUpcoming(upcomingQuery);
    }

    private static SingleSource<RealmResults<Event>> findAllCurrentAndUpcoming(RealmQuery upcomingQuery) throws Throwable {
        return Single.just(upcomingQuery.findAll());
    }

    private static SingleSource<RealmQuery<Event>> _lambda$getCurrentAndUpcomingEventQuery$27(RealmQuery eventOverallEndTimeQuery) throws Throwable {
        return filterEndTimeAfterNow(eventOverallEndTimeQuery);
    }

    private static SingleSource<RealmQuery<Event>> filterEndTimeAfterNow(RealmQuery eventOverallEndTimeQuery) throws Throwable {
        // Keeps events with at least one location ending at or after ChatHelper.getNowForChat().
        return Single.just(eventOverallEndTimeQuery.greaterThanOrEqualTo("eventLocations.endTime", ChatHelper.getNowForChat()));
    }

    private void _lambda$getEventAnnouncements$173(Realm realm, long eventId, boolean isLocalAdmin, SingleEmitter em) throws Throwable {
        emitEventAnnouncements(realm, eventId, isLocalAdmin, em);
    }

    private void emitEventAnnouncements(Realm realm, long eventId, boolean isLocalAdmin, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentsQuery(realm, eventId, isLocalAdmin)
                .equalTo("typeId", 4)
                .findAll());
    }

    private SingleSource<RealmResults<Announcement>> _lambda$getEventAnnouncements$174(Realm realm, long eventId, RealmResults components) throws Throwable {
        return filterAnnouncements(realm, eventId, components);
    }

    /**
     * Applies the same timezone bound as emitComponentAnnouncements, using the event's location.
     * The result is then limited to the given components.
     */
    private SingleSource<RealmResults<Announcement>> filterAnnouncements(Realm realm, long eventId, RealmResults components) throws Throwable {
        RealmQuery<Announcement> query = realm.where(Announcement.class)
                .sort("postTime", Sort.DESCENDING);

        try (Realm fgRealm = Realm.getDefaultInstance()) {
            Event event = RealmInteractorImpl.getAndCopyFromRealmById(fgRealm, Event.class, eventId);

            if (event != null) {
                EventLocation eventLocation = event.getEventLocation();

                if (eventLocation != null) {
                    String timezone = eventLocation.getTimezone();

                    if (TextUtilsFrame.isNotEmpty(timezone)) {
                        query = query.lessThan("postTime", DateHelper.getCurrentTimeInTimezone(timezone));
                    }
                }
            }
        }

        return Single.just(((RealmQuery<Announcement>) filterByComponentId(components, query)).findAll());
    }

    private static SingleSource<RealmResults<Attendee>> _lambda$getEventAttendees$164(RealmQuery attendeeQuery) throws Throwable {
        return findAllAttendees(attendeeQuery);
    }

    private static SingleSource<RealmResults<Attendee>> findAllAttendees(RealmQuery attendeeQuery) throws Throwable {
        return Single.just(attendeeQuery.findAll());
    }

    private RealmResults<Component> _lambda$getEventAttendeesQuery$165(Realm realm, long eventId, boolean isLocalAdmin) throws Exception {
        return queryEventAttendeeComponents(realm, eventId, isLocalAdmin);
    }

    private RealmResults<Component> queryEventAttendeeComponents(Realm realm, long eventId, boolean isLocalAdmin) throws Exception {
        return getComponentsQuery(realm, eventId, isLocalAdmin)
                .equalTo("typeId", 3)
                .findAll();
    }

    private SingleSource<RealmQuery<Attendee>> _lambda$getEventAttendeesQuery$166(Realm realm, RealmResults attendeeComponents) throws Throwable {
        return filterAttendees(realm, attendeeComponents);
    }

    /**
     * Returns the query, not results, so callers can refine it before findAll. Banned attendees
     * are left out.
     */
    private SingleSource<RealmQuery<Attendee>> filterAttendees(Realm realm, RealmResults attendeeComponents) throws Throwable {
        return Single.just(((RealmQuery<Attendee>) filterByComponentId(attendeeComponents, realm.where(Attendee.class)))
                .equalTo("isBanned", false));
    }

    private static void _lambda$getEventBadges$198(Realm realm, long eventId, SingleEmitter em) throws Throwable {
        emitEventBadges(realm, eventId, em);
    }

    /**
     * When the event is in Realm, the result holds its non-null badges plus the event's stored
     * no-track badge, looked up by id. When the event is missing, it falls back to every badge
     * with this eventId, sorted by id.
     */
    private static void emitEventBadges(Realm realm, long eventId, SingleEmitter em) throws Throwable {
        final Event event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);

        if (event != null) {
            final List<Long> badgeIds = new ArrayList<>();
            final List<Badge> badges = event.getBadges();

            if (ListUtils.isNotEmpty(badges)) {
                for (int i = 0, size = badges.size(); i < size; i++) {
                    final Badge badge = badges.get(i);

                    if (badge != null)
                        badgeIds.add(badge.getId());
                }
            }

            // Also include the event's stored no-track badge, if there is one
            Badge noTrackBadge = realm.where(Badge.class)
                    .equalTo("eventId", event.getId())
                    .equalTo("isNoTrack", true)
                    .findFirst();

            if (noTrackBadge != null) {
                badgeIds.add(noTrackBadge.getId());
            }

            em.onSuccess(RealmInteractorImpl.getRealmResultsByIds(realm, Badge.class, badgeIds));
            return;
        }

        em.onSuccess(realm.where(Badge.class)
                .equalTo("eventId", eventId)
                .sort("id")
                .findAll());
    }

    private static SingleSource<CarbonObjectDocument<EventJsonApi>> _lambda$getEventDetail$108(long eventId, EventService eventService) throws Throwable {
        return fetchEvent(eventId, eventService);
    }

    private static SingleSource<CarbonObjectDocument<EventJsonApi>> fetchEvent(long eventId, EventService eventService) throws Throwable {
        return eventService.getEventJsonApi(eventId).singleOrError();
    }

    private static SingleSource<Event> _lambda$getEventDetail$109(long eventId, CarbonObjectDocument carbonObjectDocument) throws Throwable {
        return mapEvent(eventId, carbonObjectDocument);
    }

    private static SingleSource<Event> mapEvent(long eventId, CarbonObjectDocument carbonObjectDocument) throws Throwable {
        EventJsonApi eventJsonApi = (EventJsonApi) carbonObjectDocument.get();

        final Event event = Event.fromJsonApi(eventJsonApi);

        // A null mapping fails with the event id in the message.
        return event != null ? Single.just(event) : Single.error(new NullPointerException("Could not fetch event by id: " + eventId));
    }

    private static SingleSource<Event> _lambda$getEventDetail$110(Event event) throws Throwable {
        return updateEventDetailFromRealm(event);
    }

    private static SingleSource<Event> updateEventDetailFromRealm(Event event) throws Throwable {
        return Single.just(EventHelper.updateEventDetailFromRealm(event));
    }

    /**
     * The banner list is not used here. The same event continues down the chain.
     */
    private static SingleSource<Event> passEvent(Event returnEvent, List banners) throws Throwable {
        return Single.just(returnEvent);
    }

    private SingleSource<Event> _lambda$getEventDetail$112(Event returnEvent) throws Throwable {
        return loadEventDetailBanners(returnEvent);
    }

    private SingleSource<Event> loadEventDetailBanners(Event returnEvent) throws Throwable {
        // Banners are loaded only when the home layout equals "banners". A null home layout throws
        // here.
        return returnEvent.getHomeLayout().equals("banners") ? getBanners(returnEvent.getId()).flatMap(bannerList -> passEvent(returnEvent, bannerList)) : Single.just(returnEvent);
    }

    private static SingleSource<Event> _lambda$getEventDetail$113(long eventId, Throwable error) throws Throwable {
        return fallbackEventFromRealm(eventId, error);
    }

    private static SingleSource<Event> fallbackEventFromRealm(long eventId, Throwable error) throws Throwable {
        // Check if exception is network related
        if (OfflineErrorManager.isOfflineError(error)) {
            // The event is copied out of Realm before the instance closes, so the returned object
            // stays usable.
            try (Realm fgRealm = Realm.getDefaultInstance()) {
                final Event event = RealmInteractorImpl.getAndCopyFromRealmById(fgRealm, Event.class, eventId);

                if (event != null) {
                    return Single.just(event);
                }
            }
        }

        // Just propagate the exception if it is not network related or if we could not find the event in Realm
        return Single.error(error);
    }

    private SingleSource<Event> _lambda$getEventDetail$114(Event returnEvent) throws Throwable {
        return checkCommunityThenPass(returnEvent);
    }

    private SingleSource<Event> checkCommunityThenPass(Event returnEvent) throws Throwable {
        // Waits for checkHasCommunity to complete, then yields the unchanged event.
        return checkHasCommunity().andThen(Single.just(returnEvent));
    }

    private void _lambda$getEventItems$195(Realm realm, long eventId, boolean isLocalAdmin, int typeId, SingleEmitter em) throws Throwable {
        emitEventItems(realm, eventId, isLocalAdmin, typeId, em);
    }

    private void emitEventItems(Realm realm, long eventId, boolean isLocalAdmin, int typeId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentsQuery(realm, eventId, isLocalAdmin)
                .equalTo("typeId", typeId)
                .findAll());
    }

    private SingleSource<RealmResults<Item>> _lambda$getEventItems$196(Realm realm, RealmResults components) throws Throwable {
        return filterItems(realm, components);
    }

    private SingleSource<RealmResults<Item>> filterItems(Realm realm, RealmResults components) throws Throwable {
        return Single.just(((RealmQuery<Item>) filterByComponentId(components, realm.where(Item.class)
                .sort("orderValue"))).findAll());
    }

    private static SingleSource<CarbonArrayDocument<MidiEventJsonApi>> _lambda$getEventListJsonApiPage$38(String url, EventService eventService) throws Throwable {
        return fetchEventListPage(url, eventService);
    }

    private static SingleSource<CarbonArrayDocument<MidiEventJsonApi>> fetchEventListPage(String url, EventService eventService) throws Throwable {
        return eventService.getEventListJsonApi(url).singleOrError();
    }

    private static SingleSource<RealmQuery<Event>> _lambda$getEventLocationEndTimeQuery$26(RealmQuery query) throws Throwable {
        return filterEventsWithEndTime(query);
    }

    private static SingleSource<RealmQuery<Event>> filterEventsWithEndTime(RealmQuery query) throws Throwable {
        // Events need a non-empty eventLocations list with a non-null endTime. The first condition
        // alone does not exclude a location whose endTime is missing.
        return Single.just(query.isNotEmpty("eventLocations").isNotNull("eventLocations.endTime"));
    }

    private static SingleSource<CarbonObjectDocument<DescriptionJsonApi>> _lambda$getEventOverview$55(Event event, EventService eventService) throws Throwable {
        return fetchEventOverview(event, eventService);
    }

    private static SingleSource<CarbonObjectDocument<DescriptionJsonApi>> fetchEventOverview(Event event, EventService eventService) throws Throwable {
        return eventService.getEventOverview(event.getId()).singleOrError();
    }

    private static SingleSource<DescriptionJsonApi> _lambda$getEventOverview$56(CarbonObjectDocument carbonObjectDocument) throws Throwable {
        return mapOverviewDescription(carbonObjectDocument);
    }

    private static SingleSource<DescriptionJsonApi> mapOverviewDescription(CarbonObjectDocument carbonObjectDocument) throws Throwable {
        final DescriptionJsonApi descriptionJsonApi = (DescriptionJsonApi) carbonObjectDocument.get();

        // A missing body fails here, before Description.fromJsonApi is called.
        return descriptionJsonApi == null ? Single.error(new NullPointerException("descriptionJsonApi is null")) : Single.just(descriptionJsonApi);
    }

    private static SingleSource<Description> _lambda$getEventOverview$57(DescriptionJsonApi descriptionJsonApi) throws Throwable {
        return mapDescription(descriptionJsonApi);
    }

    private static SingleSource<Description> mapDescription(DescriptionJsonApi descriptionJsonApi) throws Throwable {
        final Description description = Description.fromJsonApi(descriptionJsonApi);

        return description == null ? Single.error(new NullPointerException("description is null")) : Single.just(description);
    }

    private static Description _lambda$getEventOverview$58(Description description) throws Exception {
        return returnDescription(description);
    }

    private static Description returnDescription(Description description) throws Exception {
        return description;
    }

    /**
     * Saves the fetched description in Realm and attaches it to the stored event. If the
     * description cannot be copied into Realm, the event is left unchanged.
     */
    private SingleSource<Description> _lambda$getEventOverview$59(Event event, Description description) throws Throwable {
        return RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                Description copy = RealmInteractorImpl.copyToRealmOrUpdateSync(realm, description);
                if (copy != null) {
                    // An event already stored under this id is preferred, so its stored fields are
                    // kept. The event passed in is written only when none exists.
                    Event realmEvent = EventHelper.getEventFromRealm(realm, event.getId());
                    if (realmEvent == null) {
                        realmEvent = RealmInteractorImpl.copyToRealmOrUpdateSync(realm, event);
                    }
                    if (realmEvent != null) {
                        realmEvent.setDescription(copy);
                        // The updated managed event is copied and written back through
                        // copyToRealmOrUpdateSync. A null copy skips that write, but the
                        // description stays set on the managed event.
                        Event copyEvent = RealmInteractorImpl.copyObjectProperties(realm, realmEvent);
                        if (copyEvent != null) {
                            RealmInteractorImpl.copyToRealmOrUpdateSync(realm, copyEvent);
                        }
                    }
                }
            }
        }).andThen(Single.fromCallable(() -> _lambda$getEventOverview$58(description)));
    }

    // Offline: fall back to the description stored with the local event.
    private static SingleSource<Description> _lambda$getEventOverview$60(Event event, Throwable throwable) throws Throwable {
        // Only errors that OfflineErrorManager.isOfflineError accepts get the local fallback. Any other error,
        // or a missing event or description, reaches the last line with the original throwable.
        if (OfflineErrorManager.isOfflineError(throwable)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                Event localEvent = EventHelper.getEventFromRealm(realm, event.getId());
                if (localEvent != null) {
                    Description localDescription = localEvent.getDescription();
                    if (localDescription != null) {
                        // The result must outlive the Realm closed by this try block, so a copy is
                        // returned rather than localDescription itself.
                        Description copy = RealmInteractorImpl.copyObjectProperties(realm, localDescription);
                        if (copy != null) {
                            return Single.just(copy);
                        }
                    }
                }
            }
        }
        return Single.error(throwable);
    }

    private static void _lambda$getEventQueryByGatheringType$25(Realm realm, String gatheringType, SingleEmitter emitter)
            throws Throwable {
        // The query is emitted unexecuted, so callers can add conditions before running it.
        emitter.onSuccess(realm.where(Event.class).equalTo("gatheringType", gatheringType));
    }

    private static SingleSource<RealmResults<Session>> _lambda$getEventSessions$135(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource<ArrayList<Session>> _lambda$getEventSessionsCopy$136(Realm realm, RealmResults results) throws Throwable {
        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, results));
    }

    private SingleSource<RealmResults<Session>> _lambda$getEventSessionsOfTimeframe$138(boolean ascending, Integer limit, RealmQuery query)
            throws Throwable {
        // The sort fields come from getLobbySessionRealmSorter. The flag only picks the direction.
        Pair<String[], Sort[]> sorter = getLobbySessionRealmSorter(ascending ? Sort.ASCENDING : Sort.DESCENDING);
        RealmQuery sortedQuery = query.sort(sorter.first, sorter.second);
        // The limit is applied after sorting, so it keeps the first N sessions in the chosen
        // order. For example, a descending sort with limit 3 gives the three last-sorted sessions.
        // A null limit returns every match.
        return Single.just((limit != null ? sortedQuery.limit(limit.intValue()) : sortedQuery).findAll());
    }

    private void _lambda$getEventSessionsOfTimeframeQueryAsync$139(Realm realm, long eventId, boolean flag, long start,
            long end, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getEventSessionsOfTimeframeQuery(realm, eventId, flag, start, end));
    }

    private void _lambda$getEventSessionsQueryAsync$137(Realm realm, long eventId, boolean flag, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getEventSessionsQuery(realm, eventId, flag));
    }

    private static SingleSource<ArrayList<Event>> _lambda$getEvents$41(List eventJsonList) throws Throwable {
        return Single.just(Event.fromJsonApi(eventJsonList));
    }

    private static SingleSource<List<Event>> _lambda$getEvents$42(ArrayList events) throws Throwable {
        return Single.just(EventHelper.updateMidiEventListFromRealm(events));
    }

    private SingleSource<List<Event>> _lambda$getEvents$43(List events) throws Throwable {
        // The fetched events are wrapped in a RealmList for loadAllEventList.
        // deleteDeprecatedEvents is chained before that load, and checkHasCommunity after it. The
        // fetched list, not a stored copy, is what this step ends with.
        RealmList eventsToAdd = new RealmList<>();
        eventsToAdd.addAll(events);
        return deleteDeprecatedEvents().andThen(realmInteractor.loadAllEventList(eventsToAdd)).andThen(checkHasCommunity())
                .andThen(Single.just(events));
    }

    /**
     * The local fallback needs both the caller's fallbackToLocal flag and an error accepted by
     * OfflineErrorManager.isOfflineError. Otherwise the original error is passed on.
     */
    private static SingleSource<List<Event>> _lambda$getEvents$44(boolean fallbackToLocal, Throwable throwable) throws Throwable {
        if (fallbackToLocal && OfflineErrorManager.isOfflineError(throwable)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults realmEventList = RealmInteractorImpl.getLastResult(realm, Event.class);
                // Both the stored results and their copies are checked with ListUtils.isNotEmpty before the
                // copies are used.
                if (ListUtils.isNotEmpty(realmEventList)) {
                    ArrayList newEventList = RealmInteractorImpl.copyArrayListProperties(realm, realmEventList);
                    if (ListUtils.isNotEmpty(newEventList)) {
                        return Single.just(newEventList);
                    }
                }
            }
        }
        return Single.error(throwable);
    }

    private SingleSource<List<Event>> _lambda$getFeaturedEvents$21(List events) throws Throwable {
        Logger.debug(TAG, "flatMap events to realm called");
        RealmList eventsToAdd = new RealmList<>();
        eventsToAdd.addAll(events);
        // Featured events are stored as a single RealmFeaturedEvents holder. The fallback below
        // reads the last stored one.
        return realmInteractor.loadFeaturedEvents(new RealmFeaturedEvents(eventsToAdd)).andThen(Single.just(events));
    }

    private SingleSource<List<Event>> _lambda$getFeaturedEvents$22(Throwable throwable) throws Throwable {
        Logger.debug(TAG, "apply() called with: throwable = [" + throwable + "]");
        // Unlike the other fallbacks here, an IllegalStateException also leads to the stored
        // featured events.
        if (OfflineErrorManager.isOfflineError(throwable) || throwable instanceof IllegalStateException) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmFeaturedEvents featuredEvents = RealmInteractorImpl.getLastObject(realm,
                        RealmFeaturedEvents.class);
                if (featuredEvents != null) {
                    List events = featuredEvents.getEvents();
                    if (events != null) {
                        ArrayList copies = RealmInteractorImpl.copyArrayListProperties(realm, events);
                        if (ListUtils.isNotEmpty(copies)) {
                            return Single.just(copies);
                        }
                    }
                }
            }
        }
        return Single.error(throwable);
    }

    private static SingleSource<CarbonArrayDocument<EventJsonApi>> _lambda$getFeaturedEventsSingle$23(EventService service) throws Throwable {
        return service.getFeaturedEvents().singleOrError();
    }

    private static SingleSource<List<Event>> _lambda$getFeaturedEventsSingle$24(CarbonArrayDocument document) throws Throwable {
        return Single.just(Event.fromJsonApi(document));
    }

    private static SingleSource<Component> _lambda$getFirstAgendaComponent$141(RealmQuery query) throws Throwable {
        return Single.just((Component) query.findFirst());
    }

    private void _lambda$getFirstEventSessionAfterTimestampQueryAsync$140(Realm realm, long eventId, boolean flag,
            long timestamp, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getFirstEventSessionAfterTimestampQuery(realm, eventId, flag, timestamp));
    }

    private void _lambda$getHolderAttendeesCopy$159(Realm realm, int holderType, long eventId, long componentId,
            SingleEmitter emitter) throws Throwable {
        // Looks up the holder by type, event and component.
        AttendeeHolder attendeeHolder = attendeeHolderInteractor.getAttendeeHolder(realm, holderType, eventId,
                componentId);
        if (attendeeHolder != null) {
            // The attendee list is copied into a new ArrayList.
            emitter.onSuccess(new ArrayList<>(attendeeHolder.getAttendeeList()));
        }
        // When no holder exists, the result is an empty list.
        emitter.onSuccess(new ArrayList<>());
    }

    private static SingleSource<CarbonObjectDocument<ItemJsonApi>> _lambda$getItem$187(long eventId, long componentId, long itemId, EventService service)
            throws Throwable {
        return service.getItemJsonApi(eventId, componentId, itemId).singleOrError();
    }

    private static SingleSource<Item> _lambda$getItem$188(long itemId, CarbonObjectDocument document) throws Throwable {
        // A null mapped item becomes a NullPointerException error that carries the requested id.
        Item item = Item.fromJsonApi((ItemJsonApi) document.get());
        if (item != null) {
            return Single.just(item);
        }
        return Single.error(new NullPointerException("Could not fetch item by id: " + itemId));
    }

    private static SingleSource<Item> _lambda$getItem$189(Item item) throws Throwable {
        return Single.just(ListItemHelper.updateItemFromRealm(item));
    }

    private static SingleSource<CarbonArrayDocument<ItemJsonApi>> _lambda$getItemListJsonApiPage$180(String url, EventService service) throws Throwable {
        return service.getItemListJsonApi(url).singleOrError();
    }

    private static Long _lambda$getItemsDifference$190(long eventId, long componentId) throws Exception {
        // Without a stored UserBoard timestamp for this component, 0 is passed on to
        // fetchAndPrepareItems.
        UserBoard userBoard = EventHelper.getTimestampForComponent("item", eventId, componentId);
        return userBoard != null ? userBoard.getTimestamp() : 0L;
    }

    private SingleSource<List<Item>> _lambda$getItemsDifference$191(long eventId, long componentId, Long timestamp)
            throws Throwable {
        return fetchAndPrepareItems(eventId, componentId, timestamp.longValue());
    }

    /**
     * Any error here ends as an empty item list. The failure shows up only in the log.
     */
    private SingleSource<List<Item>> _lambda$getItemsDifference$192(Throwable throwable) throws Throwable {
        Logger.e(TAG, "getItemsDifference: ", throwable);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource<CarbonObjectDocument<LiveStreamJsonApi>> _lambda$getLiveStream$224(long eventId, long liveStreamId, EventService service)
            throws Throwable {
        return service.getLiveStreamJsonApi(eventId, liveStreamId).singleOrError();
    }

    private static SingleSource<LiveStream> _lambda$getLiveStream$225(CarbonObjectDocument document) throws Throwable {
        // Both a missing payload and a failed mapping end in the same NullPointerException error.
        LiveStreamJsonApi liveStreamJsonApi = (LiveStreamJsonApi) document.get();
        if (liveStreamJsonApi != null) {
            LiveStream liveStream = LiveStream.fromJsonApi(liveStreamJsonApi);
            if (liveStream != null) {
                return Single.just(liveStream);
            }
        }
        return Single.error(new NullPointerException("Couldn't retrieve live stream"));
    }

    private static SingleSource<CarbonArrayDocument<LobbyBlockContentJsonApi>> _lambda$getLobbyBlockContentListJsonApiPage$311(String url, EventService service)
            throws Throwable {
        return service.getLobbyBlockContents(url).singleOrError();
    }

    private static Long _lambda$getLobbyBlockContentsDifference$302(long eventId, long componentId, long lobbyBlockId)
            throws Exception {
        // Lobby block contents are timestamped per block, keyed by "lobby" together with the
        // event, component and block ids. 0 is used when nothing is stored.
        UserBoard userBoard = EventHelper.getTimestampForLobbyBlock("lobby", eventId, componentId, lobbyBlockId);
        return userBoard != null ? userBoard.getTimestamp() : 0L;
    }

    private SingleSource<List<LobbyBlockContent>> _lambda$getLobbyBlockContentsDifference$303(long eventId, long componentId, long lobbyBlockId,
            String key, Long timestamp) throws Throwable {
        return fetchAndPrepareLobbyBlockContents(eventId, componentId, lobbyBlockId, key, timestamp.longValue());
    }

    /**
     * Any error here ends as an empty list. The log tag reads getLobbyBlocksDifference even though
     * this handles block contents.
     */
    private SingleSource<List<LobbyBlockContent>> _lambda$getLobbyBlockContentsDifference$304(Throwable throwable) throws Throwable {
        Logger.e(TAG, "getLobbyBlocksDifference: ", throwable);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource<CarbonArrayDocument<LobbyBlockJsonApi>> _lambda$getLobbyBlockListJsonApiPage$301(String url, EventService service)
            throws Throwable {
        return service.getLobbyBlocks(url).singleOrError();
    }

    private static Long _lambda$getLobbyBlocksDifference$294(long eventId, long componentId) throws Exception {
        // Lobby blocks use a component-level "lobby" timestamp, falling back to 0 when none is
        // stored.
        UserBoard userBoard = EventHelper.getTimestampForComponent("lobby", eventId, componentId);
        return userBoard != null ? userBoard.getTimestamp() : 0L;
    }

    private SingleSource<List<LobbyBlock>> _lambda$getLobbyBlocksDifference$295(long eventId, long componentId, Long timestamp)
            throws Throwable {
        return fetchAndPrepareLobbyBlocks(eventId, componentId, timestamp.longValue());
    }

    /**
     * Any error here ends as an empty list and is only logged.
     */
    private SingleSource<List<LobbyBlock>> _lambda$getLobbyBlocksDifference$296(Throwable throwable) throws Throwable {
        Logger.e(TAG, "getLobbyBlocksDifference: ", throwable);
        return Single.just(new ArrayList<>());
    }

    /**
     * Contents whose item maps to null are skipped. The rest keep the order of contents, and an
     * empty input gives an empty list.
     */
    private static void _lambda$getLobbyItemsFromContentList$305(List contents, SingleEmitter emitter)
            throws Throwable {
        List items = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++) {
            Item item = Item.fromJsonApi(((LobbyBlockContentJsonApi) contents.get(i)).getBlockItemJsonApi());
            if (item != null) {
                items.add(item);
            }
        }
        emitter.onSuccess(items);
    }

    /**
     * Contents whose live stream maps to null are skipped. The rest keep the order of contents.
     */
    private static void _lambda$getLobbyLiveStreamsFromContentList$306(List contents, SingleEmitter emitter)
            throws Throwable {
        List liveStreams = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++) {
            LiveStream liveStream = LiveStream.fromJsonApi(((LobbyBlockContentJsonApi) contents.get(i))
                    .getBlockLiveStreamJsonApi());
            if (liveStream != null) {
                liveStreams.add(liveStream);
            }
        }
        emitter.onSuccess(liveStreams);
    }

    private static SingleSource<CarbonObjectDocument<MapJsonApi>> _lambda$getMap$211(long eventId, long componentId, long mapId, EventService service)
            throws Throwable {
        return service.getMap(eventId, componentId, mapId).singleOrError();
    }

    private static SingleSource<Map> _lambda$getMap$212(CarbonObjectDocument document) throws Throwable {
        // The mapped map is passed to copyToRealmOrUpdateAsync rather than returned directly.
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Map.fromJsonApi((MapJsonApi) document.get()));
    }

    private static SingleSource<CarbonArrayDocument<MapJsonApi>> _lambda$getMaps$209(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getMaps(eventId, componentId).singleOrError();
    }

    private static SingleSource<List<Map>> _lambda$getMaps$210(CarbonArrayDocument document) throws Throwable {
        return Single.just(Map.fromJsonApi(document));
    }

    private static SingleSource<CarbonObjectDocument<AttendeeJsonApi>> _lambda$getMyAttendee$155(long eventId, EventService service) throws Throwable {
        return service.getMyAttendeeJsonApi(eventId).singleOrError();
    }

    /**
     * eventId and componentId are used only in the error message. A null mapping becomes a
     * NullPointerException error.
     */
    private static SingleSource<Attendee> _lambda$getMyAttendee$156(long eventId, long componentId, CarbonObjectDocument document)
            throws Throwable {
        Attendee attendee = Attendee.fromJsonApi((AttendeeJsonApi) document.get());
        if (attendee == null) {
            return Single.error(new NullPointerException("Could not map attendee from result: eventId: " + eventId
                    + " componentId: " + componentId));
        }
        return Single.just(attendee);
    }

    private static SingleSource<Attendee> _lambda$getMyAttendee$157(Attendee attendee) throws Throwable {
        return Single.just(AttendeeHelper.updateAttendeeFromRealm(attendee));
    }

    /**
     * On any error, the locally stored attendee for this event is returned if there is one.
     * Otherwise the original error is passed on.
     */
    private SingleSource<Attendee> _lambda$getMyAttendee$158(long eventId, Throwable throwable) throws Throwable {
        Logger.e(TAG, "getMyAttendee: ", throwable);
        Attendee myEventAttendee = AttendeeHelper.getMyEventAttendee(eventId);
        if (myEventAttendee != null) {
            return Single.just(myEventAttendee);
        }
        return Single.error(throwable);
    }

    private static SingleSource<CarbonArrayDocument<MidiEventJsonApi>> _lambda$getMyEventListJsonApiPage$14(String url, EventService service)
            throws Throwable {
        return service.getMyEventListJsonApi(url).singleOrError();
    }

    private static SingleSource<ArrayList<Event>> _lambda$getMyEvents$17(List eventJsonList) throws Throwable {
        return Single.just(Event.fromJsonApi(eventJsonList));
    }

    private static SingleSource<List<Event>> _lambda$getMyEvents$18(ArrayList events) throws Throwable {
        return Single.just(EventHelper.updateMidiEventListFromRealm(events));
    }

    private SingleSource<List<Event>> _lambda$getMyEvents$19(List events) throws Throwable {
        Logger.debug(TAG, "flatMap events to realm called");
        RealmList eventsToAdd = new RealmList<>();
        eventsToAdd.addAll(events);
        return realmInteractor.loadMyEvents(new RealmMyEvents(eventsToAdd)).andThen(Single.just(events));
    }

    // Falls back to the stored list; if there is none, the stored list is cleared and the error passed on.
    private SingleSource<List<Event>> _lambda$getMyEvents$20(Throwable throwable) throws Throwable {
        Logger.debug(TAG, "apply() called with: throwable = [" + throwable + "]");
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmMyEvents myEvents = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class);
            if (myEvents != null) {
                List events = myEvents.getEvents();
                if (events != null) {
                    ArrayList copies = RealmInteractorImpl.copyArrayListProperties(realm, events);
                    if (ListUtils.isNotEmpty(copies)) {
                        return Single.just(copies);
                    }
                }
            }
        }
        return realmInteractor.loadMyEvents(new RealmMyEvents(new RealmList<Event>())).andThen(Single.error(throwable));
    }

    private static SingleSource<RealmResults<Event>> _lambda$getPastEventList$35(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource<RealmQuery<Event>> _lambda$getPastEventQuery$28(RealmQuery query) throws Throwable {
        // Keeps events with a location whose endTime is before ChatHelper.getNowForChat(). In a
        // Realm link query over a list, one such location is enough for the event to match.
        return Single.just(query.lessThan("eventLocations.endTime", ChatHelper.getNowForChat()));
    }

    private static SingleSource<CarbonObjectDocument<PollJsonApi>> _lambda$getPoll$276(Long sessionId, long eventId, long componentId, long pollId,
            Long liveStreamId, EventService service) throws Throwable {
        // A positive sessionId wins over liveStreamId. If neither id is positive, or both are
        // null, the component poll endpoint is used. For example, sessionId 0 with liveStreamId 7
        // goes to the live stream endpoint.
        if (sessionId != null && sessionId > 0L) {
            return service.getSessionPoll(eventId, componentId, sessionId, pollId).singleOrError();
        }
        if (liveStreamId != null && liveStreamId > 0L) {
            return service.getLiveStreamPoll(eventId, componentId, liveStreamId, pollId).singleOrError();
        }
        return service.getComponentPoll(eventId, componentId, pollId).singleOrError();
    }

    private static SingleSource<PollResponse> _lambda$getPoll$277(CarbonObjectDocument document) throws Throwable {
        return Single.just(new PollResponse(Poll.fromJsonApi((PollJsonApi) document.get())));
    }

    private static SingleSource<CarbonArrayDocument<PollAnswerJsonApi>> _lambda$getPollAnswers$278(Long sessionId, long eventId, long componentId,
            Long liveStreamId, EventService service) throws Throwable {
        // Same routing as for a single poll: a positive session id first, then a positive live
        // stream id, otherwise the component.
        if (sessionId != null && sessionId > 0L) {
            return service.getSessionPollAnswers(eventId, componentId, sessionId).singleOrError();
        }
        if (liveStreamId != null && liveStreamId > 0L) {
            return service.getLiveStreamPollAnswers(eventId, componentId, liveStreamId).singleOrError();
        }
        return service.getComponentPollAnswers(eventId, componentId).singleOrError();
    }

    private static SingleSource<PollAnswersResponse> _lambda$getPollAnswers$279(CarbonArrayDocument document) throws Throwable {
        return Single.just(new PollAnswersResponse(new ArrayList<PollAnswer>(PollAnswer.fromJsonApi(document))));
    }

    private static SingleSource<CarbonArrayDocument<PollJsonApi>> _lambda$getPollList$274(Long sessionId, long eventId, long componentId,
            Long liveStreamId, EventService service) throws Throwable {
        // Same routing as for a single poll: a positive session id first, then a positive live
        // stream id, otherwise the component.
        if (sessionId != null && sessionId > 0L) {
            return service.getSessionPollList(eventId, componentId, sessionId).singleOrError();
        }
        if (liveStreamId != null && liveStreamId > 0L) {
            return service.getLiveStreamPollList(eventId, componentId, liveStreamId).singleOrError();
        }
        return service.getComponentPollList(eventId, componentId).singleOrError();
    }

    private static SingleSource<PollListResponse> _lambda$getPollList$275(CarbonArrayDocument document) throws Throwable {
        return Single.just(new PollListResponse(new ArrayList<Poll>(Poll.fromJsonApi(document))));
    }

    private static SingleSource<CarbonObjectDocument<PostJsonApi>> _lambda$getPost$205(long eventId, long componentId, long postId, EventService service)
            throws Throwable {
        return service.getPostJsonApi(eventId, componentId, postId).singleOrError();
    }

    private static SingleSource<Post> _lambda$getPost$206(long id, Post post) throws Throwable {
        return WallHelper.loadPost(post, id);
    }

    private static SingleSource<Post> _lambda$getPost$207(long postId, Throwable throwable) throws Throwable {
        // When offline, the stored post with this id is returned as a copy read from a Realm that
        // closes when the try block ends.
        if (OfflineErrorManager.isOfflineError(throwable)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                Post localPost = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, postId);
                if (localPost != null) {
                    return Single.just(localPost);
                }
            }
        }
        return Single.error(throwable);
    }

    private static SingleSource<List<Post>> _lambda$getPostList$200(List users, List posts) throws Throwable {
        // Users are merged with local data before being written. The posts are passed on whether
        // or not any users were written.
        if (ListUtils.isNotEmpty(users)) {
            UserHelper.updateMiniUserListFromLocal(users);
            RealmInteractorImpl.copyToRealmOrUpdateSync(users);
        }
        return Single.just(posts);
    }

    private static SingleSource<PaginationHolder<List<Post>>> _lambda$getPostList$201(CarbonArrayDocument document, List posts) throws Throwable {
        // The meta and link data come from the same document as the posts, so page links match
        // this page.
        return Single.just(new PaginationHolder<>(posts, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }

    /**
     * Post.fromJsonApi runs once, here, so that the included list is already filled when the step
     * on the next line reads it. The step after that gets the original document, so its pagination
     * data stays with the prepared posts.
     */
    private static SingleSource<PaginationHolder<List<Post>>> _lambda$getPostList$202(CarbonArrayDocument document) throws Throwable {
        // filled by Post.fromJsonApi with the related resources of the document
        List included = new ArrayList<>();
        return Single.just(Post.fromJsonApi(document, included))
                .flatMap(posts -> _lambda$getPostList$200(included, posts))
                .flatMap(preparedPosts -> _lambda$getPostList$201(document, preparedPosts));
    }

    /**
     * The holder's own page data is replaced by the loaded posts. The same holder, with its meta
     * and links, is passed on.
     */
    private static SingleSource<PaginationHolder<List<Post>>> _lambda$getPostList$203(PaginationHolder holder, List posts) throws Throwable {
        holder.setPaginatedData(posts);
        return Single.just(holder);
    }

    /**
     * The holder's page data is read as a raw List. It must hold the posts produced by the earlier
     * mapping step.
     */
    private static SingleSource<PaginationHolder<List<Post>>> _lambda$getPostList$204(long eventId, long componentId, PaginationHolder holder)
            throws Throwable {
        return WallHelper.loadPostList((List<Post>) holder.getPaginatedData(), eventId, componentId)
                .flatMap(posts -> _lambda$getPostList$203(holder, posts));
    }

    /**
     * A session id is checked before a live stream id. Only a positive value selects that
     * endpoint. When neither is positive, the component-level QA item is fetched.
     */
    private static SingleSource<CarbonObjectDocument<QuestionAndAnswerJsonApi>> _lambda$getQaItem$262(Long sessionId, long eventId, long componentId,
            Long liveStreamId, EventService service) throws Throwable {
        if (sessionId != null && sessionId > 0L) {
            return service.getSessionQAItemJsonApi(eventId, componentId, sessionId).singleOrError();
        }
        if (liveStreamId != null && liveStreamId > 0L) {
            return service.getLiveStreamQAItemJsonApi(eventId, componentId, liveStreamId).singleOrError();
        }
        return service.getComponentQAItemJsonApi(eventId, componentId).singleOrError();
    }

    /**
     * A missing answer yields an empty QuestionAndAnswer array rather than an exception, so the
     * chain continues with no items.
     */
    private static SingleSource<QuestionAndAnswer[]> _lambda$getQaItem$263(CarbonObjectDocument document) throws Throwable {
        QuestionAndAnswer answer = QuestionAndAnswer.fromJsonApi((QuestionAndAnswerJsonApi) document.get());
        if (answer != null) {
            return Single.just(ListUtils.arrayOf(new QuestionAndAnswer[]{answer}));
        }
        return Single.just(new QuestionAndAnswer[0]);
    }

    /**
     * The endpoint order is the same as for QA items: session, then live stream, then component.
     * The questionId is passed unchanged to whichever endpoint is chosen.
     */
    private static SingleSource<CarbonObjectDocument<QuestionJsonApi>> _lambda$getQaQuestion$270(Long sessionId, long eventId, long componentId,
            long questionId, Long liveStreamId, EventService service) throws Throwable {
        if (sessionId != null && sessionId > 0L) {
            return service.getSessionQaQuestionJsonApi(eventId, componentId, sessionId, questionId).singleOrError();
        }
        if (liveStreamId != null && liveStreamId > 0L) {
            return service.getLiveStreamQaQuestionJsonApi(eventId, componentId, liveStreamId, questionId).singleOrError();
        }
        return service.getComponentQaQuestionJsonApi(eventId, componentId, questionId).singleOrError();
    }

    /**
     * A missing question yields an empty Question array rather than an exception.
     */
    private static SingleSource<Question[]> _lambda$getQaQuestion$271(CarbonObjectDocument document) throws Throwable {
        Question question = Question.fromJsonApi((QuestionJsonApi) document.get());
        if (question != null) {
            return Single.just(ListUtils.arrayOf(new Question[]{question}));
        }
        return Single.just(new Question[0]);
    }

    private static SingleSource<CarbonObjectDocument<QrItemJsonApi>> _lambda$getQrItem$222(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getQrItem(eventId, componentId).singleOrError();
    }

    /**
     * If QR generation returns no bitmap, the item is still stored, just without a QR image. A
     * null item fails with an exception that carries both ids.
     */
    private static SingleSource<QrItem> _lambda$getQrItem$223(long eventId, long componentId, CarbonObjectDocument document)
            throws Throwable {
        QrItem item = QrItem.fromJsonApi((QrItemJsonApi) document.get());
        if (item != null) {
            Bitmap bitmap = EventHelper.generateQr(item.getCode());
            if (bitmap != null) {
                item.setQrImage(EventHelper.bitmapToString(bitmap));
            }
            return RealmInteractorImpl.copyToRealmOrUpdateAsync(item);
        }
        return Single.error(new NullPointerException("Could not fetch QrItem by eventId: " + eventId + " componentId: "
                + componentId));
    }

    /**
     * A positive sessionId wins over liveStreamId. Null, zero or negative ids count as absent. For
     * example, ids 5 and 7 with sessionId 9 give
     * "v4/events/5/components/7/sessions/9/question_and_answer/questions", because "/sessions" is
     * joined directly after the component id.
     */
    private static SingleSource<CarbonArrayDocument<QuestionJsonApi>> _lambda$getQuestionListPage$264(Long sessionId, long eventId, long componentId,
            Long liveStreamId, String subUrl, EventService service) throws Throwable {
        // session questions, then live stream questions, otherwise the component's own QA item
        String url = sessionId != null && sessionId.longValue() > 0L
                ? String.format("v4/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions",
                Long.valueOf(eventId), Long.valueOf(componentId), "/sessions", sessionId)
                : liveStreamId != null && liveStreamId.longValue() > 0L
                ? String.format("v4/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions",
                Long.valueOf(eventId), Long.valueOf(componentId), "/live_streams", liveStreamId)
                : String.format("v4/events/%1$s/components/%2$s/qa_item/question_and_answer/questions",
                Long.valueOf(eventId), Long.valueOf(componentId));
        // subUrl is appended only when TextUtilsFrame.isNotEmpty accepts it. Otherwise the first page of
        // the base URL is requested.
        return service.getQaListJsonApi(new StringBuilder().append(url).append(TextUtilsFrame.isNotEmpty(subUrl) ? subUrl : "")
                .toString()).singleOrError();
    }

    private static SingleSource<PaginationHolder<List<Question>>> _lambda$getQuestionListPage$265(CarbonArrayDocument document, List questions)
            throws Throwable {
        // The holder keeps this page's meta and link objects from the document, so the next page
        // can be requested from them.
        return Single.just(new PaginationHolder<>(questions, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }

    private static SingleSource<PaginationHolder<List<Question>>> _lambda$getQuestionListPage$266(CarbonArrayDocument document) throws Throwable {
        return Single.just(Question.fromJsonApi(document))
                .flatMap(questions -> _lambda$getQuestionListPage$265(document, questions));
    }

    private static SingleSource<CarbonObjectDocument<IdentifierJsonApi>> _lambda$getReferIdentifier$227(EventService service) throws Throwable {
        return service.getReferIdentifier().singleOrError();
    }

    private static SingleSource<String> _lambda$getReferIdentifier$228(CarbonObjectDocument document) throws Throwable {
        return Single.just(((IdentifierJsonApi) document.get()).getIdentifier());
    }

    private static SingleSource<CarbonObjectDocument<RegionJsonApi>> _lambda$getRegion$216(long eventId, long componentId, long regionId,
            EventService service) throws Throwable {
        return service.getRegion(eventId, componentId, regionId).singleOrError();
    }

    /**
     * The mapped region is written through RealmInteractorImpl.copyToRealmOrUpdateAsync before it
     * reaches the subscriber.
     */
    private static SingleSource<Region> _lambda$getRegion$217(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Region.fromJsonApi((RegionJsonApi) document.get()));
    }

    private static SingleSource<CarbonArrayDocument<RegionJsonApi>> _lambda$getRegions$214(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getRegions(eventId, componentId).singleOrError();
    }

    private static SingleSource<List<Region>> _lambda$getRegions$215(CarbonArrayDocument document) throws Throwable {
        // The whole region list is written in one copyToRealmOrUpdateAsync call.
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Region.fromJsonApi(document));
    }

    private static SingleSource<CarbonObjectDocument<RoomJsonApi>> _lambda$getRoomId$233(RoomRequest request, EventService service) throws Throwable {
        return service.getRoom(request).singleOrError();
    }

    private static SingleSource<String> _lambda$getRoomId$234(CarbonObjectDocument document) throws Throwable {
        return Single.just(((RoomJsonApi) document.get()).getRoomId());
    }

    private static SingleSource<CarbonObjectDocument<SessionJsonApi>> _lambda$getSession$127(long eventId, long componentId, long sessionId,
            EventService service) throws Throwable {
        return service.getSessionJsonApi(eventId, componentId, sessionId).singleOrError();
    }

    /**
     * A document that does not map to a session is turned into an exception naming the requested
     * id. Later steps therefore never receive a null session.
     */
    private static SingleSource<Session> _lambda$getSession$128(long sessionId, CarbonObjectDocument document)
            throws Throwable {
        Session session = Session.fromJsonApi((SessionJsonApi) document.get());
        if (session != null) {
            return Single.just(session);
        }
        return Single.error(new NullPointerException("Could not fetch session by id: " + sessionId));
    }

    private static SingleSource<Session> _lambda$getSession$129(Session session) throws Throwable {
        return Single.just(SessionHelper.updateSessionFromRealm(session));
    }

    private static SingleSource<CarbonArrayDocument<SessionJsonApi>> _lambda$getSessionListJsonApiPage$119(String subUrl, EventService service)
            throws Throwable {
        return service.getSessionListJsonApi(subUrl).singleOrError();
    }

    /**
     * A component with no stored "session" UserBoard gets timestamp 0. The fetch at the next step
     * still runs, just with that zero value.
     */
    private static Long _lambda$getSessionsDifference$130(long eventId, long componentId) throws Exception {
        UserBoard timestampForComponent = EventHelper.getTimestampForComponent("session", eventId, componentId);
        return timestampForComponent != null ? timestampForComponent.getTimestamp() : 0L;
    }

    private SingleSource<List<Session>> _lambda$getSessionsDifference$131(long eventId, long componentId, Long timestamp)
            throws Throwable {
        return fetchAndPrepareSessions(eventId, componentId, timestamp.longValue());
    }

    /**
     * Every failure in the session difference chain is logged and replaced by an empty list.
     * Callers therefore see the same result for "no changes" and for a failed fetch.
     */
    private SingleSource<List<Session>> _lambda$getSessionsDifference$132(Throwable e) throws Throwable {
        Logger.e(TAG, "getSessionsDifference: ", e);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource<CarbonObjectDocument<SocialAccountJsonApi>> _lambda$getSocialAccount$177(long eventId, long componentId, long socialAccountId,
            EventService service) throws Throwable {
        return service.getSocialAccount(eventId, componentId, socialAccountId).singleOrError();
    }

    private static SingleSource<SocialAccount> _lambda$getSocialAccount$178(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(
                SocialAccount.fromJsonApi((SocialAccountJsonApi) document.get()));
    }

    private static SingleSource<CarbonArrayDocument<SocialAccountJsonApi>> _lambda$getSocialAccounts$175(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getSocialAccounts(eventId, componentId).singleOrError();
    }

    private static SingleSource<List<SocialAccount>> _lambda$getSocialAccounts$176(CarbonArrayDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(SocialAccount.fromJsonApi(document));
    }

    private static SingleSource<CarbonObjectDocument<StreamInfoJsonApi>> _lambda$getStreamInfo$258(long eventId, String componentType, long componentId,
            EventService service) throws Throwable {
        return service.getStreamInfoJsonApi(eventId, componentType, componentId).singleOrError();
    }

    /**
     * A null payload becomes an exception here, so subscribers never get a null StreamInfoJsonApi.
     */
    private static SingleSource<StreamInfoJsonApi> _lambda$getStreamInfo$259(CarbonObjectDocument document) throws Throwable {
        StreamInfoJsonApi api = (StreamInfoJsonApi) document.get();
        if (api == null) {
            return Single.error(new NullPointerException("streamInfoJsonApi is null"));
        }
        return Single.just(api);
    }

    private static SingleSource<CarbonObjectDocument<StreamSseTokenJsonApi>> _lambda$getStreamSseToken$260(long eventId, String componentType, long componentId,
            EventService service) throws Throwable {
        return service.getStreamSseTokenJsonApi(eventId, componentType, componentId).singleOrError();
    }

    /**
     * A null payload becomes an exception here, so subscribers never get a null
     * StreamSseTokenJsonApi.
     */
    private static SingleSource<StreamSseTokenJsonApi> _lambda$getStreamSseToken$261(CarbonObjectDocument document) throws Throwable {
        StreamSseTokenJsonApi api = (StreamSseTokenJsonApi) document.get();
        if (api == null) {
            return Single.error(new NullPointerException("streamSseTokenJsonApi is null"));
        }
        return Single.just(api);
    }

    private static SingleSource<CarbonObjectDocument<TrackJsonApi>> _lambda$getTrack$117(long eventId, long componentId, long trackId,
            EventService service) throws Throwable {
        return service.getTrack(eventId, componentId, trackId).singleOrError();
    }

    private static SingleSource<Track> _lambda$getTrack$118(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Track.fromJsonApi((TrackJsonApi) document.get()));
    }

    private static SingleSource<CarbonArrayDocument<TrackJsonApi>> _lambda$getTracks$115(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getTracks(eventId, componentId).singleOrError();
    }

    private static SingleSource<List<Track>> _lambda$getTracks$116(CarbonArrayDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Track.fromJsonApi(document));
    }

    private static SingleSource<CarbonArrayDocument<ItemJsonApi>> _lambda$getUnknownItemListJsonApi$193(String url, EventService service)
            throws Throwable {
        return service.getUnknownItemListJsonApi(url).singleOrError();
    }

    private static SingleSource<CarbonArrayDocument<SessionJsonApi>> _lambda$getUnknownSessionListJsonApi$133(String url, EventService service)
            throws Throwable {
        return service.getUnknownSessionListJsonApi(url).singleOrError();
    }

    private static SingleSource<CarbonObjectDocument<WallUserSpecificJsonApi>> _lambda$getUserSpecificForWall$74(long eventId, long componentId,
            EventService service) throws Throwable {
        return service.getUserSpecificWall(eventId, componentId).singleOrError();
    }

    /**
     * The document is not stored directly. A setter built from the document and eventId runs
     * through RealmInteractorImpl.continueWithRealm.
     */
    private CompletableSource _lambda$getUserSpecificForWall$75(long eventId, CarbonObjectDocument document)
            throws Throwable {
        return RealmInteractorImpl.continueWithRealm(getUserSpecificForWallAsyncSetter(document, eventId));
    }

    /**
     * A failure while loading or storing the user-specific wall data is logged and then swallowed.
     * The Completable finishes normally, so later chained steps still run.
     */
    private CompletableSource _lambda$getUserSpecificForWall$76(Throwable e) throws Throwable {
        Logger.e(TAG, "getUserSpecificForWall: ", e);
        return Completable.complete();
    }

    private static SingleSource<CarbonArrayDocument<ItemExchangeJsonApi>> _lambda$getUserSpecificItemExchangeList$71(long eventId, long componentId,
            EventService service) throws Throwable {
        return service.getUserSpecificItemExchangeList(eventId, componentId).singleOrError();
    }

    private static SingleSource<List<ItemExchange>> _lambda$getUserSpecificItemExchangeList$72(CarbonArrayDocument document)
            throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(ItemExchange.fromJsonApi(document));
    }

    /**
     * Errors are logged and swallowed so the caller's chain keeps going even when item exchanges
     * could not be fetched or stored.
     */
    private CompletableSource _lambda$getUserSpecificItemExchangeList$73(Throwable e) throws Throwable {
        Logger.e(TAG, "getUserSpecificItemExchangeList: ", e);
        return Completable.complete();
    }

    private static SingleSource<CarbonArrayDocument<SessionExchangeJsonApi>> _lambda$getUserSpecificSessionExchangeList$68(long eventId, long componentId,
            EventService service) throws Throwable {
        return service.getUserSpecificSessionExchangeList(eventId, componentId).singleOrError();
    }

    private static SingleSource<List<SessionExchange>> _lambda$getUserSpecificSessionExchangeList$69(CarbonArrayDocument document)
            throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(SessionExchange.fromJsonApi(document));
    }

    /**
     * Errors are logged and swallowed so the caller's chain keeps going even when session
     * exchanges could not be fetched or stored.
     */
    private CompletableSource _lambda$getUserSpecificSessionExchangeList$70(Throwable e) throws Throwable {
        Logger.e(TAG, "getUserSpecificSessionExchangeList: ", e);
        return Completable.complete();
    }

    private static SingleSource<CarbonObjectDocument<VideoRoomJsonApi>> _lambda$getVideoRoom$284(long eventId, long componentId, long videoRoomId,
            EventService service) throws Throwable {
        return service.getVideoRoom(eventId, componentId, videoRoomId).singleOrError();
    }

    private static SingleSource<VideoRoomResponse> _lambda$getVideoRoom$285(CarbonObjectDocument document) throws Throwable {
        return Single.just(new VideoRoomResponse(VideoRoom.fromJsonApi((VideoRoomJsonApi) document.get())));
    }

    private static SingleSource<CarbonArrayDocument<VideoRoomJsonApi>> _lambda$getVideoRoomList$282(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getVideoRoomList(eventId, componentId).singleOrError();
    }

    private static SingleSource<ArrayList<VideoRoom>> _lambda$getVideoRoomList$283(CarbonArrayDocument document) throws Throwable {
        // The mapped rooms are copied into a new ArrayList before they are emitted.
        return Single.just(new ArrayList<>(VideoRoom.fromJsonApi(document)));
    }

    /**
     * The path rule matches the question list page, with "/waiting" added. Session beats live
     * stream, and both beat the component's own qa_item path.
     */
    private static String _lambda$getWaitingQaList$267(Long sessionId, long eventId, long componentId,
            Long liveStreamId) throws Exception {
        // session questions, then live stream questions, otherwise the component's own QA item
        return sessionId != null && sessionId.longValue() > 0L
                ? String.format("v4/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions/waiting",
                Long.valueOf(eventId), Long.valueOf(componentId), "/sessions", sessionId)
                : liveStreamId != null && liveStreamId.longValue() > 0L
                ? String.format("v4/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions/waiting",
                Long.valueOf(eventId), Long.valueOf(componentId), "/live_streams", liveStreamId)
                : String.format("v4/events/%1$s/components/%2$s/qa_item/question_and_answer/questions/waiting",
                Long.valueOf(eventId), Long.valueOf(componentId));
    }

    private SingleSource<List<QuestionJsonApi>> _lambda$getWaitingQaList$268(String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, getQaListJsonApiAsyncGetter());
    }

    private static SingleSource<List<Question>> _lambda$getWaitingQaList$269(List questions) throws Throwable {
        return Single.just(Question.fromJsonApi(questions));
    }

    private static SingleSource<CarbonArrayDocument<PostJsonApi>> _lambda$getWallPostListJsonApiPage$199(long eventId, long componentId, String subUrl,
            EventService service) throws Throwable {
        // The subUrl is appended only when TextUtilsFrame.isNotEmpty accepts it. Otherwise the bare posts
        // path for the component is requested.
        return service.getPostListJsonApi(new StringBuilder()
                .append(String.format("v4/events/%1$s/components/%2$s/posts", Long.valueOf(eventId),
                        Long.valueOf(componentId)))
                .append(!TextUtilsFrame.isNotEmpty(subUrl) ? "" : subUrl).toString()).singleOrError();
    }

    private static SingleSource<CarbonObjectDocument<WebItemJsonApi>> _lambda$getWebItem$219(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getWebItem(eventId, componentId).singleOrError();
    }

    private static SingleSource<WebItem> _lambda$getWebItem$220(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(WebItem.fromJsonApi((WebItemJsonApi) document.get()));
    }

    /**
     * This is the fixed starting URL for paging through all events.
     */
    private static String _lambda$getWholeEventListJsonApi$39() throws Exception {
        return "v4/events";
    }

    private SingleSource<List<MidiEventJsonApi>> _lambda$getWholeEventListJsonApi$40(String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, getEventListJsonApiPageAsyncGetter());
    }

    private static String _lambda$getWholeItemListJsonApi$181(long eventId, long componentId) throws Exception {
        return String.format("v4/events/%1$s/components/%2$s/items", Long.valueOf(eventId),
                Long.valueOf(componentId));
    }

    /**
     * The items URL is passed through EventHelper.getTimestampDifferenceUrl with componentId
     * before any page is requested.
     */
    private static SingleSource<String> _lambda$getWholeItemListJsonApi$182(long componentId, String url) throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, componentId);
    }

    /**
     * All three whole-list fetches that run through the timestamp step also pass true to
     * getResourceListRecursion. The other whole-list fetches call it with only the URL and the
     * page getter.
     */
    private SingleSource<List<ItemJsonApi>> _lambda$getWholeItemListJsonApi$183(long eventId, long componentId, String url)
            throws Throwable {
        return MoshiHelper.getInstance()
                .getResourceListRecursion(url, getItemListJsonApiPageAsyncGetter(eventId, componentId), true);
    }

    /**
     * Speaker, sponsor, exhibitor, custom list and item list blocks all use the same items
     * endpoint. For example, type "agenda" with ids 1, 2 and 3 gives
     * "v5/events/1/components/2/blocks/3/sessions". A null type throws NullPointerException from
     * the String switch before any emitter call.
     */
    private static void _lambda$getWholeLobbyBlockContentListJsonApi$308(String type, long eventId, long componentId,
            long blockId, SingleEmitter emitter) throws Throwable {
        // picks the content endpoint by the block's type
        String urlFormat;
        switch (type) {
            case "item_list":
            case "speaker":
            case "sponsor":
            case "custom_list":
            case "exhibitor":
                urlFormat = "v5/events/%1$s/components/%2$s/blocks/%3$s/items";
                break;
            case "agenda":
                urlFormat = "v5/events/%1$s/components/%2$s/blocks/%3$s/sessions";
                break;
            case "live_stream":
                urlFormat = "v5/events/%1$s/components/%2$s/blocks/%3$s/live_streams";
                break;
            case "happening_now":
                urlFormat = "v5/events/%1$s/components/%2$s/blocks/%3$s/happening_now_sessions";
                break;
            default:
                urlFormat = "";
                break;
        }
        // Any type the switch does not list leaves the format empty. This check then takes the
        // error branch, so an unknown block type fails the Single instead of requesting a
        // malformed URL.
        if (TextUtilsFrame.isNotEmpty(urlFormat)) {
            emitter.onSuccess(String.format(urlFormat, Long.valueOf(eventId), Long.valueOf(componentId),
                    Long.valueOf(blockId)));
            return;
        }
        emitter.onError(new RuntimeException("Couldn't decide url to get block contents of block with id " + blockId));
    }

    /**
     * The block content URL goes through the same timestamp step as the item and block lists
     * before paging starts.
     */
    private static SingleSource<String> _lambda$getWholeLobbyBlockContentListJsonApi$309(long componentId, String url)
            throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, componentId);
    }

    private SingleSource<List<LobbyBlockContentJsonApi>> _lambda$getWholeLobbyBlockContentListJsonApi$310(long eventId, long componentId, long blockId,
            String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url,
                getLobbyBlockContentListJsonApiPageAsyncGetter(eventId, componentId, blockId), true);
    }

    private static String _lambda$getWholeLobbyBlockListJsonApi$298(long eventId, long componentId)
            throws Exception {
        return String.format("v5/events/%1$s/components/%2$s/blocks", Long.valueOf(eventId),
                Long.valueOf(componentId));
    }

    /**
     * The block list URL goes through EventHelper.getTimestampDifferenceUrl with componentId
     * before paging starts.
     */
    private static SingleSource<String> _lambda$getWholeLobbyBlockListJsonApi$299(long componentId, String url)
            throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, componentId);
    }

    private SingleSource<List<LobbyBlockJsonApi>> _lambda$getWholeLobbyBlockListJsonApi$300(long eventId, long componentId, String url)
            throws Throwable {
        return MoshiHelper.getInstance()
                .getResourceListRecursion(url, getLobbyBlockListJsonApiPageAsyncGetter(eventId, componentId), true);
    }

    /**
     * This is the fixed starting URL for paging through the events the user attended.
     */
    private static String _lambda$getWholeMyEventListJsonApi$15() throws Exception {
        return "v4/events/attended";
    }

    private SingleSource<List<MidiEventJsonApi>> _lambda$getWholeMyEventListJsonApi$16(String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, getMyEventListJsonApiPageAsyncGetter());
    }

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

    private static String _lambda$getWholeSessionListJsonApi$120(long eventId, long componentId) throws Exception {
        return sessionListUrl(eventId, componentId);
    }

    /**
     * For example, eventId 12 and componentId 34 give "v4/events/12/components/34/sessions".
     */
    private static String sessionListUrl(long eventId, long componentId) throws Exception {
        return String.format("v4/events/%1$s/components/%2$s/sessions", eventId, componentId);
    }

    private SingleSource<List<SessionJsonApi>> _lambda$getWholeSessionListJsonApi$122(long eventId, long componentId, String response) throws Throwable {
        return sessionListPagesSource(eventId, componentId, response);
    }

    private SingleSource<List<SessionJsonApi>> sessionListPagesSource(long eventId, long componentId, String response) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(response, getSessionListJsonApiPageAsyncGetter(eventId, componentId), true);
    }

    private static BadgeIdsRealtime _lambda$handleBadgeIdsRealtimeTask$4(BadgeIdsRealtime badgeIdsRealtime) throws Exception {
        return identityBadgeIdsRealtime(badgeIdsRealtime);
    }

    private static BadgeIdsRealtime identityBadgeIdsRealtime(BadgeIdsRealtime badgeIdsRealtime) throws Exception {
        return badgeIdsRealtime;
    }

    private SingleSource<EventInteractorImpl.BadgeIdsRealtimeHolder> _lambda$handleBadgeIdsRealtimeTask$5(BadgeIdsRealtime sourceRealtime, BadgeIdsRealtime badgeIdsRealtime) throws Throwable {
        return badgeEligibilitySource(sourceRealtime, badgeIdsRealtime);
    }

    /**
     * The holder always carries sourceRealtime, not badgeIdsRealtime. The attendee is eligible if
     * they hold at least one of the required badges. If there is no local attendee for the event,
     * they are not eligible.
     */
    private SingleSource<EventInteractorImpl.BadgeIdsRealtimeHolder> badgeEligibilitySource(BadgeIdsRealtime sourceRealtime, BadgeIdsRealtime badgeIdsRealtime) throws Throwable {
        Collection<String> eventBadgesRequired = badgeIdsRealtime.getBadgeIds().stream().map(String::valueOf).collect(Collectors.toList());
        if (ListUtils.isEmpty(eventBadgesRequired)) {
            return Single.just(new BadgeIdsRealtimeHolder(true, sourceRealtime));
        } else {
            Attendee attendee = AttendeeHelper.getMyEventAttendee(badgeIdsRealtime.getEventId());
            if (attendee != null) {
                List<String> attendeeBadges = attendee.getBadgeIds();
                if (ListUtils.isNotEmpty(attendeeBadges) && eventBadgesRequired.stream().anyMatch(attendeeBadges::contains)) {
                    return Single.just(new BadgeIdsRealtimeHolder(true, sourceRealtime));
                }
            }
        }
        return Single.just(new BadgeIdsRealtimeHolder(false, sourceRealtime));
    }

    private static SingleSource<String> _lambda$getWholeSessionListJsonApi$121(long eventId, String it) throws Throwable {
        return timestampDifferenceSource(eventId, it);
    }

    private static SingleSource<String> timestampDifferenceSource(long eventId, String it) throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(it, eventId);
    }

    private CompletableSource _lambda$handleBadgeIdsRealtimeTask$6(BadgeIdRealtimeUpdateType componentType, OnAsyncGetter<Completable, Void> fetchNewData, BadgeIdsRealtimeHolder badgeIdsRealtimeHolder) throws Throwable {
        return badgeUpdateSource(componentType, fetchNewData, badgeIdsRealtimeHolder);
    }

    private CompletableSource badgeUpdateSource(BadgeIdRealtimeUpdateType componentType, OnAsyncGetter<Completable, Void> fetchNewData, BadgeIdsRealtimeHolder badgeIdsRealtimeHolder) throws Throwable {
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

    private static SingleSource<List<Item>> _lambda$handleItemListResponse$185(List it) throws Throwable {
        return updatedItemListSource(it);
    }

    private static SingleSource<List<Item>> updatedItemListSource(List it) throws Throwable {
        return Single.just(ListItemHelper.updateItemListFromRealm(it));
    }

    private static SingleSource<List<Item>> _lambda$handleItemListResponse$186(long eventId, List it1) throws Throwable {
        return itemListUpdatedSource(eventId, it1);
    }

    /**
     * The bus event is posted only for a positive eventId. The list is passed on either way.
     */
    private static SingleSource<List<Item>> itemListUpdatedSource(long eventId, List it1) throws Throwable {
        if (ListUtils.isNotEmpty(it1) && eventId > 0) {
            postBusEvent(new UpdateItemListEvent(eventId));
        }
        return Single.just(it1);
    }

    private static List<LobbyBlockContent> _lambda$handleLobbyBlockContentListResponse$307(List<LobbyBlockContentJsonApi> it) throws Exception {
        return lobbyBlockContentsFromJsonApi(it);
    }

    private static List<LobbyBlockContent> lobbyBlockContentsFromJsonApi(List<LobbyBlockContentJsonApi> it) throws Exception {
        return LobbyBlockContent.fromJsonApi(it);
    }

    private static void _lambda$handleLobbyBlockSessionContentListResponse$312(List<LobbyBlockContentJsonApi> it, SingleEmitter<List<Session>> emitter) throws Throwable {
        lobbyBlockSessionsEmitter(it, emitter);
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

    private CompletableSource _lambda$handleSessionReminders$323(long eventId, Realm it1) throws Throwable {
        return sessionRemindersForRealm(eventId, it1);
    }

    private CompletableSource sessionRemindersForRealm(long eventId, Realm it1) throws Throwable {
        return handleSessionReminders(it1, eventId);
    }

    private static SingleSource<List<Session>> _lambda$handleLobbyBlockSessionContentListResponse$313(List<Session> it) throws Throwable {
        return updatedSessionListSource(it);
    }

    private static SingleSource<List<Session>> updatedSessionListSource(List<Session> it) throws Throwable {
        return Single.just(SessionHelper.updateSessionListFromRealm(it));
    }

    private static Boolean _lambda$handleSessionReminders$324(Object[] it) throws Throwable {
        return alwaysTrue(it);
    }

    private static Boolean alwaysTrue(Object[] it) throws Throwable {
        return true;
    }

    private static SingleSource<List<Session>> _lambda$handleSessionListResponse$124(boolean updated, List<Session> it1) throws Throwable {
        return markSessionsUpdated(updated, it1);
    }

    /**
     * Flags every session in the given list in place. The same list instance is emitted.
     */
    private static SingleSource<List<Session>> markSessionsUpdated(boolean updated, List<Session> it1) throws Throwable {
        if (!updated) {
            return Single.just(it1);
        }
        for (Session session : it1) {
            session.setUpdated(true);
        }
        return Single.just(it1);
    }

    private static SingleSource<List<Session>> _lambda$handleSessionListResponse$125(List<Session> it) throws Throwable {
        return refreshedSessionListSource(it);
    }

    private static SingleSource<List<Session>> refreshedSessionListSource(List<Session> it) throws Throwable {
        return Single.just(SessionHelper.updateSessionListFromRealm(it));
    }

    private static SingleSource<List<Session>> _lambda$handleSessionListResponse$126(long eventId, List<Session> it1) throws Throwable {
        return sessionListUpdatedSource(eventId, it1);
    }

    /**
     * Posts UpdateSessionListEvent only for a positive eventId. The list passes through unchanged.
     */
    private static SingleSource<List<Session>> sessionListUpdatedSource(long eventId, List<Session> it1) throws Throwable {
        if (ListUtils.isNotEmpty(it1) && eventId > 0) {
            postBusEvent(new UpdateSessionListEvent(eventId));
        }
        return Single.just(it1);
    }

    private static SingleSource<Long> _lambda$hasCommunity$30(RealmQuery it) throws Throwable {
        return hasCommunityCount(it);
    }

    private static SingleSource<Long> hasCommunityCount(RealmQuery it) throws Throwable {
        return Single.just(it.count());
    }

    private static Boolean _lambda$hasCommunity$31(Long it) throws Throwable {
        return hasCount(it);
    }

    private static Boolean hasCount(Long it) throws Throwable {
        // True only for a count above zero. The same rule applies to the two checks below.
        return it > 0;
    }

    private static SingleSource<Long> _lambda$hasCurrentAndUpcomingEvent$33(RealmQuery it) throws Throwable {
        return hasCurrentAndUpcomingCount(it);
    }

    private static SingleSource<Long> hasCurrentAndUpcomingCount(RealmQuery it) throws Throwable {
        return Single.just(it.count());
    }

    private static Boolean _lambda$hasCurrentAndUpcomingEvent$34(Long it) throws Throwable {
        return hasCurrentAndUpcoming(it);
    }

    private static Boolean hasCurrentAndUpcoming(Long it) throws Throwable {
        return it > 0;
    }

    private static SingleSource<Long> _lambda$hasPastEvent$36(RealmQuery it) throws Throwable {
        return hasPastEventCount(it);
    }

    private static SingleSource<Long> hasPastEventCount(RealmQuery it) throws Throwable {
        return Single.just(it.count());
    }

    private static Boolean _lambda$hasPastEvent$37(Long it) throws Throwable {
        return hasPastEvent(it);
    }

    private static Boolean hasPastEvent(Long it) throws Throwable {
        return it > 0;
    }

    private static SingleSource<CarbonObjectDocument<AttendeeJsonApi>> _lambda$joinEvent$62(String passphrase, Event event, EventService it1) throws Throwable {
        return joinEventRequest(passphrase, event, it1);
    }

    private static SingleSource<CarbonObjectDocument<AttendeeJsonApi>> joinEventRequest(String passphrase, Event event, EventService it1) throws Throwable {
        JoinEventRequest joinEventRequest = new JoinEventRequest();
        joinEventRequest.setPassphrase(passphrase);
        return it1.joinEvent(event.getId(), joinEventRequest).singleOrError();
    }

    private SingleSource<User> _lambda$joinEvent$63(CarbonObjectDocument<AttendeeJsonApi> it) throws Throwable {
        return joinedAttendeeUser(it);
    }

    /**
     * A response without data fails with NullPointerException instead of falling back to the
     * session user.
     */
    private SingleSource<User> joinedAttendeeUser(CarbonObjectDocument<AttendeeJsonApi> it) throws Throwable {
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

    private SingleSource<User> _lambda$joinEvent$64(Event event, User it1) throws Throwable {
        return addJoinedEvent(event, it1);
    }

    private SingleSource<User> addJoinedEvent(Event event, User it1) throws Throwable {
        addMyEvents(event);
        return Single.just(it1);
    }

    private CompletableSource loadJoinedUser(User user, User it1) throws Throwable {
        return realmInteractor.loadUser(user);
    }

    private SingleSource<User> _lambda$joinEvent$66(User it) throws Throwable {
        return setJoinedUser(it);
    }

    private SingleSource<User> setJoinedUser(User it) throws Throwable {
        // The user is stored, then loaded into Realm, and only then emitted unchanged.
        return sessionManager.setUserAsync(it).flatMapCompletable(it1 -> loadJoinedUser(it, it1)).andThen(Single.just(it));
    }

    private SingleSource<Component> componentLoadError(Component component, Throwable throwable) throws Throwable {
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
                if (ListUtils.isNotEmpty(eventList) && !eventList.contains(eventRealm)) {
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

    private static SingleSource<Event> loadEventSource(Event event, Object it) throws Throwable {
        // The incoming value is ignored; the event is always re-read from Realm.
        return Single.create(onSubscribe -> loadEventTransaction(event, onSubscribe));
    }

    private SingleSource<Event> loadComponentsForEvent(OnAsyncSetter<EventProgress> progressSetter, boolean addToMyEvent, List<Component> componentList, Event it1) throws Throwable {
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

        if (progressSetter != null && ListUtils.isNotEmpty(fetchingComponentsSinglePendingList)) {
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
                                Logger.debug(TAG, "accept() called with increment = [" + increment + "]");
                                synchronized (progress) {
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

    private SingleSource<Event> addListenersForEvent(Event it1) throws Throwable {
        return addEventDependentChangeListenersAsync(it1.getId(), true)
                .map(it -> eventWithFlag(it1, it));
    }

    private CompletableSource reminderForRealm(Realm it1) throws Throwable {
        return handleSessionReminders(it1, null);
    }

    /**
     * Waits 500 ms, then runs session reminders for all events (null id) and emits the same event.
     */
    private SingleSource<Event> reminderAfterDelay(Event it1) throws Throwable {
        return Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(RealmInteractorImpl.getRealmInstanceAsync())
                .flatMapCompletable(this::reminderForRealm)
                .andThen(Single.just(it1));
    }

    private SingleSource<Event> _lambda$loadEventCompletely$88(OnAsyncSetter<EventProgress> progressSetter, long eventId, boolean addToMyEvent, List<Component> componentList) throws Throwable {
        return loadEventComponents(progressSetter, eventId, addToMyEvent, componentList);
    }

    /**
     * Order matters: event detail, then components, then change listeners, then reminders. Each
     * step needs the event from the step before.
     */
    private SingleSource<Event> loadEventComponents(OnAsyncSetter<EventProgress> progressSetter, long eventId, boolean addToMyEvent, List<Component> componentList) throws Throwable {
        if (ListUtils.isEmpty(componentList)) {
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

    private SingleSource<List<LobbyBlock>> _lambda$loadLobbyComponentCompletely$291(long eventId, long componentId, List it) throws Throwable {
        return loadLobbyBlockContents(eventId, componentId, it);
    }

    private SingleSource<List<LobbyBlock>> loadLobbyBlockContents(long eventId, long componentId, List it) throws Throwable {
        return fetchBlockContents(eventId, componentId, it)
                .andThen(Single.just(it));
    }

    private static SingleSource<CarbonBaseDocumentResponse> _lambda$preCheckAccessCodeDialog$51(EventService it) throws Throwable {
        return preCheckAccessCodeSource(it);
    }

    private static SingleSource<CarbonBaseDocumentResponse> preCheckAccessCodeSource(EventService it) throws Throwable {
        return it.preCheckAccessCodeDialog().singleOrError();
    }

    private static SingleSource<CarbonBaseDocumentResponse> _lambda$preCheckEventCodeDialog$52(long eventId, EventService it) throws Throwable {
        return preCheckEventCodeSource(eventId, it);
    }

    private static SingleSource<CarbonBaseDocumentResponse> preCheckEventCodeSource(long eventId, EventService it) throws Throwable {
        return it.preCheckEventCodeDialog(eventId).singleOrError();
    }

    private static void _lambda$removeEventCompletely$235(long it, SingleEmitter<List<Component>> emitter) throws Throwable {
        removeEventComponents(it, emitter);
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
            if (ListUtils.isNotEmpty(components)) {
                List<Component> componentList = RealmInteractorImpl.copyArrayListProperties(realm, components);
                if (ListUtils.isNotEmpty(componentList)) {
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

    private void removalProgress(int total, OnAsyncSetter<EventProgress> progressSetter, Integer integer) throws Throwable {
        Logger.debug(TAG, "removeEventCompletely accept() called with: index = [" + integer + "] total = [" + total + "]");
        if (progressSetter != null) {
            progressSetter.onObjectResult(new EventProgress(total, integer));
        }
    }

    private CompletableSource _lambda$removeEventCompletely$238(OnAsyncSetter<EventProgress> progressSetter, List<Component> componentList) throws Throwable {
        return removeComponentsSource(progressSetter, componentList);
    }

    private CompletableSource removeComponentsSource(OnAsyncSetter<EventProgress> progressSetter, List<Component> componentList) throws Throwable {
        if (ListUtils.isNotEmpty(componentList)) {
            List<Single<Integer>> removeComponentsSingles = new ArrayList<>();
            for (Component it1 : componentList) {
                // Each removal emits its 1-based position, taken from the list size when it is
                // added. The first component gives 1 and the last gives total.
                removeComponentsSingles.add(removeComponentWithItsMembers(it1.getId())
                        .onErrorResumeNext(this::removalErrorHandler)
                        .toSingleDefault(removeComponentsSingles.size() + 1));
            }
            if (ListUtils.isNotEmpty(removeComponentsSingles)) {
                final int total = removeComponentsSingles.size();
                return Single.concat(removeComponentsSingles)
                        .doOnNext(integer -> removalProgress(total, progressSetter, integer))
                        .lastOrError()
                        .ignoreElement();
            }
        }
        return Completable.complete();
    }

    private CompletableSource _lambda$removeEventCompletely$239(Throwable throwable) throws Throwable {
        return removalFailureHandler(throwable);
    }

    private CompletableSource removalFailureHandler(Throwable throwable) throws Throwable {
        Logger.e(TAG, "removeEventCompletely apply: ", throwable);
        // As in removalErrorHandler, NoSuchElementException is treated as completed removal.
        return throwable instanceof NoSuchElementException ? Completable.complete() : Completable.error(throwable);
    }

    private static SingleSource<PaginationHolder<List<Event>>> searchResultPage(CarbonArrayDocument it, ArrayList<Event> it1) throws Throwable {
        return Single.just(new PaginationHolder<>(it1, it.getMetaJsonApi(), it.getLinkJsonApi()));
    }

    private static SingleSource<PaginationHolder<List<Event>>> _lambda$search$49(CarbonArrayDocument it) throws Throwable {
        return searchResultSource(it);
    }

    private static SingleSource<PaginationHolder<List<Event>>> searchResultSource(CarbonArrayDocument it) throws Throwable {
        return Single.just(Event.fromJsonApi(it)).flatMap(it1 -> searchResultPage(it, it1));
    }

    private static SingleSource<CarbonArrayDocument<EventJsonApi>> _lambda$searchJsonApi$50(String selectedTimezone, String searchQuery, String pageUrl, EventService it1) throws Throwable {
        return searchJsonApiSource(selectedTimezone, searchQuery, pageUrl, it1);
    }

    private static SingleSource<CarbonArrayDocument<EventJsonApi>> searchJsonApiSource(String selectedTimezone, String searchQuery, String pageUrl, EventService it1) throws Throwable {
        return it1.search(selectedTimezone, searchQuery, pageUrl).singleOrError();
    }

    private static SingleSource<CarbonArrayDocument<EventJsonApi>> _lambda$searchWithAccessCode$53(String it, EventService it1) throws Throwable {
        return searchWithAccessCodeSource(it, it1);
    }

    private static SingleSource<CarbonArrayDocument<EventJsonApi>> searchWithAccessCodeSource(String it, EventService it1) throws Throwable {
        return it1.searchWithAccessCode(it).singleOrError();
    }

    private static SingleSource<Event> _lambda$searchWithAccessCode$54(CarbonArrayDocument it) throws Throwable {
        return accessCodeEventSource(it);
    }

    /**
     * Only the first event of the response is used. An empty response fails with the generic error
     * string as its message.
     */
    private static SingleSource<Event> accessCodeEventSource(CarbonArrayDocument it) throws Throwable {
        List<Event> eventList = Event.fromJsonApi(it);
        Event event = null;
        if (ListUtils.isNotEmpty(eventList)) {
            event = eventList.get(0);
        }
        if (event != null) {
            return Single.just(event);
        }
        return Single.error(new NullPointerException(ResourceHelper.getString(R.string.error_generic)));
    }

    private void _lambda$sendAppReview$251(boolean isPositive, long it, String feedback, String triggerType, long submitTime, SingleEmitter<Review> emitter) throws Throwable {
        buildAppReview(isPositive, it, feedback, triggerType, submitTime, emitter);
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

    private static SingleSource<CarbonBaseDocumentResponse> sendAppReviewRequest(Review review, EventService it) throws Throwable {
        return it.sendAppReview(new ReviewRequest(review), CarbonAppInfoHelper.getAppId()).singleOrError();
    }

    private SingleSource<CarbonBaseDocumentResponse> _lambda$sendAppReview$253(Review review) throws Throwable {
        return sendAppReviewSource(review);
    }

    private SingleSource<CarbonBaseDocumentResponse> sendAppReviewSource(Review review) throws Throwable {
        return eventServiceSingle.flatMap(it -> sendAppReviewRequest(review, it));
    }

    private CompletableSource _lambda$sendAppReview$254(long eventId, boolean isPositive, String feedback, CarbonBaseDocumentResponse it1) throws Throwable {
        return trackAppRateResponse(eventId, isPositive, feedback, it1);
    }

    /**
     * The server response is ignored. The rating is tracked with the values that were sent.
     */
    private CompletableSource trackAppRateResponse(long eventId, boolean isPositive, String feedback, CarbonBaseDocumentResponse it1) throws Throwable {
        telemetry.trackAppRate(eventId, isPositive, feedback);
        return Completable.complete();
    }

    private static SingleSource<CarbonObjectDocument<WatcherJsonApi>> _lambda$sendStreamWatcher$255(long eventId, String streamId, long sessionId, EventService it) throws Throwable {
        return sendStreamWatcherRequest(eventId, streamId, sessionId, it);
    }

    private static SingleSource<CarbonObjectDocument<WatcherJsonApi>> sendStreamWatcherRequest(long eventId, String streamId, long sessionId, EventService it) throws Throwable {
        return it.sendStreamWatcher(eventId, new WatcherRequest(streamId, sessionId)).singleOrError();
    }

    /**
     * The viewer count and its enabled flag are the only fields taken from the watcher document.
     */
    private static SingleSource<WatcherResponse> _lambda$sendStreamWatcher$256(CarbonObjectDocument<WatcherJsonApi> wrapper) throws Throwable {
        WatcherJsonApi response = wrapper.get();
        return Single.just(new WatcherResponse(response.getViewerCount(), response.getViewerCountEnabled()));
    }

    /**
     * Failures are logged and replaced by a default-constructed WatcherResponse instead of being
     * passed on.
     */
    private SingleSource<WatcherResponse> _lambda$sendStreamWatcher$257(Throwable t) throws Throwable {
        Logger.e(TAG, "sendStreamWatcher: ", t);
        return Single.just(new WatcherResponse());
    }

    // Components of type 3 are fetched first, the rest by id
    private static int _lambda$sortComponentListForFetchingOrder$89(Component o1, Component o2) {
        if (3 == o1.getTypeId()) {
            return -1;
        } else if (3 == o2.getTypeId()) {
            return 1;
        } else {
            // Long.compare orders by id without the overflow that subtracting two longs could
            // cause. Ids 5 and 2 order 2 first.
            return Long.compare(o1.getId(), o2.getId());
        }
    }

    private static SingleSource<CarbonObjectDocument<PollJsonApi>> _lambda$submitPollAnswer$280(Long sessionId, Long optionId, long eventId, long componentId, Long pollId, Long liveStreamId, EventService service) throws Throwable {
        // A positive session id takes precedence over a live stream id when both are given. A null
        // or non-positive id counts as absent, so with sessionId 0 and liveStreamId 7 the live
        // stream vote is sent. With neither present, the vote goes to the component poll.
        if (sessionId != null && sessionId > 0) {
            return service.voteSessionPoll(new VotePollRequest(optionId), eventId, componentId, sessionId, pollId)
                    .singleOrError();
        } else if (liveStreamId != null && liveStreamId > 0) {
            return service.voteLiveStreamPoll(new VotePollRequest(optionId), eventId, componentId, liveStreamId, pollId)
                    .singleOrError();
        } else {
            return service.voteComponentPoll(new VotePollRequest(optionId), eventId, componentId, pollId)
                    .singleOrError();
        }
    }

    private static SingleSource<PollResponse> _lambda$submitPollAnswer$281(CarbonObjectDocument<PollJsonApi> wrapper) throws Throwable {
        return Single.just(new PollResponse(Poll.fromJsonApi(wrapper.get())));
    }

    /**
     * The realtime references are removed before the disposables and the watched event id are
     * cleared. The emitter completes only after all three steps have run.
     */
    private void _lambda$unsubscribeFromEvent$7(long eventId, CompletableEmitter emitter) throws Throwable {
        RealTimeManager.removeChildEventDependentReferences(eventId);
        clearDisposableEventDependent();
        clearEventId(eventId);
        emitter.onComplete();
    }

    private Single<List<Item>> loadItemComponentCompletely(long eventId, long componentId) {
        return getUserSpecificItemExchangeList(eventId, componentId)
                .andThen(getItems(eventId, componentId));
    }

    private Single<List<LobbyBlock>> loadLobbyComponentCompletely(long eventId, long componentId) {
        return getLobbyBlocks(eventId, componentId)
                .flatMap(list -> _lambda$loadLobbyComponentCompletely$291(eventId, componentId, list));
    }

    private Single<List<Session>> loadSessionComponentCompletely(long eventId, long componentId) {
        return getUserSpecificSessionExchangeList(eventId, componentId)
                .andThen(getSessions(eventId, componentId));
    }

    private static void postBusEvent(Object event) {
        EVENT_BUS_MANAGER.post(event);
    }

    private Completable refreshItemComponent(long eventId, long componentId) {
        return RealmInteractorImpl.continueWithRealmTransaction(getRefreshItemComponentAsyncSetter(componentId))
                .andThen(loadItemComponentCompletely(eventId, componentId)
                        .ignoreElement());
    }

    private Completable refreshSessionComponent(long eventId, long componentId) {
        return RealmInteractorImpl.continueWithRealmTransaction(getRefreshSessionComponentAsyncSetter(componentId))
                .andThen(loadSessionComponentCompletely(eventId, componentId)
                        .ignoreElement());
    }

    private synchronized void removeComponentAttendees(Realm realm, long componentId, boolean keepAttendeesOfAuthorizedUser) {
        // Attendee holders of the component are removed before the attendees themselves, all
        // within the realm passed in.
        attendeeHolderInteractor.removeWholeComponentAttendeeHolders(realm, componentId);

        RealmQuery<Attendee> query = getComponentItemsQuery(Attendee.class, realm, componentId);
        // This branch depends on getUser() returning a user, since its id is read here without a
        // null check.
        if (!keepAttendeesOfAuthorizedUser) {
            query = query.notEqualTo("user.id", getUser().getId());
        }
        RealmResults<Attendee> attendees = query.findAll();
        if (ListUtils.isNotEmpty(attendees)) {
            RealmInteractorImpl.deleteCascade(realm, attendees);
        }
    }

    private synchronized Completable removeComponentAttendeesAsync(long componentId, boolean keepAttendeesOfAuthorizedUser) {
        return RealmInteractorImpl.continueWithRealmTransaction(getRemoveComponentAttendeesAsyncSetter(componentId, keepAttendeesOfAuthorizedUser));
    }

    /**
     * Goes through the interactor of HomeActivity's controller component, not this instance, so
     * static callers can use it.
     */
    public synchronized static Completable removeComponentWithItsMembersGlobal(long componentId) {
        return HomeActivity.getHomeControllerComponent()
                .eventInteractor()
                .removeComponentWithItsMembers(componentId);
    }

    /**
     * Like removeComponentWithItsMembersGlobal, this uses the interactor held by HomeActivity's
     * controller component.
     */
    public synchronized static Completable removeEventCompletelyGlobal(long eventId) {
        return HomeActivity.getHomeControllerComponent()
                .eventInteractor()
                .removeEventCompletely(eventId);
    }

    /**
     * After this call the key always maps to a non-null set. A missing key gets an empty set, and
     * an existing set loses only this event id. This reopens willContinue for that id and key.
     */
    private synchronized <T> void removeEventId(long eventId, Class<T> key) {
        Set<Long> eventIdList = watchingEventIds.get(key);
        if (eventIdList == null) {
            eventIdList = new HashSet<>();
        } else {
            eventIdList.remove(eventId);
        }
        watchingEventIds.put(key, eventIdList);
    }

    private Single<CarbonArrayDocument<EventJsonApi>> searchJsonApi(String searchReference, String proximity, String tag) {
        return eventServiceSingle
                .flatMap(service -> _lambda$searchJsonApi$50(searchReference, proximity, tag, service));
    }

    /**
     * Synchronized like the other methods that touch per-event state, so two calls for different
     * events do not interleave their writes.
     */
    private synchronized void setReadAtFirst(long eventId) {
        Logger.debug(TAG, "setReadAtFirst() called with: eventId = [" + eventId + "]");

        User user = getUser();

        // With no user, nothing is written and the method just returns.
        if (user != null) {
            long userId = user.getId();
            // readAt is computed once, so every board written below gets the same timestamp, one
            // above getNowForChat.
            long readAt = ChatHelper.getNowForChat() + 1L;
            DatabaseReference eventDepRef = getDatabaseReferenceEventDependentEventId(eventId);
            // Each name is a child path under the unversioned event-dependent reference. A child
            // left out of this list gets no local board for this event.
            String[] componentNames = {"session_rating", "session_detail", "track", "region", "component", "attendee", "description", "social_account", "web_item", "map", "announcement", "live_stream"};

            for (String component : componentNames) {
                RealTimeManager.setUserBoardToLocal(eventDepRef.child(component), readAt, userId);
            }

            // The same children are handled under the v4 branch, and then under v5, with separate
            // name lists for each branch.
            DatabaseReference eventDepRefV4 = getDatabaseReferenceEventDependentEventId(eventId, "v4");
            String[] componentV4Names = {"post", "post_comment", "comment", "post_like", "session", "session_join", "item"};

            for (String component : componentV4Names) {
                RealTimeManager.setUserBoardToLocal(eventDepRefV4.child(component), readAt, userId);
            }

            DatabaseReference eventDepRefV5 = getDatabaseReferenceEventDependentEventId(eventId, "v5");
            String[] componentV5Names = {"banner", "block", "block_content"};

            for (String component : componentV5Names) {
                RealTimeManager.setUserBoardToLocal(eventDepRefV5.child(component), readAt, userId);
            }

            // Badge references are kept apart from the event-dependent ones, and track is the only
            // badge under v4.
            DatabaseReference eventDepRefBadge = getDatabaseReferenceEventDependentEventIdBadge(eventId);
            String[] badgeNames = {"announcement", "component", "attendee"};

            for (String component : badgeNames) {
                RealTimeManager.setUserBoardToLocal(eventDepRefBadge.child(component), readAt, userId);
            }

            DatabaseReference eventDepRefBadgeV4 = getDatabaseReferenceEventDependentEventIdBadge(eventId, "v4");
            String[] badgeV4Names = {"track"};

            for (String component : badgeV4Names) {
                RealTimeManager.setUserBoardToLocal(eventDepRefBadgeV4.child(component), readAt, userId);
            }

            // The hard refresh board is written twice: once under the root and once under this
            // user's user-dependent node.
            RealTimeManager.setUserBoardToLocal(getEventDependentHardRefreshReference(databaseReferenceRoot, eventId), readAt, userId);
            RealTimeManager.setUserBoardToLocal(getEventDependentHardRefreshReference(getDatabaseReferenceUserDependent()
                    .child(String.valueOf(userId)), eventId), readAt, userId);
        }
    }

    private void sortComponentListForFetchingOrder(List<Component> componentList) {
        if (ListUtils.isNotEmpty(componentList)) {
            // Sorts in place, so the caller's list itself is reordered.
            Collections.sort(componentList, (o1, o2) -> _lambda$sortComponentListForFetchingOrder$89(o1, o2));
        }
    }

    /**
     * Returns true only on the first call for a given event id and key, and records the id so that
     * later calls return false until removeEventId drops it. For example, willContinue(42,
     * Session.class) gives true, and a second call gives false. The check and the add run under
     * the instance lock, so two callers cannot both get true.
     */
    private synchronized <T> boolean willContinue(long eventId, Class<T> key) {
        Set<Long> eventIdList = watchingEventIds.get(key);
        if (eventIdList == null) {
            eventIdList = new HashSet<>();
        }
        if (eventIdList.contains(eventId)) {
            return false;
        } else {
            eventIdList.add(eventId);
            watchingEventIds.put(key, eventIdList);
            return true;
        }
    }

    @Override
    public Single<Question> askQuestion(String question, boolean allowAttribution, long eventId, long componentId, @Nullable Long parentQuestion, @Nullable Long sessionId) {
        return eventServiceSingle
                .flatMap(service -> _lambda$askQuestion$272(question, allowAttribution, parentQuestion, eventId, componentId, sessionId, service))
                .flatMap(wrapper -> _lambda$askQuestion$273(wrapper));
    }

    @Override
    public Single<String> checkAppVersion() {
        return eventServiceSingle
                .flatMap(service -> _lambda$checkAppVersion$229(service))
                .flatMap(wrapper -> _lambda$checkAppVersion$230(wrapper))
                .flatMap(api -> _lambda$checkAppVersion$231(api))
                .onErrorResumeNext(t -> _lambda$checkAppVersion$232(t));
    }

    @Override
    public synchronized Single<Pair<Boolean, Event>> checkBadgeUpdate(long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        Logger.debug(TAG, "checkBadgeUpdate() called with: eventId = [" + eventId + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");
        // When offline, no badge reference is read and the result is (false, null).
        if (!NetworkUtil.isNetworkAvailable()) {
            return (Single.just(new Pair<>(false, null)));
        } else {
            List<Single<Boolean>> badgeUpdatableList = new ArrayList<>();

            DatabaseReference eventDepRefBadge = getDatabaseReferenceEventDependentEventIdBadge(eventId);
            // Four badge sources are checked. Only the attendee check receives the progress
            // setter.
            badgeUpdatableList.add(executeBadgeUpdate(getDatabaseReferenceEventDependentEventIdBadge(eventId, "v4"), "track"));
            badgeUpdatableList.add(executeBadgeUpdate(eventDepRefBadge, "announcement"));
            badgeUpdatableList.add(executeBadgeUpdate(eventDepRefBadge, "component"));
            badgeUpdatableList.add(executeBadgeUpdate(eventDepRefBadge, "attendee", eventProgressOnAsyncSetter));

            // Single-element and per-badge arrays let the lambdas below change shared state that a
            // plain local could not hold. badgesAreCompleted has one flag for each entry of
            // badgeUpdatableList, so its length has to follow that list.
            int[] isUpdatableArray = new int[1];
            Arrays.fill(isUpdatableArray, 0);
            boolean[] badgesAreCompleted = new boolean[badgeUpdatableList.size()];
            Arrays.fill(badgesAreCompleted, false);

            return Single.concat(badgeUpdatableList)
                    .doOnNext(isUpdatable -> _lambda$checkBadgeUpdate$240(badgesAreCompleted, isUpdatableArray, isUpdatable))
                    .lastOrError()
                    .flatMap(isUpdatable -> _lambda$checkBadgeUpdate$243(badgesAreCompleted, eventId, isUpdatable));
        }
    }

    @Override
    public Completable checkHasCommunity() {
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(this::hasCommunity)
                .flatMapCompletable(isCommunityAvailable -> _lambda$checkHasCommunity$46(isCommunityAvailable));
    }

    @Override
    public Completable contactPlanner(long eventId, String email) {
        // The planner request carries only the email; the event id goes to the service call
        // separately.
        ContactPlannerRequest request = new ContactPlannerRequest();
        request.setEmail(email);

        return eventServiceSingle
                .flatMap(service -> _lambda$contactPlanner$61(eventId, request, service))
                .ignoreElement();
    }

    @Override
    public Single<List<Item>> fetchItemList(long eventId, Set<Long> itemIdList) {
        return getWholeUnknownItemListJsonApi(eventId, EventHelper.prepareUnknownIds(itemIdList))
                .flatMap(this::handleItemListResponse);
    }

    @Override
    public Single<List<Session>> fetchSessionList(long eventId, Set<Long> itemIdList) {
        return getWholeUnknownSessionListJsonApi(eventId, EventHelper.prepareUnknownIds(itemIdList))
                .flatMap(this::handleSessionListResponse);
    }

    @Override
    public RealmQuery<Component> getAgendaComponentsQuery(Realm realm, long eventId, boolean isAuthorized) {
        // Agenda components are the components of the event with typeId 2.
        return getComponentsQuery(realm, eventId, isAuthorized)
                .equalTo("typeId", 2);
    }

    @Override
    public Single<RealmQuery<Component>> getAgendaComponentsQueryAsync(Realm realm, long eventId, boolean isAuthorized) {
        return Single.create(emitter -> _lambda$getAgendaComponentsQueryAsync$142(realm, eventId, isAuthorized, emitter));
    }

    @Override
    public Single<Announcement> getAnnouncement(long eventId, long componentId, long id) {
        return eventServiceSingle
                .flatMap(service -> _lambda$getAnnouncement$170(eventId, componentId, id, service))
                .flatMap(document -> _lambda$getAnnouncement$171(document));
    }

    @Override
    public Single<List<Announcement>> getAnnouncements(long eventId, long componentId) {
        return eventServiceSingle
                .flatMap(service -> _lambda$getAnnouncements$167(eventId, componentId, service))
                .flatMap(document -> _lambda$getAnnouncements$168(document))
                .flatMap(announcements -> _lambda$getAnnouncements$169(eventId, announcements));
    }

    @Override
    public Single<Attendee> getAttendee(long eventId, long attendeeId) {
        return eventServiceSingle
                .flatMap(service -> _lambda$getAttendee$160(eventId, attendeeId, service))
                .flatMap(document -> _lambda$getAttendee$161(eventId, attendeeId, document))
                .flatMap(attendee -> _lambda$getAttendee$162(attendee))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    public Single<Banner> getBanner(long eventId, long componentId) {
        return eventServiceSingle
                .flatMap(service -> _lambda$getBanner$289(eventId, componentId, service))
                .flatMap(document -> _lambda$getBanner$290(eventId, componentId, document))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<RealmResults<Event>> getCommunityList(Realm realm) {
        return getCommunityQuery(realm)
                .flatMap(query -> _lambda$getCommunityList$29(query));
    }

    @Override
    public Single<Component> getComponent(long eventId, long id) {
        return eventServiceSingle
                .flatMap(service -> _lambda$getComponent$105(eventId, id, service))
                .flatMap(wrapper -> _lambda$getComponent$106(wrapper));
    }

    @Override
    public Single<RealmResults<Announcement>> getComponentAnnouncements(Realm realm, long componentId) {
        return Single.create(emitter -> _lambda$getComponentAnnouncements$172(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Attendee>> getComponentAttendees(Realm realm, long componentId) {
        return Single.create(emitter -> _lambda$getComponentAttendees$163(realm, componentId, emitter));
    }

    @Override
    public Single<ArrayList<Attendee>> getComponentAttendeesCopy(long componentId) {
        return RealmInteractorImpl.getCopyOfRealmNeededList(getComponentAttendeesAsyncGetter(componentId));
    }

    @Override
    public Single<RealmResults<Item>> getComponentItems(Realm realm, long componentId) {
        return Single.create(emitter -> _lambda$getComponentItems$194(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<LiveStream>> getComponentLiveStreamList(Realm realm, long componentId) {
        return Single.create(emitter -> _lambda$getComponentLiveStreamList$226(realm, componentId, emitter));
    }

    @Override
    public Single<List<Map>> getComponentMaps(Realm realm, long componentId) {
        return Single.create(emitter -> _lambda$getComponentMaps$213(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Region>> getComponentRegions(Realm realm, long componentId) {
        return Single.create(emitter -> _lambda$getComponentRegions$218(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Session>> getComponentSessions(Realm realm, long componentId) {
        return Single.create(emitter -> _lambda$getComponentSessions$134(realm, componentId, emitter));
    }

    @Override
    public Single<ArrayList<Session>> getComponentSessionsCopy(long componentId) {
        return RealmInteractorImpl.getCopyOfRealmNeededList(getComponentSessionsAsyncGetter(componentId))
                .map(sessionList -> new ArrayList<>(SessionHelper.updateSessionListFromRealm(sessionList)));
    }

    @Override
    public Single<RealmResults<SocialAccount>> getComponentSocialAccountList(Realm realm, long componentId) {
        return Single.create(emitter -> _lambda$getComponentSocialAccountList$179(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Track>> getComponentTracks(Realm realm, long componentId) {
        return Single.create(emitter -> _lambda$getComponentTracks$197(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<WebItem>> getComponentWebItems(Realm realm, long componentId) {
        return Single.create(emitter -> _lambda$getComponentWebItems$221(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Event>> getCurrentAndUpcomingEventList(Realm realm) {
        return getCurrentAndUpcomingEventQuery(realm)
                .flatMap(query -> _lambda$getCurrentAndUpcomingEventList$32(query));
    }

    @Override
    public Single<RealmResults<Badge>> getEventBadges(Realm realm, long eventId) {
        return Single.create(emitter -> _lambda$getEventBadges$198(realm, eventId, emitter));
    }

    @Override
    public Single<Event> getEventDetail(long eventId) {
        return eventServiceSingle
                .flatMap(service -> _lambda$getEventDetail$108(eventId, service))
                .flatMap(document -> _lambda$getEventDetail$109(eventId, document))
                .flatMap(event -> _lambda$getEventDetail$110(event))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .flatMap(event -> _lambda$getEventDetail$112(event))
                .onErrorResumeNext(t -> _lambda$getEventDetail$113(eventId, t))
                .flatMap(event -> _lambda$getEventDetail$114(event));
    }

    @Override
    public Single<Description> getEventOverview(Event event) {
        return eventServiceSingle
                .flatMap(service -> _lambda$getEventOverview$55(event, service))
                .flatMap(document -> _lambda$getEventOverview$56(document))
                .flatMap(api -> _lambda$getEventOverview$57(api))
                .flatMap(description -> _lambda$getEventOverview$59(event, description))
                .onErrorResumeNext(t -> _lambda$getEventOverview$60(event, t));
    }

    @Override
    public RealmQuery<Session> getEventSessionsOfTimeframeQuery(Realm realm, long eventId, boolean isAuthorized, long start, long end) {
        // The agenda components are loaded with findAll first, and the sessions in the timeframe
        // are then limited to those components.
        return filterByComponentId(getAgendaComponentsQuery(realm, eventId, isAuthorized)
                .findAll(), getSessionsOfTimeframeQuery(realm, start, end));
    }

    @Override
    public Single<Component> getFirstAgendaComponent(Realm realm, long eventId) {
        // Always queries with isAuthorized false, whatever the caller's state.
        return getAgendaComponentsQueryAsync(realm, eventId, false)
                .flatMap(query -> _lambda$getFirstAgendaComponent$141(query));
    }

    @Override
    public RealmQuery<Session> getFirstEventSessionAfterTimestampQuery(Realm realm, long eventId, boolean isAuthorized, long startTimestamp) {
        // Uses the same agenda-component filter as getEventSessionsOfTimeframeQuery, applied to
        // sessions after startTimestamp.
        return filterByComponentId(getAgendaComponentsQuery(realm, eventId, isAuthorized)
                .findAll(), getEventSessionsAfterTimestampQuery(realm, startTimestamp));
    }

    @Override
    public Single<Item> getItem(long id, long updatedAt, long eventId) {
        // eventId is used again in the second step, not only in the request. The result is stored
        // through copyToRealmOrUpdateAsync, like getSession and getLiveStream and unlike getMap or
        // getRegion.
        return eventServiceSingle.flatMap(eventService -> _lambda$getItem$187(id, updatedAt, eventId, eventService))
                .flatMap(document -> _lambda$getItem$188(eventId, document))
                .flatMap(item -> _lambda$getItem$189(item))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<List<Item>> getItems(long eventId, long timestamp) {
        return fetchAndPrepareItems(eventId, timestamp);
    }

    @Override
    public Single<List<Item>> getItemsDifference(long eventId, long timestamp) {
        // The first step takes no EventService. Its result reaches the second step as value,
        // together with the original eventId and timestamp, and failures from either step reach
        // the third lambda.
        return Single.fromCallable(() -> _lambda$getItemsDifference$190(eventId, timestamp))
                .flatMap(value -> _lambda$getItemsDifference$191(eventId, timestamp, value))
                .onErrorResumeNext(e -> _lambda$getItemsDifference$192(e));
    }

    @Override
    public Single<LiveStream> getLiveStream(long id, long eventId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getLiveStream$224(id, eventId, eventService))
                .flatMap(document -> _lambda$getLiveStream$225(document))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<List<LobbyBlockContent>> getLobbyBlockContents(long lobbyBlockId, long eventId, long timestamp, String objectType) {
        return fetchAndPrepareLobbyBlockContents(lobbyBlockId, eventId, timestamp, objectType);
    }

    @Override
    public Single<List<LobbyBlockContent>> getLobbyBlockContentsDifference(long lobbyBlockId, long eventId, long timestamp, String objectType) {
        // objectType is not passed to the first step; it is used only in the second step, together
        // with that step's value.
        return Single.fromCallable(() -> _lambda$getLobbyBlockContentsDifference$302(lobbyBlockId, eventId, timestamp))
                .flatMap(value -> _lambda$getLobbyBlockContentsDifference$303(lobbyBlockId, eventId, timestamp, objectType, value))
                .onErrorResumeNext(e -> _lambda$getLobbyBlockContentsDifference$304(e));
    }

    @Override
    public Single<List<LobbyBlock>> getLobbyBlocks(long pageId, long eventId) {
        return fetchAndPrepareLobbyBlocks(pageId, eventId);
    }

    @Override
    public Single<List<LobbyBlock>> getLobbyBlocksDifference(long pageId, long eventId) {
        // Same shape as getItemsDifference: a first step without the service, then a second step
        // that receives its value along with pageId and eventId.
        return Single.fromCallable(() -> _lambda$getLobbyBlocksDifference$294(pageId, eventId))
                .flatMap(value -> _lambda$getLobbyBlocksDifference$295(pageId, eventId, value))
                .onErrorResumeNext(e -> _lambda$getLobbyBlocksDifference$296(e));
    }

    @Override
    public Single<Map> getMap(long id, long eventId, long updatedAt) {
        // Unlike getMaps, the single map is returned without the copyToRealmOrUpdateAsync step.
        return eventServiceSingle.flatMap(eventService -> _lambda$getMap$211(id, eventId, updatedAt, eventService))
                .flatMap(document -> _lambda$getMap$212(document));
    }

    @Override
    public Single<List<Map>> getMaps(long eventId, long updatedAt) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getMaps$209(eventId, updatedAt, eventService))
                .flatMap(document -> _lambda$getMaps$210(document))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<Attendee> getMyAttendee(long eventId, long userId) {
        // userId is used only after the response arrives. eventId also reaches the error lambda,
        // so failures are handled per event.
        return eventServiceSingle.flatMap(eventService -> _lambda$getMyAttendee$155(eventId, eventService))
                .flatMap(document -> _lambda$getMyAttendee$156(eventId, userId, document))
                .flatMap(attendee -> _lambda$getMyAttendee$157(attendee))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .onErrorResumeNext(e -> _lambda$getMyAttendee$158(eventId, e));
    }

    @Override
    public Single<RealmResults<Event>> getPastEventList(Realm realm) {
        // getPastEventList and hasPastEvent both start from getPastEventQuery, so they agree on
        // which events count as past.
        return getPastEventQuery(realm)
                .flatMap(query -> _lambda$getPastEventList$35(query));
    }

    @Override
    public Single<PollResponse> getPoll(long id, long eventId, Long audienceViewCommunityId, Long eventFilterId, long componentId) {
        // The boxed Long ids are passed through unchanged, so a null audienceViewCommunityId or
        // eventFilterId reaches the request lambda as null.
        return eventServiceSingle.flatMap(eventService -> _lambda$getPoll$276(audienceViewCommunityId, id, eventId, componentId, eventFilterId, eventService))
                .flatMap(document -> _lambda$getPoll$277(document));
    }

    @Override
    public Single<PollAnswersResponse> getPollAnswers(long id, long eventId, Long audienceViewCommunityId, Long eventFilterId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getPollAnswers$278(audienceViewCommunityId, id, eventId, eventFilterId, eventService))
                .flatMap(document -> _lambda$getPollAnswers$279(document));
    }

    @Override
    public Single<PollListResponse> getPollList(long eventId, long updatedAt, Long audienceViewCommunityId, Long eventFilterId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getPollList$274(audienceViewCommunityId, eventId, updatedAt, eventFilterId, eventService))
                .flatMap(document -> _lambda$getPollList$275(document));
    }

    @Override
    public Single<Post> getPost(long id, long componentId, long userId) {
        // The response goes through WallHelper.handlePostJsonApi before the id is applied. userId
        // also reaches the error lambda.
        return eventServiceSingle.flatMap(eventService -> _lambda$getPost$205(id, componentId, userId, eventService))
                .flatMap(WallHelper::handlePostJsonApi)
                .flatMap(post -> _lambda$getPost$206(id, post))
                .onErrorResumeNext(e -> _lambda$getPost$207(userId, e));
    }

    @Override
    public Single<PaginationHolder<List<Post>>> getPostList(String url, long offset, long componentId) {
        // offset and componentId are used both to fetch the page and again when the page is turned
        // into the holder.
        return getWallPostListJsonApiPage(url, offset, componentId)
                .flatMap(document -> _lambda$getPostList$202(document))
                .flatMap(postListHolder -> _lambda$getPostList$204(offset, componentId, postListHolder));
    }

    @Override
    public Single<QuestionAndAnswer[]> getQaItem(long id, long eventId, @Nullable Long audienceViewCommunityId, @Nullable Long eventFilterId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getQaItem$262(audienceViewCommunityId, id, eventId, eventFilterId, eventService))
                .flatMap(document -> _lambda$getQaItem$263(document));

    }

    @Override
    public Single<Question[]> getQaQuestion(long id, long eventId, @Nullable Long audienceViewCommunityId, @Nullable Long eventFilterId,
                                            long parentComponentId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getQaQuestion$270(audienceViewCommunityId, id, eventId, parentComponentId, eventFilterId, eventService))
                .flatMap(document -> _lambda$getQaQuestion$271(document));
    }

    @Override
    public Single<QrItem> getQrItem(long id, long updatedAt) {
        // id and updatedAt reach the result step too, not only the request.
        return eventServiceSingle.flatMap(eventService -> _lambda$getQrItem$222(id, updatedAt, eventService))
                .flatMap(document -> _lambda$getQrItem$223(id, updatedAt, document));
    }

    @Override
    @Deprecated
    public Single<String> getReferIdentifier() {
        return eventServiceSingle.flatMap(eventService -> _lambda$getReferIdentifier$227(eventService))
                .flatMap(document -> _lambda$getReferIdentifier$228(document));
    }

    @Override
    public Single<Region> getRegion(long id, long pageId, long eventId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getRegion$216(id, pageId, eventId, eventService))
                .flatMap(document -> _lambda$getRegion$217(document));
    }

    @Override
    public Single<List<Region>> getRegions(long pageId, long eventId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getRegions$214(pageId, eventId, eventService))
                .flatMap(document -> _lambda$getRegions$215(document));
    }

    @Override
    public Single<String> getRoomId(String latitude, String longitude) {
        // The request is built once, when getRoomId is called, and that same instance is captured
        // by the lambda. Every run of the returned Single sends this one object.
        RoomRequest roomRequest = new RoomRequest();
        roomRequest.setLatitude(latitude);
        roomRequest.setLongitude(longitude);
        return eventServiceSingle.flatMap(eventService -> _lambda$getRoomId$233(roomRequest, eventService))
                .flatMap(document -> _lambda$getRoomId$234(document));
    }

    @Override
    public Single<Session> getSession(long id, long userId, long eventId) {
        // eventId is passed into the second step along with the response, mirroring getItem.
        return eventServiceSingle.flatMap(eventService -> _lambda$getSession$127(id, userId, eventId, eventService))
                .flatMap(document -> _lambda$getSession$128(eventId, document))
                .flatMap(session -> _lambda$getSession$129(session))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<List<Session>> getSessions(long eventId, long timestamp) {
        return fetchAndPrepareSessions(eventId, timestamp);
    }

    @Override
    public Single<List<Session>> getSessionsDifference(long eventId, long timestamp) {
        // Same shape as getItemsDifference, keyed by eventId and timestamp.
        return Single.fromCallable(() -> _lambda$getSessionsDifference$130(eventId, timestamp))
                .flatMap(value -> _lambda$getSessionsDifference$131(eventId, timestamp, value))
                .onErrorResumeNext(e -> _lambda$getSessionsDifference$132(e));
    }

    @Override
    public Single<SocialAccount> getSocialAccount(long id, long eventId, long updatedAt) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getSocialAccount$177(id, eventId, updatedAt, eventService))
                .flatMap(document -> _lambda$getSocialAccount$178(document));
    }

    @Override
    public Single<List<SocialAccount>> getSocialAccounts(long eventId, long updatedAt) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getSocialAccounts$175(eventId, updatedAt, eventService))
                .flatMap(document -> _lambda$getSocialAccounts$176(document));
    }

    @Override
    public Single<StreamInfoJsonApi> getStreamInfo(long id, String companyId, long eventId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getStreamInfo$258(id, companyId, eventId, eventService))
                .flatMap(document -> _lambda$getStreamInfo$259(document));
    }

    @Override
    public Single<StreamSseTokenJsonApi> getStreamSseToken(long id, String companyId, long eventId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getStreamSseToken$260(id, companyId, eventId, eventService))
                .flatMap(document -> _lambda$getStreamSseToken$261(document));
    }

    @Override
    @Deprecated
    public Single<Track> getTrack(long id, long componentId, long colorPrimary) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getTrack$117(id, componentId, colorPrimary, eventService))
                .flatMap(document -> _lambda$getTrack$118(document));
    }

    @Override
    @Deprecated
    public Single<List<Track>> getTracks(long eventId, long colorPrimary) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getTracks$115(eventId, colorPrimary, eventService))
                .flatMap(document -> _lambda$getTracks$116(document));
    }

    @Override
    public Completable getUserSpecificSessionExchangeList(long eventId, long userId) {
        // The chain is turned into a Completable, so callers get no value, only completion or the
        // error handled by the last lambda.
        return eventServiceSingle.flatMap(eventService -> _lambda$getUserSpecificSessionExchangeList$68(eventId, userId, eventService))
                .flatMap(document -> _lambda$getUserSpecificSessionExchangeList$69(document)).ignoreElement()
                .onErrorResumeNext(e -> _lambda$getUserSpecificSessionExchangeList$70(e));
    }

    @Override
    public Single<VideoRoomResponse> getVideoRoom(long videoId, long pageId, long componentId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getVideoRoom$284(videoId, pageId, componentId, eventService)
        ).flatMap(document -> _lambda$getVideoRoom$285(document));
    }

    @Override
    public Single<ArrayList<VideoRoom>> getVideoRoomList(long pageId, long componentId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getVideoRoomList$282(pageId, componentId, eventService)
        ).flatMap(document -> _lambda$getVideoRoomList$283(document));


    }

    @Override
    public Single<List<Question>> getWaitingQaList(long id, long eventId, @Nullable Long audienceViewCommunityId,
                                                   @Nullable Long eventFilterId) {
        // This chain starts without eventServiceSingle, so its first step receives no EventService
        // argument.
        return Single.fromCallable(() -> _lambda$getWaitingQaList$267(audienceViewCommunityId, id, eventId, eventFilterId))
                .flatMap(s -> _lambda$getWaitingQaList$268(s))
                .flatMap(questionList -> _lambda$getWaitingQaList$269(questionList));
    }

    @Override
    public Single<WebItem> getWebItem(long id, long eventId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getWebItem$219(id, eventId, eventService))
                .flatMap(document -> _lambda$getWebItem$220(document));
    }

    @Subscribe
    protected synchronized void handleClearSessionEvent(ClearSessionEvent clearSessionEvent) {
        Logger.debug(TAG, "handleClearSessionEvent() called with: clearSessionEvent = [" + clearSessionEvent + "]");
        // This handler makes only this single call. It does not clear the disposables or event ids
        // that handleRemoveChangeListenerEvent clears.
        EVENT_BUS_MANAGER.unregister(this);
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        // These three clears run as one block under the instance lock, so no subscribeToEvent or
        // unsubscribeFromEvent call can run between them.
        clearDisposableEventDependent();
        clearDisposableGlobalUpdate();
        clearEventIds();
    }

    @Override
    public Single<Boolean> hasCommunity(Realm realm) {
        // The caller supplies and owns the Realm. The query is built against that instance.
        return getCommunityQuery(realm)
                .flatMap(query -> _lambda$hasCommunity$30(query))
                .map(result -> _lambda$hasCommunity$31(result));
    }

    @Override
    public Single<Boolean> hasCurrentAndUpcomingEvent(Realm realm) {
        return getCurrentAndUpcomingEventQuery(realm)
                .flatMap(query -> _lambda$hasCurrentAndUpcomingEvent$33(query))
                .map(result -> _lambda$hasCurrentAndUpcomingEvent$34(result));
    }

    @Override
    public Single<Boolean> hasPastEvent(Realm realm) {
        return getPastEventQuery(realm)
                .flatMap(query -> _lambda$hasPastEvent$36(query))
                .map(result -> _lambda$hasPastEvent$37(result));
    }

    @Override
    public Single<User> joinEvent(Event event, String eventCode) {
        // The original event is used again after the response, together with the returned user.
        return eventServiceSingle.flatMap(eventService -> _lambda$joinEvent$62(eventCode, event, eventService))
                .flatMap(document -> _lambda$joinEvent$63(document))
                .flatMap(user -> _lambda$joinEvent$64(event, user))
                .flatMap(user -> _lambda$joinEvent$66(user));
    }

    @Override
    public Completable preCheckAccessCodeDialog() {
        // Both pre-check dialogs end in handleAccessAttemptResponse, so they interpret the
        // response the same way.
        return eventServiceSingle.flatMap(eventService -> _lambda$preCheckAccessCodeDialog$51(eventService))
                .flatMapCompletable(this::handleAccessAttemptResponse);
    }

    @Override
    public Completable preCheckEventCodeDialog(long eventId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$preCheckEventCodeDialog$52(eventId, eventService))
                .flatMapCompletable(this::handleAccessAttemptResponse);
    }

    @Override
    public synchronized Completable removeComponentMembers(long componentId) {
        Logger.debug(TAG, "removeComponentMembers() called with: componentId = [" + componentId + "]");
        return RealmInteractorImpl.continueWithRealmTransaction(getRemoveComponentMembersAsyncSetter(componentId));
    }

    @Override
    public synchronized Completable removeComponentWithItsMembers(long componentId) {
        Logger.debug(TAG, "removeComponentWithItsMembers() called with: componentId = [" + componentId + "]");
        // Members are removed first, in a transaction of their own, and the component delete is a
        // separate transaction chained after it. Calling the synchronized removeComponentMembers
        // from here cannot deadlock because Java monitors are reentrant.
        return removeComponentMembers(componentId)
                .andThen(RealmInteractorImpl.continueWithRealmTransaction(getDeleteComponentAsyncSetter(componentId)));
    }

    @Override
    public Single<PaginationHolder<List<Event>>> search(@Nullable String category, String searchText, String nextPageUrl) {
        // The category is appended only when TextUtilsFrame.isNotEmpty(category) is true; otherwise the
        // bare search path is used. The text is joined with no separator, so "v5/events/search"
        // plus "/music" gives "v5/events/search/music".
        return searchJsonApi("v5/events/search"
                        + (!TextUtilsFrame.isNotEmpty(category) ? "" : category),
                searchText,
                nextPageUrl)
                .flatMap(document -> _lambda$search$49(document));
    }

    @Override
    public Single<Event> searchWithAccessCode(String accessCode) {
        return eventServiceSingle.flatMap(eventService -> _lambda$searchWithAccessCode$53(accessCode, eventService))
                .flatMap(document -> _lambda$searchWithAccessCode$54(document));
    }

    @Override
    public Single<WatcherResponse> sendStreamWatcher(long id, String companyId, long eventId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$sendStreamWatcher$255(id, companyId, eventId, eventService))
                .flatMap(document -> _lambda$sendStreamWatcher$256(document))
                .onErrorResumeNext(e -> _lambda$sendStreamWatcher$257(e));
    }

    @Override
    public Single<PollResponse> submitPollAnswer(long eventId, long id, Long audienceViewCommunityId, Long eventFilterId, Long agendaId, Long answerId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$submitPollAnswer$280(audienceViewCommunityId, answerId, eventId, id, agendaId, eventFilterId, eventService))
                .flatMap(document -> _lambda$submitPollAnswer$281(document));
    }

    @Override
    public synchronized Completable subscribeToEvent(long eventId) {
        Logger.debug(TAG, "subscribeToEvent() called with: evenId = [" + eventId + "]");
        // Only assembling this chain happens under the instance lock.
        return addEventDependentChangeListenersAsync(eventId, false).ignoreElement();
    }

    @Override
    public synchronized Completable unsubscribeFromEvent(long eventId) {
        Logger.debug(TAG, "unsubscribeFromEvent() called with: eventId = [" + eventId + "]");
        // The unsubscribe work is inside the emitter lambda rather than in the method body, so the
        // lock here covers only creating the Completable.
        return Completable.create(emitter -> _lambda$unsubscribeFromEvent$7(eventId, emitter));
    }
}
