package com.zalviren.carbon.provider.network.interactor.event;
import androidx.core.util.Pair;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeHolder;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.PollAnswer;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.model.response.PollAnswersResponse;
import com.zalviren.carbon.model.response.PollListResponse;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.UserHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.EventService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class EventInteractorImpl implements EventInteractor {

    protected final String TAG = getClass().getSimpleName();

    private final RealmInteractor realmInteractor;
    private final AttendeeHolderInteractor attendeeHolderInteractor;

    /**
     * Saves the fetched description in Realm and attaches it to the stored event. If the
     * description cannot be copied into Realm, the event is left unchanged.
     */
    private SingleSource _lambda$getEventOverview$59(Event event, Description description) throws Throwable {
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
    private static SingleSource _lambda$getEventOverview$60(Event event, Throwable throwable) throws Throwable {
        // Only errors that OfflineErrorManager.a accepts get the local fallback. Any other error,
        // or a missing event or description, reaches the last line with the original throwable.
        if (OfflineErrorManager.a(throwable)) {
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

    private static SingleSource _lambda$getEventSessions$135(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource _lambda$getEventSessionsCopy$136(Realm realm, RealmResults results) throws Throwable {
        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, results));
    }

    private SingleSource _lambda$getEventSessionsOfTimeframe$138(boolean ascending, Integer limit, RealmQuery query)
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

    private static SingleSource _lambda$getEvents$41(List eventJsonList) throws Throwable {
        return Single.just(Event.fromJsonApi(eventJsonList));
    }

    private static SingleSource _lambda$getEvents$42(ArrayList events) throws Throwable {
        return Single.just(EventHelper.updateMidiEventListFromRealm(events));
    }

    private SingleSource _lambda$getEvents$43(List events) throws Throwable {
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
     * OfflineErrorManager.a. Otherwise the original error is passed on.
     */
    private static SingleSource _lambda$getEvents$44(boolean fallbackToLocal, Throwable throwable) throws Throwable {
        if (fallbackToLocal && OfflineErrorManager.a(throwable)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults realmEventList = RealmInteractorImpl.getLastResult(realm, Event.class);
                // Both the stored results and their copies are checked with ListUtils.m before the
                // copies are used.
                if (ListUtils.m(realmEventList)) {
                    ArrayList newEventList = RealmInteractorImpl.copyArrayListProperties(realm, realmEventList);
                    if (ListUtils.m(newEventList)) {
                        return Single.just(newEventList);
                    }
                }
            }
        }
        return Single.error(throwable);
    }

    private SingleSource _lambda$getFeaturedEvents$21(List events) throws Throwable {
        Logger.a(TAG, "flatMap events to realm called");
        RealmList eventsToAdd = new RealmList<>();
        eventsToAdd.addAll(events);
        // Featured events are stored as a single RealmFeaturedEvents holder. The fallback below
        // reads the last stored one.
        return realmInteractor.loadFeaturedEvents(new RealmFeaturedEvents(eventsToAdd)).andThen(Single.just(events));
    }

    private SingleSource _lambda$getFeaturedEvents$22(Throwable throwable) throws Throwable {
        Logger.a(TAG, "apply() called with: throwable = [" + throwable + "]");
        // Unlike the other fallbacks here, an IllegalStateException also leads to the stored
        // featured events.
        if (OfflineErrorManager.a(throwable) || throwable instanceof IllegalStateException) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmFeaturedEvents featuredEvents = RealmInteractorImpl.getLastObject(realm,
                        RealmFeaturedEvents.class);
                if (featuredEvents != null) {
                    List events = featuredEvents.getEvents();
                    if (events != null) {
                        ArrayList copies = RealmInteractorImpl.copyArrayListProperties(realm, events);
                        if (ListUtils.m(copies)) {
                            return Single.just(copies);
                        }
                    }
                }
            }
        }
        return Single.error(throwable);
    }

    private static SingleSource _lambda$getFeaturedEventsSingle$23(EventService service) throws Throwable {
        return service.getFeaturedEvents().singleOrError();
    }

    private static SingleSource _lambda$getFeaturedEventsSingle$24(CarbonArrayDocument document) throws Throwable {
        return Single.just(Event.fromJsonApi(document));
    }

    private static SingleSource _lambda$getFirstAgendaComponent$141(RealmQuery query) throws Throwable {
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

    private static SingleSource _lambda$getItem$187(long eventId, long componentId, long itemId, EventService service)
            throws Throwable {
        return service.getItemJsonApi(eventId, componentId, itemId).singleOrError();
    }

    private static SingleSource _lambda$getItem$188(long itemId, CarbonObjectDocument document) throws Throwable {
        // A null mapped item becomes a NullPointerException error that carries the requested id.
        Item item = Item.fromJsonApi((ItemJsonApi) document.get());
        if (item != null) {
            return Single.just(item);
        }
        return Single.error(new NullPointerException("Could not fetch item by id: " + itemId));
    }

    private static SingleSource _lambda$getItem$189(Item item) throws Throwable {
        return Single.just(ListItemHelper.updateItemFromRealm(item));
    }

    private static SingleSource _lambda$getItemListJsonApiPage$180(String url, EventService service) throws Throwable {
        return service.getItemListJsonApi(url).singleOrError();
    }

    private static Long _lambda$getItemsDifference$190(long eventId, long componentId) throws Exception {
        // Without a stored UserBoard timestamp for this component, 0 is passed on to
        // fetchAndPrepareItems.
        UserBoard userBoard = EventHelper.getTimestampForComponent("item", eventId, componentId);
        return userBoard != null ? userBoard.getTimestamp() : 0L;
    }

    private SingleSource _lambda$getItemsDifference$191(long eventId, long componentId, Long timestamp)
            throws Throwable {
        return fetchAndPrepareItems(eventId, componentId, timestamp.longValue());
    }

    /**
     * Any error here ends as an empty item list. The failure shows up only in the log.
     */
    private SingleSource _lambda$getItemsDifference$192(Throwable throwable) throws Throwable {
        Logger.e(TAG, "getItemsDifference: ", throwable);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource _lambda$getLiveStream$224(long eventId, long liveStreamId, EventService service)
            throws Throwable {
        return service.getLiveStreamJsonApi(eventId, liveStreamId).singleOrError();
    }

    private static SingleSource _lambda$getLiveStream$225(CarbonObjectDocument document) throws Throwable {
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

    private static SingleSource _lambda$getLobbyBlockContentListJsonApiPage$311(String url, EventService service)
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

    private SingleSource _lambda$getLobbyBlockContentsDifference$303(long eventId, long componentId, long lobbyBlockId,
            String key, Long timestamp) throws Throwable {
        return fetchAndPrepareLobbyBlockContents(eventId, componentId, lobbyBlockId, key, timestamp.longValue());
    }

    /**
     * Any error here ends as an empty list. The log tag reads getLobbyBlocksDifference even though
     * this handles block contents.
     */
    private SingleSource _lambda$getLobbyBlockContentsDifference$304(Throwable throwable) throws Throwable {
        Logger.e(TAG, "getLobbyBlocksDifference: ", throwable);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource _lambda$getLobbyBlockListJsonApiPage$301(String url, EventService service)
            throws Throwable {
        return service.getLobbyBlocks(url).singleOrError();
    }

    private static Long _lambda$getLobbyBlocksDifference$294(long eventId, long componentId) throws Exception {
        // Lobby blocks use a component-level "lobby" timestamp, falling back to 0 when none is
        // stored.
        UserBoard userBoard = EventHelper.getTimestampForComponent("lobby", eventId, componentId);
        return userBoard != null ? userBoard.getTimestamp() : 0L;
    }

    private SingleSource _lambda$getLobbyBlocksDifference$295(long eventId, long componentId, Long timestamp)
            throws Throwable {
        return fetchAndPrepareLobbyBlocks(eventId, componentId, timestamp.longValue());
    }

    /**
     * Any error here ends as an empty list and is only logged.
     */
    private SingleSource _lambda$getLobbyBlocksDifference$296(Throwable throwable) throws Throwable {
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

    private static SingleSource _lambda$getMap$211(long eventId, long componentId, long mapId, EventService service)
            throws Throwable {
        return service.getMap(eventId, componentId, mapId).singleOrError();
    }

    private static SingleSource _lambda$getMap$212(CarbonObjectDocument document) throws Throwable {
        // The mapped map is passed to copyToRealmOrUpdateAsync rather than returned directly.
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Map.fromJsonApi((MapJsonApi) document.get()));
    }

    private static SingleSource _lambda$getMaps$209(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getMaps(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getMaps$210(CarbonArrayDocument document) throws Throwable {
        return Single.just(Map.fromJsonApi(document));
    }

    private static SingleSource _lambda$getMyAttendee$155(long eventId, EventService service) throws Throwable {
        return service.getMyAttendeeJsonApi(eventId).singleOrError();
    }

    /**
     * eventId and componentId are used only in the error message. A null mapping becomes a
     * NullPointerException error.
     */
    private static SingleSource _lambda$getMyAttendee$156(long eventId, long componentId, CarbonObjectDocument document)
            throws Throwable {
        Attendee attendee = Attendee.fromJsonApi((AttendeeJsonApi) document.get());
        if (attendee == null) {
            return Single.error(new NullPointerException("Could not map attendee from result: eventId: " + eventId
                    + " componentId: " + componentId));
        }
        return Single.just(attendee);
    }

    private static SingleSource _lambda$getMyAttendee$157(Attendee attendee) throws Throwable {
        return Single.just(AttendeeHelper.updateAttendeeFromRealm(attendee));
    }

    /**
     * On any error, the locally stored attendee for this event is returned if there is one.
     * Otherwise the original error is passed on.
     */
    private SingleSource _lambda$getMyAttendee$158(long eventId, Throwable throwable) throws Throwable {
        Logger.e(TAG, "getMyAttendee: ", throwable);
        Attendee myEventAttendee = AttendeeHelper.getMyEventAttendee(eventId);
        if (myEventAttendee != null) {
            return Single.just(myEventAttendee);
        }
        return Single.error(throwable);
    }

    private static SingleSource _lambda$getMyEventListJsonApiPage$14(String url, EventService service)
            throws Throwable {
        return service.getMyEventListJsonApi(url).singleOrError();
    }

    private static SingleSource _lambda$getMyEvents$17(List eventJsonList) throws Throwable {
        return Single.just(Event.fromJsonApi(eventJsonList));
    }

    private static SingleSource _lambda$getMyEvents$18(ArrayList events) throws Throwable {
        return Single.just(EventHelper.updateMidiEventListFromRealm(events));
    }

    private SingleSource _lambda$getMyEvents$19(List events) throws Throwable {
        Logger.a(TAG, "flatMap events to realm called");
        RealmList eventsToAdd = new RealmList<>();
        eventsToAdd.addAll(events);
        return realmInteractor.loadMyEvents(new RealmMyEvents(eventsToAdd)).andThen(Single.just(events));
    }

    // Falls back to the stored list; if there is none, the stored list is cleared and the error passed on.
    private SingleSource _lambda$getMyEvents$20(Throwable throwable) throws Throwable {
        Logger.a(TAG, "apply() called with: throwable = [" + throwable + "]");
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmMyEvents myEvents = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class);
            if (myEvents != null) {
                List events = myEvents.getEvents();
                if (events != null) {
                    ArrayList copies = RealmInteractorImpl.copyArrayListProperties(realm, events);
                    if (ListUtils.m(copies)) {
                        return Single.just(copies);
                    }
                }
            }
        }
        return realmInteractor.loadMyEvents(new RealmMyEvents(new RealmList<Event>())).andThen(Single.error(throwable));
    }

    private static SingleSource _lambda$getPastEventList$35(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource _lambda$getPastEventQuery$28(RealmQuery query) throws Throwable {
        // Keeps events with a location whose endTime is before ChatHelper.getNowForChat(). In a
        // Realm link query over a list, one such location is enough for the event to match.
        return Single.just(query.lessThan("eventLocations.endTime", ChatHelper.getNowForChat()));
    }

    private static SingleSource _lambda$getPoll$276(Long sessionId, long eventId, long componentId, long pollId,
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

    private static SingleSource _lambda$getPoll$277(CarbonObjectDocument document) throws Throwable {
        return Single.just(new PollResponse(Poll.fromJsonApi((PollJsonApi) document.get())));
    }

    private static SingleSource _lambda$getPollAnswers$278(Long sessionId, long eventId, long componentId,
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

    private static SingleSource _lambda$getPollAnswers$279(CarbonArrayDocument document) throws Throwable {
        return Single.just(new PollAnswersResponse(new ArrayList<PollAnswer>(PollAnswer.fromJsonApi(document))));
    }

    private static SingleSource _lambda$getPollList$274(Long sessionId, long eventId, long componentId,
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

    private static SingleSource _lambda$getPollList$275(CarbonArrayDocument document) throws Throwable {
        return Single.just(new PollListResponse(new ArrayList<Poll>(Poll.fromJsonApi(document))));
    }

    private static SingleSource _lambda$getPost$205(long eventId, long componentId, long postId, EventService service)
            throws Throwable {
        return service.getPostJsonApi(eventId, componentId, postId).singleOrError();
    }

    private static SingleSource _lambda$getPost$206(long id, Post post) throws Throwable {
        return WallHelper.loadPost(post, id);
    }

    private static SingleSource _lambda$getPost$207(long postId, Throwable throwable) throws Throwable {
        // When offline, the stored post with this id is returned as a copy read from a Realm that
        // closes when the try block ends.
        if (OfflineErrorManager.a(throwable)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                Post localPost = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, postId);
                if (localPost != null) {
                    return Single.just(localPost);
                }
            }
        }
        return Single.error(throwable);
    }

    private static SingleSource _lambda$getPostList$200(List users, List posts) throws Throwable {
        // Users are merged with local data before being written. The posts are passed on whether
        // or not any users were written.
        if (ListUtils.m(users)) {
            UserHelper.updateMiniUserListFromLocal(users);
            RealmInteractorImpl.copyToRealmOrUpdateSync(users);
        }
        return Single.just(posts);
    }

    private static SingleSource _lambda$getPostList$201(CarbonArrayDocument document, List posts) throws Throwable {
        // The meta and link data come from the same document as the posts, so page links match
        // this page.
        return Single.just(new PaginationHolder<>(posts, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }
}
