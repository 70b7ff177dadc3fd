package com.zalviren.carbon.provider.network.interactor.event;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WatcherJsonApi;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.request.VotePollRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.model.response.WatcherResponse;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.EventService;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventInteractorImpl implements EventInteractor {
    /**
     * Taken once when the class loads and shared by every instance.
     */
    private static final EventBusManager EVENT_BUS_MANAGER = BasePresenterImpl.getEventBusManager();
    protected final String TAG = getClass().getSimpleName();
    private final Single<EventService> eventServiceSingle;
    private final AttendeeHolderInteractor attendeeHolderInteractor;
    private final DatabaseReference databaseReferenceRoot;
    private final HashMap<Class<?>, Set<Long>> watchingEventIds;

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
        EVENT_BUS_MANAGER.a(event);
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
        if (ListUtils.m(attendees)) {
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
        Logger.a(TAG, "setReadAtFirst() called with: eventId = [" + eventId + "]");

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
        if (ListUtils.m(componentList)) {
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
        Logger.a(TAG, "checkBadgeUpdate() called with: eventId = [" + eventId + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");
        // When offline, no badge reference is read and the result is (false, null).
        if (!NetworkUtil.b()) {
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
                .flatMap(announcements -> _lambda$getAnnouncements$169(componentId, announcements));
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
        return RealmInteractorImpl.getCopyOfRealmNeededList(getComponentSessionsAsyncGetter(componentId));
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
}
