package com.zalviren.carbon.provider.network.interactor.event;

import android.graphics.Bitmap;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.IdentifierJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TrackJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.model.response.VideoRoomResponse;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.service.EventService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.List;

public class EventInteractorImpl implements EventInteractor {

    /**
     * getClass() resolves at runtime, so a subclass logs under its own simple name, not this
     * class's name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Post.fromJsonApi runs once, here, so that the included list is already filled when the step
     * on the next line reads it. The step after that gets the original document, so its pagination
     * data stays with the prepared posts.
     */
    private static SingleSource _lambda$getPostList$202(CarbonArrayDocument document) throws Throwable {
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
    private static SingleSource _lambda$getPostList$203(PaginationHolder holder, List posts) throws Throwable {
        holder.setPaginatedData(posts);
        return Single.just(holder);
    }

    /**
     * The holder's page data is read as a raw List. It must hold the posts produced by the earlier
     * mapping step.
     */
    private static SingleSource _lambda$getPostList$204(long eventId, long componentId, PaginationHolder holder)
            throws Throwable {
        return WallHelper.loadPostList((List) holder.getPaginatedData(), eventId, componentId)
                .flatMap(posts -> _lambda$getPostList$203(holder, posts));
    }

    /**
     * A session id is checked before a live stream id. Only a positive value selects that
     * endpoint. When neither is positive, the component-level QA item is fetched.
     */
    private static SingleSource _lambda$getQaItem$262(Long sessionId, long eventId, long componentId,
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
    private static SingleSource _lambda$getQaItem$263(CarbonObjectDocument document) throws Throwable {
        QuestionAndAnswer answer = QuestionAndAnswer.fromJsonApi((QuestionAndAnswerJsonApi) document.get());
        if (answer != null) {
            return Single.just(ListUtils.z(new QuestionAndAnswer[]{answer}));
        }
        return Single.just(new QuestionAndAnswer[0]);
    }

    /**
     * The endpoint order is the same as for QA items: session, then live stream, then component.
     * The questionId is passed unchanged to whichever endpoint is chosen.
     */
    private static SingleSource _lambda$getQaQuestion$270(Long sessionId, long eventId, long componentId,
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
    private static SingleSource _lambda$getQaQuestion$271(CarbonObjectDocument document) throws Throwable {
        Question question = Question.fromJsonApi((QuestionJsonApi) document.get());
        if (question != null) {
            return Single.just(ListUtils.z(new Question[]{question}));
        }
        return Single.just(new Question[0]);
    }

    private static SingleSource _lambda$getQrItem$222(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getQrItem(eventId, componentId).singleOrError();
    }

    /**
     * If QR generation returns no bitmap, the item is still stored, just without a QR image. A
     * null item fails with an exception that carries both ids.
     */
    private static SingleSource _lambda$getQrItem$223(long eventId, long componentId, CarbonObjectDocument document)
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
    private static SingleSource _lambda$getQuestionListPage$264(Long sessionId, long eventId, long componentId,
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
        // subUrl is appended only when TextUtilsFrame.k accepts it. Otherwise the first page of
        // the base URL is requested.
        return service.getQaListJsonApi(new StringBuilder().append(url).append(TextUtilsFrame.k(subUrl) ? subUrl : "")
                .toString()).singleOrError();
    }

    private static SingleSource _lambda$getQuestionListPage$265(CarbonArrayDocument document, List questions)
            throws Throwable {
        // The holder keeps this page's meta and link objects from the document, so the next page
        // can be requested from them.
        return Single.just(new PaginationHolder<>(questions, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }

    private static SingleSource _lambda$getQuestionListPage$266(CarbonArrayDocument document) throws Throwable {
        return Single.just(Question.fromJsonApi(document))
                .flatMap(questions -> _lambda$getQuestionListPage$265(document, questions));
    }

    private static SingleSource _lambda$getReferIdentifier$227(EventService service) throws Throwable {
        return service.getReferIdentifier().singleOrError();
    }

    private static SingleSource _lambda$getReferIdentifier$228(CarbonObjectDocument document) throws Throwable {
        return Single.just(((IdentifierJsonApi) document.get()).getIdentifier());
    }

    private static SingleSource _lambda$getRegion$216(long eventId, long componentId, long regionId,
            EventService service) throws Throwable {
        return service.getRegion(eventId, componentId, regionId).singleOrError();
    }

    /**
     * The mapped region is written through RealmInteractorImpl.copyToRealmOrUpdateAsync before it
     * reaches the subscriber.
     */
    private static SingleSource _lambda$getRegion$217(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Region.fromJsonApi((RegionJsonApi) document.get()));
    }

    private static SingleSource _lambda$getRegions$214(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getRegions(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getRegions$215(CarbonArrayDocument document) throws Throwable {
        // The whole region list is written in one copyToRealmOrUpdateAsync call.
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Region.fromJsonApi(document));
    }

    private static SingleSource _lambda$getRoomId$233(RoomRequest request, EventService service) throws Throwable {
        return service.getRoom(request).singleOrError();
    }

    private static SingleSource _lambda$getRoomId$234(CarbonObjectDocument document) throws Throwable {
        return Single.just(((RoomJsonApi) document.get()).getRoomId());
    }

    private static SingleSource _lambda$getSession$127(long eventId, long componentId, long sessionId,
            EventService service) throws Throwable {
        return service.getSessionJsonApi(eventId, componentId, sessionId).singleOrError();
    }

    /**
     * A document that does not map to a session is turned into an exception naming the requested
     * id. Later steps therefore never receive a null session.
     */
    private static SingleSource _lambda$getSession$128(long sessionId, CarbonObjectDocument document)
            throws Throwable {
        Session session = Session.fromJsonApi((SessionJsonApi) document.get());
        if (session != null) {
            return Single.just(session);
        }
        return Single.error(new NullPointerException("Could not fetch session by id: " + sessionId));
    }

    private static SingleSource _lambda$getSession$129(Session session) throws Throwable {
        return Single.just(SessionHelper.updateSessionFromRealm(session));
    }

    private static SingleSource _lambda$getSessionListJsonApiPage$119(String subUrl, EventService service)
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

    private SingleSource _lambda$getSessionsDifference$131(long eventId, long componentId, Long timestamp)
            throws Throwable {
        return fetchAndPrepareSessions(eventId, componentId, timestamp.longValue());
    }

    /**
     * Every failure in the session difference chain is logged and replaced by an empty list.
     * Callers therefore see the same result for "no changes" and for a failed fetch.
     */
    private SingleSource _lambda$getSessionsDifference$132(Throwable e) throws Throwable {
        Logger.e(TAG, "getSessionsDifference: ", e);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource _lambda$getSocialAccount$177(long eventId, long componentId, long socialAccountId,
            EventService service) throws Throwable {
        return service.getSocialAccount(eventId, componentId, socialAccountId).singleOrError();
    }

    private static SingleSource _lambda$getSocialAccount$178(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(
                SocialAccount.fromJsonApi((SocialAccountJsonApi) document.get()));
    }

    private static SingleSource _lambda$getSocialAccounts$175(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getSocialAccounts(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getSocialAccounts$176(CarbonArrayDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(SocialAccount.fromJsonApi(document));
    }

    private static SingleSource _lambda$getStreamInfo$258(long eventId, String componentType, long componentId,
            EventService service) throws Throwable {
        return service.getStreamInfoJsonApi(eventId, componentType, componentId).singleOrError();
    }

    /**
     * A null payload becomes an exception here, so subscribers never get a null StreamInfoJsonApi.
     */
    private static SingleSource _lambda$getStreamInfo$259(CarbonObjectDocument document) throws Throwable {
        StreamInfoJsonApi api = (StreamInfoJsonApi) document.get();
        if (api == null) {
            return Single.error(new NullPointerException("streamInfoJsonApi is null"));
        }
        return Single.just(api);
    }

    private static SingleSource _lambda$getStreamSseToken$260(long eventId, String componentType, long componentId,
            EventService service) throws Throwable {
        return service.getStreamSseTokenJsonApi(eventId, componentType, componentId).singleOrError();
    }

    /**
     * A null payload becomes an exception here, so subscribers never get a null
     * StreamSseTokenJsonApi.
     */
    private static SingleSource _lambda$getStreamSseToken$261(CarbonObjectDocument document) throws Throwable {
        StreamSseTokenJsonApi api = (StreamSseTokenJsonApi) document.get();
        if (api == null) {
            return Single.error(new NullPointerException("streamSseTokenJsonApi is null"));
        }
        return Single.just(api);
    }

    private static SingleSource _lambda$getTrack$117(long eventId, long componentId, long trackId,
            EventService service) throws Throwable {
        return service.getTrack(eventId, componentId, trackId).singleOrError();
    }

    private static SingleSource _lambda$getTrack$118(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Track.fromJsonApi((TrackJsonApi) document.get()));
    }

    private static SingleSource _lambda$getTracks$115(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getTracks(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getTracks$116(CarbonArrayDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Track.fromJsonApi(document));
    }

    private static SingleSource _lambda$getUnknownItemListJsonApi$193(String url, EventService service)
            throws Throwable {
        return service.getUnknownItemListJsonApi(url).singleOrError();
    }

    private static SingleSource _lambda$getUnknownSessionListJsonApi$133(String url, EventService service)
            throws Throwable {
        return service.getUnknownSessionListJsonApi(url).singleOrError();
    }

    private static SingleSource _lambda$getUserSpecificForWall$74(long eventId, long componentId,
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

    private static SingleSource _lambda$getUserSpecificItemExchangeList$71(long eventId, long componentId,
            EventService service) throws Throwable {
        return service.getUserSpecificItemExchangeList(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getUserSpecificItemExchangeList$72(CarbonArrayDocument document)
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

    private static SingleSource _lambda$getUserSpecificSessionExchangeList$68(long eventId, long componentId,
            EventService service) throws Throwable {
        return service.getUserSpecificSessionExchangeList(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getUserSpecificSessionExchangeList$69(CarbonArrayDocument document)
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

    private static SingleSource _lambda$getVideoRoom$284(long eventId, long componentId, long videoRoomId,
            EventService service) throws Throwable {
        return service.getVideoRoom(eventId, componentId, videoRoomId).singleOrError();
    }

    private static SingleSource _lambda$getVideoRoom$285(CarbonObjectDocument document) throws Throwable {
        return Single.just(new VideoRoomResponse(VideoRoom.fromJsonApi((VideoRoomJsonApi) document.get())));
    }

    private static SingleSource _lambda$getVideoRoomList$282(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getVideoRoomList(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getVideoRoomList$283(CarbonArrayDocument document) throws Throwable {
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

    private SingleSource _lambda$getWaitingQaList$268(String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, getQaListJsonApiAsyncGetter());
    }

    private static SingleSource _lambda$getWaitingQaList$269(List questions) throws Throwable {
        return Single.just(Question.fromJsonApi(questions));
    }

    private static SingleSource _lambda$getWallPostListJsonApiPage$199(long eventId, long componentId, String subUrl,
            EventService service) throws Throwable {
        // The subUrl is appended only when TextUtilsFrame.k accepts it. Otherwise the bare posts
        // path for the component is requested.
        return service.getPostListJsonApi(new StringBuilder()
                .append(String.format("v4/events/%1$s/components/%2$s/posts", Long.valueOf(eventId),
                        Long.valueOf(componentId)))
                .append(!TextUtilsFrame.k(subUrl) ? "" : subUrl).toString()).singleOrError();
    }

    private static SingleSource _lambda$getWebItem$219(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getWebItem(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getWebItem$220(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(WebItem.fromJsonApi((WebItemJsonApi) document.get()));
    }

    /**
     * This is the fixed starting URL for paging through all events.
     */
    private static String _lambda$getWholeEventListJsonApi$39() throws Exception {
        return "v4/events";
    }

    private SingleSource _lambda$getWholeEventListJsonApi$40(String url) throws Throwable {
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
    private static SingleSource _lambda$getWholeItemListJsonApi$182(long componentId, String url) throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, componentId);
    }

    /**
     * All three whole-list fetches that run through the timestamp step also pass true to
     * getResourceListRecursion. The other whole-list fetches call it with only the URL and the
     * page getter.
     */
    private SingleSource _lambda$getWholeItemListJsonApi$183(long eventId, long componentId, String url)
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
        if (TextUtilsFrame.k(urlFormat)) {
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
    private static SingleSource _lambda$getWholeLobbyBlockContentListJsonApi$309(long componentId, String url)
            throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, componentId);
    }

    private SingleSource _lambda$getWholeLobbyBlockContentListJsonApi$310(long eventId, long componentId, long blockId,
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
    private static SingleSource _lambda$getWholeLobbyBlockListJsonApi$299(long componentId, String url)
            throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, componentId);
    }

    private SingleSource _lambda$getWholeLobbyBlockListJsonApi$300(long eventId, long componentId, String url)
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

    private SingleSource _lambda$getWholeMyEventListJsonApi$16(String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, getMyEventListJsonApiPageAsyncGetter());
    }
}
