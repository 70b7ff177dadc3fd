/*
 * Declares, as one interface, the asynchronous operations on events and the entities inside them,
 * such as sessions, items, attendees, announcements, posts, components, streams, questions and
 * polls. Every member returns an RxJava Single or Completable, so results and errors reach callers
 * through subscription, except the seven synchronous RealmQuery builders and the two
 * DatabaseReference getters. Members that take a Realm hand back RealmResults or RealmQuery
 * objects bound to that instance. The others yield plain lists, entities, arrays or response
 * wrappers.
 */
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
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.response.PollAnswersResponse;
import com.zalviren.carbon.model.response.PollListResponse;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.model.response.VideoRoomResponse;
import com.zalviren.carbon.model.response.WatcherResponse;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Callers depend on this type rather than on a concrete class, so any signature change here must
 * be matched in each implementing class and at every call site.
 */
public interface EventInteractor {

    // ==========================================================================================================
    // region: [ ============================== BASE ==================================== ]

    Single<List<Event>> getEvents();

    /**
     * Overload of the no-argument getEvents with a flag. Which flag value the shorter form matches
     * is decided by the implementation, not by this declaration.
     */
    Single<List<Event>> getEvents(boolean useCache);

    Single<Event> getEventDetail(long eventId);

    Single<String> getReferIdentifier();

    Single<WebItem> getWebItem(long eventId, long webItemId);

    Single<Event> searchWithAccessCode(String accessCode);

    /**
     * The results come wrapped in a PaginationHolder, so callers get one page at a time, together
     * with the holder's paging data, rather than a bare list.
     */
    Single<PaginationHolder<List<Event>>> search(String type, String byAttendee, String input);

    /**
     * The three sendAppReview overloads grow the same call step by step. This form carries only
     * the recommendation and the comment. The next adds platform and version, and the last also
     * adds an event id. Completable signals only completion or an error and carries no value.
     */
    Completable sendAppReview(boolean recommend, String comment);

    Completable sendAppReview(boolean recommend, String comment, String platform, long version);

    Completable sendAppReview(boolean recommend, long eventId, String comment, String platform, long version);

    /**
     * The join yields a User, not the updated Event, so a caller needing fresh event data must
     * fetch it separately.
     */
    Single<User> joinEvent(Event event, String token);

    Single<String> checkAppVersion();

    Completable checkHasCommunity();

    Completable preCheckAccessCodeDialog();

    Completable preCheckEventCodeDialog(long eventId);

    /**
     * Takes an OnAsyncSetter typed on EventProgress alongside its Single. The Single itself
     * carries only the final Boolean.
     */
    Single<Boolean> checkHardRefresh(long eventId, OnAsyncSetter<EventProgress> asyncSetter);

    /**
     * The androidx Pair is read through its first and second fields. Here first is the Boolean and
     * second the Event.
     */
    Single<Pair<Boolean, Event>> checkBadgeUpdate(long eventId, OnAsyncSetter<EventProgress> asyncSetter);

    /**
     * Ids arrive as a Set, so a caller cannot pass the same id twice in one request.
     */
    Single<List<Session>> fetchSessionList(long eventId, Set<Long> ids);

    Single<List<Item>> fetchItemList(long eventId, Set<Long> ids);

    Single<Attendee> getAttendee(long eventId, long attendeeId);

    Single<Item> getItem(long eventId, long componentId, long itemId);

    Single<Attendee> getMyAttendee(long eventId, long userActiveEventId);

    Completable unsubscribeFromEvent(long eventId);

    Completable subscribeToEvent(long eventId);

    Completable getUserSpecificSessionExchangeList(long eventId, long id);

    // endregion: [ ============================== BASE ==================================== ]


    // ==========================================================================================================
    // region: [ ============================== REALM  ==================================== ]

    Single<RealmResults<Banner>> getBanners(Realm realm, long eventId);

    /**
     * Realm confines every RealmResults and RealmQuery returned in this section to the thread of
     * the Realm passed in, and they become invalid once that Realm is closed. The caller therefore
     * keeps the Realm open and stays on its thread while reading them.
     */
    Single<RealmResults<Attendee>> getEventAttendees(Realm realm, long realmEventId);

    Single<RealmResults<Attendee>> getEventAttendees(Realm realm, long realmEventId, boolean includeHidden);

    /**
     * Returns the RealmQuery directly and synchronously. A RealmQuery only describes a search and
     * is evaluated when a find method is called on it. The Async variants below wrap the same kind
     * of query in a Single.
     */
    RealmQuery<Session> getEventSessionsQuery(Realm realm, long realmEventId);

    RealmQuery<Session> getEventSessionsQuery(Realm realm, long realmEventId, boolean includeHidden);

    Single<RealmQuery<Session>> getEventSessionsQueryAsync(Realm realm, long realmEventId);

    Single<RealmQuery<Session>> getEventSessionsQueryAsync(Realm realm, long realmEventId, boolean includeHidden);

    Single<RealmResults<Session>> getEventSessions(Realm realm, long realmEventId);

    Single<RealmResults<Session>> getEventSessions(Realm realm, long realmEventId, boolean includeHidden);

    Single<ArrayList<Session>> getEventSessionsCopy(Realm realm, long realmEventId, boolean includeHidden);

    Single<ArrayList<Session>> getEventSessionsCopy(Realm realm, long realmEventId);

    /**
     * The limit is a boxed Integer, so callers can pass null where a primitive int would not allow
     * it. All other parameters are primitives.
     */
    Single<RealmResults<Session>> getEventSessionsOfTimeframe(Realm realm, long eventId, long startTimeFrameInMillis, long endTimeFrameInMillis, Integer limit, boolean sortAscending);

    Single<RealmResults<Session>> getEventSessionsOfTimeframe(Realm realm, long eventId, boolean includeHidden, long startTimeFrameInMillis, long endTimeFrameInMillis, Integer limit, boolean sortAscending);

    RealmQuery<Session> getEventSessionsOfTimeframeQuery(Realm realm, long eventId, boolean includeHidden, long startTimeFrameInMillis, long endTimeFrameInMillis);

    /**
     * Unlike the other timeframe overloads, this one takes realmSessionDate and realmTimeBlock
     * rather than a start and end pair, so the two forms are not interchangeable.
     */
    Single<RealmQuery<Session>> getEventSessionsOfTimeframeQueryAsync(Realm realm, long realmEventId, long realmSessionDate, long realmTimeBlock);

    Single<RealmQuery<Session>> getEventSessionsOfTimeframeQueryAsync(Realm realm, long eventId, boolean includeHidden, long startTimeFrameInMillis, long endTimeFrameInMillis);

    /**
     * This form has no Async suffix and returns the query synchronously. The two overloads below
     * wrap it in a Single, and one of them omits the includeHiddenSessions flag.
     */
    RealmQuery<Session> getFirstEventSessionAfterTimestampQuery(Realm realm, long eventRealmId, boolean includeHiddenSessions, long timestampInMillis);

    Single<RealmQuery<Session>> getFirstEventSessionAfterTimestampQueryAsync(Realm realm, long eventRealmId, long timestampInMillis);

    Single<RealmQuery<Session>> getFirstEventSessionAfterTimestampQueryAsync(Realm realm, long eventRealmId, boolean includeHiddenSessions, long timestampInMillis);

    Single<ArrayList<Session>> getComponentSessionsCopy(long componentId);

    Single<ArrayList<Attendee>> getComponentAttendeesCopy(long componentId);

    Single<ArrayList<Attendee>> getHolderAttendeesCopy(Realm realm, int holderType, long holderId);

    Single<ArrayList<Attendee>> getHolderAttendeesCopy(Realm realm, int holderType, long realmComponentId, long realmHolderId);

    Single<RealmResults<Item>> getEventItems(Realm realm, long eventId, int type);

    Single<RealmResults<Item>> getEventItems(Realm realm, long realmEventId, int type, boolean includeHidden);

    Single<RealmResults<Item>> getComponentItems(Realm realm, long componentId);

    Single<List<Item>> getItems(long eventId, long componentId);

    Single<List<Item>> getItemsDifference(long eventId, long componentId);

    Single<RealmResults<Session>> getComponentSessions(Realm realm, long componentId);

    Single<List<Session>> getSessions(long eventId, long componentId);

    Single<List<Session>> getSessionsDifference(long eventId, long componentId);

    Single<Session> getSession(long eventId, long componentId, long sessionId);

    Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId, boolean includeHiddenSessions);

    Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId);

    Single<RealmResults<Announcement>> getComponentAnnouncements(Realm realm, long realmComponentId);

    Single<Announcement> getAnnouncement(long eventId, long componentId, long entityIdentifier);

    Single<List<Announcement>> getAnnouncements(long eventId, long componentId);

    Single<RealmResults<Attendee>> getComponentAttendees(Realm realm, long realmComponentId);

    /**
     * Map here is the imported entity class, not java.util.Map, which this file does not import.
     * Adding a java.util.Map import would clash with it. Unlike its RealmResults neighbours, this
     * method returns a plain List despite taking a Realm.
     */
    Single<List<Map>> getComponentMaps(Realm realm, long realmComponentId);

    Single<RealmResults<Region>> getComponentRegions(Realm realm, long realmComponentId);

    Single<RealmResults<Track>> getComponentTracks(Realm realm, long realmComponentId);

    Single<RealmResults<WebItem>> getComponentWebItems(Realm realm, long realmComponentId);

    Single<RealmResults<Post>> getComponentPosts(Realm realm, long componentId);

    /**
     * The int limit and, in the next overload, ignoredPostRealmId extend the basic component post
     * query. All three overloads return RealmResults tied to the given Realm.
     */
    Single<RealmResults<Post>> getComponentPosts(Realm realm, long realmComponentId, int limit);

    Single<RealmResults<Post>> getComponentPosts(Realm realm, long realmComponentId, int limit, long ignoredPostRealmId);

    Single<Post> getPost(long eventId, long realmComponentId, long entityIdentifier);

    /**
     * Returns results of the RealmMyEvents type, not Event. The no-argument getMyEvents further
     * down returns List<Event>, so the two overloads differ in both parameters and result type.
     */
    Single<RealmResults<RealmMyEvents>> getMyEvents(Realm realm);

    Single<RealmResults<RealmFeaturedEvents>> getFeaturedEvents(Realm realm);

    Single<RealmResults<Event>> getPastEventList(Realm realm);

    Single<RealmResults<Event>> getCommunityList(Realm realm);

    Single<RealmResults<Event>> getCurrentAndUpcomingEventList(Realm realm);

    /**
     * Answers with a Single<Boolean> instead of results, so the caller learns only whether any
     * match exists.
     */
    Single<Boolean> hasPastEvent(Realm realm);

    Single<Boolean> hasCommunity(Realm realm);

    /**
     * Four handleSessionReminders overloads exist: no arguments, an event id, a Realm with a boxed
     * session id, and a Realm alone. Each returns a Completable.
     */
    Completable handleSessionReminders();

    Completable handleSessionReminders(long eventId);

    Completable handleSessionReminders(Realm realm, Long sessionLongId);

    Completable handleSessionReminders(Realm realm);

    Single<Boolean> hasCurrentAndUpcomingEvent(Realm realm);

    /**
     * The widest loadEventCompletely overload. The other three drop refreshPastEvent, asyncSetter
     * or both, and each still yields the loaded Event.
     */
    Single<Event> loadEventCompletely(long eventId, boolean refreshPastEvent, OnAsyncSetter<EventProgress> asyncSetter);

    Single<Event> loadEventCompletely(long eventId);

    Single<Event> loadEventCompletely(long eventId, OnAsyncSetter<EventProgress> asyncSetter);

    Single<Event> loadEventCompletely(long eventId, boolean refreshPastEvent);

    Completable removeEventCompletely(long eventId);

    /**
     * Same removal as the overload above, but it also receives an OnAsyncSetter typed on
     * EventProgress.
     */
    Completable removeEventCompletely(long eventId, OnAsyncSetter<EventProgress> asyncSetter);

    /**
     * removeComponentWithItsMembers and removeComponentMembers take the same single id and are
     * separate operations. Their names differ in whether the component itself is included.
     */
    Completable removeComponentWithItsMembers(long componentId);

    Completable removeComponentMembers(long componentId);

    // endregion: [ ============================== REALM  ==================================== ]


    // ==========================================================================================================
    // region: [ ============================== RETROFIT ==================================== ]

    /*  GET CALLS   */

    Single<List<Event>> getMyEvents();

    /**
     * The Realm-free counterpart of getFeaturedEvents(Realm). It returns List<Event> where that
     * overload returns RealmResults of RealmFeaturedEvents.
     */
    Single<List<Event>> getFeaturedEvents();

    Single<Region> getRegion(long eventId, long componentId, long regionId);

    Single<List<Region>> getRegions(long eventId, long componentId);

    Single<Track> getTrack(long eventId, long componentId, long trackId);

    Single<List<Track>> getTracks(long eventId, long componentId);

    /**
     * Looks up a Map entity, but its last parameter is named regionId.
     */
    Single<Map> getMap(long eventId, long componentId, long regionId);

    Single<List<Map>> getMaps(long eventId, long componentId);

    Single<Description> getEventOverview(Event event);

    /**
     * Two getComponents overloads differ only by the Realm parameter. This one returns
     * RealmResults bound to that Realm; the one further down returns a plain List.
     */
    Single<RealmResults<Component>> getComponents(Realm realm, long eventId);

    Single<Component> getFirstAgendaComponent(Realm realm, long eventId);

    Single<QrItem> getQrItem(long eventId, long componentId);

    Single<List<Component>> getComponents(long eventId);

    Single<Component> getComponent(long eventId, long componentId);

    Single<WatcherResponse> sendStreamWatcher(long eventId, String streamKey, long component);

    /**
     * Both stream calls take the numeric eventId and a String eventUuid, so callers must have both
     * forms of the event identity at hand.
     */
    Single<StreamSseTokenJsonApi> getStreamSseToken(long eventId, String eventUuid, long liveStreamId);

    Single<StreamInfoJsonApi> getStreamInfo(long eventId, String eventUuid, long liveStreamId);

    Single<LiveStream> getLiveStream(long eventId, long realmLiveStreamId);

    Single<RealmResults<LiveStream>> getComponentLiveStreamList(Realm realm, long realmComponentId);

    Single<RealmResults<SocialAccount>> getComponentSocialAccountList(Realm realm, long realmComponentId);

    Single<SocialAccount> getSocialAccount(long eventId, long componentId, long realmSocialAccountId);

    Single<List<SocialAccount>> getSocialAccounts(long eventId, long componentId);

    Single<List<LobbyBlock>> getLobbyBlocks(long eventId, long componentId);

    Single<List<LobbyBlock>> getLobbyBlocksDifference(long eventId, long componentId);

    /**
     * The contents call needs a password String in addition to the numeric ids. Its Difference
     * variant below takes the same parameters.
     */
    Single<List<LobbyBlockContent>> getLobbyBlockContents(long eventId, long componentId, long lobbyBlockId, String password);

    Single<List<LobbyBlockContent>> getLobbyBlockContentsDifference(long eventId, long componentId, long lobbyBlockId, String password);

    /**
     * The only lookup here keyed by two Strings and answering with a String. Elsewhere ids are
     * longs.
     */
    Single<String> getRoomId(String roomId, String componentId);

    Single<ArrayList<VideoRoom>> getVideoRoomList(long eventId, long componentId);

    Single<VideoRoomResponse> getVideoRoom(long eventId, long componentId, long videoRoomId);

    /**
     * Three getAttendeeListPage overloads exist. This one takes the page as a String and the page
     * size as a long. The others take a long realmPage, and the widest adds an optional badge list
     * and an int page size.
     */
    Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(String page, long eventRealmId, long pageSize);

    Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean showCheckinButton, long eventRealmId, long realmPage, String searchQuery);

    Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean showCheckinButton, long eventRealmId, long realmPage, String searchQuery, boolean fetchOnlyBadges, @Nullable List<Badge> badges, int pageSizeInt);

    Single<RealmResults<Badge>> getEventBadges(Realm realmInstance, long realmEventId);

    Single<List<Question>> getWaitingQaList(long eventId, long componentId, @Nullable Long realmSessionId, @Nullable Long realmItemId);

    Single<PaginationHolder<List<Question>>> getQaList(long eventId, long componentId, @Nullable Long realmSessionId, @Nullable Long realmItemId);

    Single<PaginationHolder<List<Question>>> getQaList(long eventId, long componentId, @Nullable Long realmSessionId, @Nullable Long realmItemId, String query);

    /**
     * Returns arrays rather than Lists, as getQaQuestion below also does, so callers index results
     * or wrap them.
     */
    Single<QuestionAndAnswer[]> getQaItem(long eventId, long componentId, @Nullable Long realmSessionId, @Nullable Long realmItemId);

    Single<Question[]> getQaQuestion(long eventId, long componentId, @Nullable Long realmSessionId, @Nullable Long realmItemId, long realmQuestionId);

    Single<Question> askQuestion(String question, boolean waitsForAnswer, long anonymous, long eventId, @Nullable Long componentId, @Nullable Long realmItemId);

    Single<PollListResponse> getPollList(long eventId, long componentId, @Nullable Long realmSessionId, @Nullable Long realmItemId);

    Single<PollAnswersResponse> getPollAnswers(long eventId, long componentId, @Nullable Long realmSessionId, @Nullable Long realmItemId);

    Single<PollResponse> getPoll(long eventId, long componentId, @Nullable Long realmSessionId, @Nullable Long realmItemId, long realmPollId);

    Single<PollResponse> submitPollAnswer(long eventId, long componentId, Long realmSessionId, Long realmItemId, Long realmPollId, Long nullablePollAnswerId);

    Single<PaginationHolder<List<Post>>> getPostList(String query, long eventId, long componentId);

    /*  POST CALLS   */

    Completable contactPlanner(long eventId, String message);

    // endregion: [ ============================== RETROFIT ==================================== ]


    // ==========================================================================================================
    // region: [ ============================== OTHER ==================================== ]

    RealmQuery<Component> getComponentsQuery(Realm realm, long eventId);

    /**
     * The includeHiddens flag widens the query. The one-argument-shorter overload above leaves the
     * flag to the implementation.
     */
    RealmQuery<Component> getComponentsQuery(Realm realm, long eventId, boolean includeHiddens);

    RealmQuery<Component> getAgendaComponentsQuery(Realm realm, long eventId, boolean includeHiddens);

    Single<RealmQuery<Component>> getAgendaComponentsQueryAsync(Realm realm, long eventId, boolean includeHiddens);

    /**
     * Despite the missing Async suffix, this wraps the RealmQuery in a Single, unlike the
     * synchronous component query builders above.
     */
    Single<RealmQuery<Attendee>> getEventAttendeesQuery(Realm realm, long eventId);

    Single<RealmQuery<Attendee>> getEventAttendeesQuery(Realm realm, long eventId, boolean includeHiddens);

    /**
     * Returns a Firebase Realtime Database reference synchronously, with no Rx wrapper.
     */
    DatabaseReference getDatabaseReferenceEventDependent();

    DatabaseReference getDatabaseReferenceEventDependent(@Nullable String... extraPathSegmentList);

    // endregion: [ ============================== OTHER ==================================== ]
}
