package com.zalviren.carbon.provider.network.interactor.event;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.CommentedPostIds;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WallUserSpecificJsonApi;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.EventService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import java.util.Arrays;
import java.util.List;

public class EventInteractorImpl implements EventInteractor {
    /**
     * Not static, so getClass() gives the runtime class, and a subclass logs under its own simple
     * name.
     */
    protected final String TAG = getClass().getSimpleName();

    private final Single<EventService> eventServiceSingle;
    private final AttendeeHolderInteractor attendeeHolderInteractor;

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
                    Logger.m(TAG, "removeComponentMembers: component is null with id: " +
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
                        if (ListUtils.m(results)) {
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
                        if (ListUtils.m(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        final RealmQuery<Session> scheduleQuery =
                                getComponentItemsQuery(Session.class, realm,id);
                        RealmResults<Session> scheduleResults = scheduleQuery.findAll();
                        if (ListUtils.m(scheduleResults)) {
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
                        if (ListUtils.m(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    case 5: {
                        final RealmQuery<SocialAccount> itemQuery =
                                getComponentItemsQuery(SocialAccount.class, realm,id);
                        RealmResults<SocialAccount> results = itemQuery.findAll();
                        if (ListUtils.m(results)) {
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
                        if (ListUtils.m(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        final RealmQuery<Item> itemQuery2 =
                                getComponentItemsQuery(Item.class, realm,id);
                        RealmResults<Item> results2 = itemQuery2.findAll();
                        if (ListUtils.m(results2)) {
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
                        if (ListUtils.m(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        List attendeeResults =
                                AttendeeHelper.getComponentMiniAttendeeListFromRealm(realm, id);
                        if (ListUtils.m(attendeeResults)) {
                            RealmInteractorImpl.deleteCascade(realm, attendeeResults);
                        }
                        break;
                    }

                    case 9: {
                        final RealmQuery<WebItem> itemQuery =
                                getComponentItemsQuery(WebItem.class, realm,id);
                        RealmResults<WebItem> results = itemQuery.findAll();
                        if (ListUtils.m(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    case 10: {
                        final RealmQuery<Map> itemQuery =
                                getComponentItemsQuery(Map.class, realm,id);
                        RealmResults<Map> results = itemQuery.findAll();
                        if (ListUtils.m(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    case 11: {
                        final RealmQuery<Region> itemQuery =
                                getComponentItemsQuery(Region.class, realm,id);
                        RealmResults<Region> results = itemQuery.findAll();
                        if (ListUtils.m(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    case 15: {
                        final RealmQuery<LiveStream> itemQuery =
                                getComponentItemsQuery(LiveStream.class, realm,id);
                        RealmResults<LiveStream> results = itemQuery.findAll();
                        if (ListUtils.m(results)) {
                            RealmInteractorImpl.deleteCascade(realm, results);
                        }
                        break;
                    }

                    case 13: {
                        final RealmQuery<QrItem> itemQuery =
                                getComponentItemsQuery(QrItem.class, realm,id);
                        RealmResults<QrItem> results = itemQuery.findAll();
                        if (ListUtils.m(results)) {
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
                    if (ListUtils.j(reportedMainIds)) {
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
                    if (ListUtils.j(likedMainIds)) {
                        LikedPostIds storedLikedPostIds = WallHelper.getInteractedPostHolder(realm, LikedPostIds.class, eventId);
                        if (storedLikedPostIds == null) {
                            storedLikedPostIds = new LikedPostIds(eventId);
                        }
                        storedLikedPostIds.addInteractedPostIdList(likedMainIds);
                        RealmInteractorImpl.copyToRealmOrUpdateSync(storedLikedPostIds);
                    }

                    List<Long> commentedMainIds =
                            Arrays.asList(wallUserSpecificJsonApi.getCommentedPostIds());
                    if (ListUtils.j(commentedMainIds)) {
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
                .create(emitter -> _lambda$getWholeLobbyBlockContentListJsonApi$308(url, eventId, blockId,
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

}
