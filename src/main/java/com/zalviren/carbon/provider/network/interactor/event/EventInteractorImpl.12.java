package com.zalviren.carbon.provider.network.interactor.event;
import androidx.annotation.Nullable;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Event;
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
import com.zalviren.carbon.model.entity.realtime.BadgeIdsRealtime;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.response.PollAnswersResponse;
import com.zalviren.carbon.model.response.PollListResponse;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.model.response.VideoRoomResponse;
import com.zalviren.carbon.model.response.WatcherResponse;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.base.BasePresenterImpl;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class EventInteractorImpl implements EventInteractor {
    /**
     * Static, so every instance shares one EventBusManager taken from BasePresenterImpl when the
     * class is initialised.
     */
    private static final EventBusManager EVENT_BUS_MANAGER = BasePresenterImpl.getEventBusManager();
    /**
     * Uses the runtime class, so subclasses log under their own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Every network call in this class starts from this one shared Single rather than from a
     * service held directly.
     */
    private final Single<EventService> eventServiceSingle;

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
        Logger.a(TAG, "handleClearSessionEvent() called with: clearSessionEvent = [" + clearSessionEvent + "]");
        // This handler makes only this single call. It does not clear the disposables or event ids
        // that handleRemoveChangeListenerEvent clears.
        EVENT_BUS_MANAGER.c(this);
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.a(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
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
        Logger.a(TAG, "removeComponentMembers() called with: componentId = [" + componentId + "]");
        return RealmInteractorImpl.continueWithRealmTransaction(getRemoveComponentMembersAsyncSetter(componentId));
    }

    @Override
    public synchronized Completable removeComponentWithItsMembers(long componentId) {
        Logger.a(TAG, "removeComponentWithItsMembers() called with: componentId = [" + componentId + "]");
        // Members are removed first, in a transaction of their own, and the component delete is a
        // separate transaction chained after it. Calling the synchronized removeComponentMembers
        // from here cannot deadlock because Java monitors are reentrant.
        return removeComponentMembers(componentId)
                .andThen(RealmInteractorImpl.continueWithRealmTransaction(getDeleteComponentAsyncSetter(componentId)));
    }

    @Override
    public Single<PaginationHolder<List<Event>>> search(@Nullable String category, String searchText, String nextPageUrl) {
        // The category is appended only when TextUtilsFrame.k(category) is true; otherwise the
        // bare search path is used. The text is joined with no separator, so "v5/events/search"
        // plus "/music" gives "v5/events/search/music".
        return searchJsonApi("v5/events/search"
                        + (!TextUtilsFrame.k(category) ? "" : category),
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
        Logger.a(TAG, "subscribeToEvent() called with: evenId = [" + eventId + "]");
        // Only assembling this chain happens under the instance lock.
        return addEventDependentChangeListenersAsync(eventId, false).ignoreElement();
    }

    @Override
    public synchronized Completable unsubscribeFromEvent(long eventId) {
        Logger.a(TAG, "unsubscribeFromEvent() called with: eventId = [" + eventId + "]");
        // The unsubscribe work is inside the emitter lambda rather than in the method body, so the
        // lock here covers only creating the Completable.
        return Completable.create(emitter -> _lambda$unsubscribeFromEvent$7(eventId, emitter));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing interactor. It
     * pairs an eligibility flag with the badge ids, and both fields are final.
     */
    private class BadgeIdsRealtimeHolder {
        private final boolean isEligible;
        private final BadgeIdsRealtime badgeIdsRealtime;

        public BadgeIdsRealtimeHolder(boolean isEligible, BadgeIdsRealtime badgeIdsRealtime) {

            this.isEligible = isEligible;
            this.badgeIdsRealtime = badgeIdsRealtime;
        }
    }
}
