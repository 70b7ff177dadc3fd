/*
 * Retrofit declaration of the event API, grouped into regions for events, attendees, components,
 * wall, polls and Q&A. Retrofit builds each request from the annotations. @Path values are
 * URL-encoded into their placeholders, and @Query values become query parameters, left out when
 * null. @Body objects are serialized as the request body, and @Url methods take the whole address
 * from the caller instead of a template. Each method returns an Observable of the parsed document:
 * a CarbonArrayDocument for lists, a CarbonObjectDocument for one resource, or the base document
 * when no typed data is expected.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.DescriptionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.IdentifierJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TrackJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VersionCheckJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WallUserSpecificJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WatcherJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.request.JoinEventRequest;
import com.zalviren.carbon.model.request.QARequest;
import com.zalviren.carbon.model.request.ReviewRequest;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.request.VotePollRequest;
import com.zalviren.carbon.model.request.WatcherRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Polls and Q&A come in three parallel scopes: component, session and live stream. Session and
 * live stream paths add a sessions/{sessionId} or live_streams/{liveStreamId} segment after the
 * component. Component-scope Q&A alone also passes through a qa_item segment.
 */
public interface EventService {

    // ==========================================================================================================
    // region: [ ============================== EVENT ==================================== ]

    @GET
    Observable<CarbonArrayDocument<MidiEventJsonApi>> getEventListJsonApi(@Url String url);

    /**
     * Same result type as getEventListJsonApi, a list of MidiEventJsonApi; which events come back
     * depends only on the URL the caller passes.
     */
    @GET
    Observable<CarbonArrayDocument<MidiEventJsonApi>> getMyEventListJsonApi(@Url String url);

    /**
     * Fixed path with no parameters, and featured events come back as full EventJsonApi rather
     * than the MidiEventJsonApi of the URL-based lists.
     */
    @GET("v4/events/featured")
    Observable<CarbonArrayDocument<EventJsonApi>> getFeaturedEvents();

    /**
     * The caller's URL is combined with q and type query parameters, and a null for either drops
     * that parameter from the request.
     */
    @GET
    Observable<CarbonArrayDocument<EventJsonApi>> search(@Url String url, @Query("q") String searchText, @Query("type") String type);

    /**
     * The access code is a path segment, so Retrofit URL-encodes it, and characters such as a
     * slash cannot split it into extra segments.
     */
    @GET("v4/events/access_code/{accessCode}")
    Observable<CarbonArrayDocument<EventJsonApi>> searchWithAccessCode(@Path("accessCode") String accessCode);

    /**
     * A GET whose reply carries no typed data, so the base document, or the call's error, is all
     * the caller gets back.
     */
    @GET("v4/events/access_attempts")
    Observable<CarbonBaseDocumentResponse> preCheckAccessCodeDialog();

    /**
     * Event-scoped form of the same access_attempts check, with eventId in the path.
     */
    @GET("v4/events/{eventId}/access_attempts")
    Observable<CarbonBaseDocumentResponse> preCheckEventCodeDialog(@Path("eventId") long eventId);

    /**
     * Joining posts a JoinEventRequest body and returns a single AttendeeJsonApi document.
     */
    @POST("v4/events/{eventId}/join")
    Observable<CarbonObjectDocument<AttendeeJsonApi>> joinEvent(@Path("eventId") long eventId, @Body JoinEventRequest request);

    /**
     * Full event resource; the event's overview comes from a separate call as a
     * DescriptionJsonApi.
     */
    @GET("v4/events/{eventId}")
    Observable<CarbonObjectDocument<EventJsonApi>> getEventJsonApi(@Path("eventId") long eventId);

    @GET("v4/events/{eventId}/overview")
    Observable<CarbonObjectDocument<DescriptionJsonApi>> getEventOverview(@Path("eventId") long eventId);

    /**
     * Banners come as a list for the event, or one at a time by bannerId in the call below.
     */
    @GET("v4/events/{eventId}/banners")
    Observable<CarbonArrayDocument<BannerJsonApi>> getBanners(@Path("eventId") long eventId);

    @GET("v4/events/{eventId}/banners/{bannerId}")
    Observable<CarbonObjectDocument<BannerJsonApi>> getBanner(@Path("eventId") long eventId, @Path("bannerId") long bannerId);

    /**
     * Sends a ContactPlannerRequest body for the event, and only the base document comes back.
     */
    @POST("v4/events/{eventId}/contact_planner")
    Observable<CarbonBaseDocumentResponse> contactPlanner(@Path("eventId") long eventId, @Body ContactPlannerRequest request);

    /**
     * Not event scoped: reads an IdentifierJsonApi for the current user under users/me.
     */
    @GET("v4/users/me/identifier")
    Observable<CarbonObjectDocument<IdentifierJsonApi>> getReferIdentifier();

    /**
     * appId is an int here, unlike the long ids elsewhere, and the check reply is a
     * VersionCheckJsonApi.
     */
    @GET("v4/app_versions/{appId}/check")
    Observable<CarbonObjectDocument<VersionCheckJsonApi>> checkAppVersion(@Path("appId") int appId);

    /**
     * The body parameter is declared before the path one. Retrofit matches parameters by
     * annotation, so the order has no effect on the request.
     */
    @POST("v4/app_versions/{appId}/reviews")
    Observable<CarbonBaseDocumentResponse> sendAppReview(@Body ReviewRequest request, @Path("appId") int appId);

    /**
     * This is a POST even though it is named get: the RoomRequest body goes to v4/rooms, and a
     * RoomJsonApi comes back.
     */
    @POST("v4/rooms")
    Observable<CarbonObjectDocument<RoomJsonApi>> getRoom(@Body RoomRequest request);

    // endregion: [ ============================== EVENT ==================================== ]


    // ==========================================================================================================
    // region: [ ============================== ATTENDEE ==================================== ]

    @GET
    Observable<CarbonArrayDocument<AttendeeJsonApi>> getAttendeeListJsonApi(@Url String url,
                                                                            @Query("filter") String filter,
                                                                            @Query("badges") String badges,
                                                                            @Query("sort") String sort,
                                                                            @Query("no_track") Boolean noTrack);

    /**
     * The literal segment me, in place of an attendee id, reads the current user's attendee for
     * the event; the next call reads any attendee by id.
     */
    @GET("v4/events/{eventId}/attendees/me")
    Observable<CarbonObjectDocument<AttendeeJsonApi>> getMyAttendeeJsonApi(@Path("eventId") long eventId);

    @GET("v4/events/{eventId}/attendees/{attendeeId}")
    Observable<CarbonObjectDocument<AttendeeJsonApi>> getAttendeeJsonApi(@Path("eventId") long eventId, @Path("attendeeId") long attendeeId);

    // endregion: [ ============================== ATTENDEE ==================================== ]


    // ==========================================================================================================
    // region: [ ============================== COMPONENT ==================================== ]

    @GET("v4/events/{eventId}/components")
    Observable<CarbonArrayDocument<ComponentJsonApi>> getComponents(@Path("eventId") long eventId);

    /**
     * A single ComponentJsonApi for componentId inside eventId.
     */
    @GET("v4/events/{eventId}/components/{componentId}")
    Observable<CarbonObjectDocument<ComponentJsonApi>> getComponent(@Path("eventId") long eventId, @Path("componentId") long componentId);

    /**
     * Item lists are URL-based, so the caller builds the whole list address, query string
     * included.
     */
    @GET
    Observable<CarbonArrayDocument<ItemJsonApi>> getItemListJsonApi(@Url String url);

    /**
     * Declared identically to getItemListJsonApi; the two differ only in name, so any difference
     * lies in the URL callers pass.
     */
    @GET
    Observable<CarbonArrayDocument<ItemJsonApi>> getUnknownItemListJsonApi(@Url String url);

    /**
     * Single item addressed by three path ids, nested under the event's component.
     */
    @GET("v4/events/{eventId}/components/{componentId}/items/{itemId}")
    Observable<CarbonObjectDocument<ItemJsonApi>> getItemJsonApi(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("itemId") long itemId);

    /**
     * Session lists follow the item pattern: one URL-based list, plus a second variant declared
     * the same way.
     */
    @GET
    Observable<CarbonArrayDocument<SessionJsonApi>> getSessionListJsonApi(@Url String url);

    /**
     * Declared identically to getSessionListJsonApi; only the name differs.
     */
    @GET
    Observable<CarbonArrayDocument<SessionJsonApi>> getUnknownSessionListJsonApi(@Url String url);

    /**
     * One session under the component, addressed by eventId, componentId and sessionId.
     */
    @GET("v4/events/{eventId}/components/{componentId}/sessions/{sessionId}")
    Observable<CarbonObjectDocument<SessionJsonApi>> getSessionJsonApi(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("sessionId") long sessionId);

    /**
     * Component-scoped announcements as a list, or one by announcementId in the call below.
     */
    @GET("v4/events/{eventId}/components/{componentId}/announcements")
    Observable<CarbonArrayDocument<AnnouncementJsonApi>> getAnnouncements(@Path("eventId") long eventId, @Path("componentId") long componentId);

    @GET("v4/events/{eventId}/components/{componentId}/announcements/{announcementId}")
    Observable<CarbonObjectDocument<AnnouncementJsonApi>> getAnnouncement(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("announcementId") long announcementId);

    /**
     * Live streams are addressed directly under the event, with no component segment in the path.
     */
    @GET("v4/events/{eventId}/live_streams/{liveStreamId}")
    Observable<CarbonObjectDocument<LiveStreamJsonApi>> getLiveStreamJsonApi(@Path("eventId") long eventId, @Path("liveStreamId") long liveStreamId);

    /**
     * Lobby blocks are a URL-based list, and the caller builds the address.
     */
    @GET
    Observable<CarbonArrayDocument<LobbyBlockJsonApi>> getLobbyBlocks(@Url String url);

    /**
     * Block contents are fetched from their own caller-built URL, separate from the block list
     * above.
     */
    @GET
    Observable<CarbonArrayDocument<LobbyBlockContentJsonApi>> getLobbyBlockContents(@Url String url);

    /**
     * Maps, regions, tracks and social accounts below all share one shape: a component-scoped
     * list, and a single resource by its own id.
     */
    @GET("v4/events/{eventId}/components/{componentId}/maps")
    Observable<CarbonArrayDocument<MapJsonApi>> getMaps(@Path("eventId") long eventId, @Path("componentId") long componentId);

    @GET("v4/events/{eventId}/components/{componentId}/maps/{mapId}")
    Observable<CarbonObjectDocument<MapJsonApi>> getMap(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("mapId") long mapId);

    @GET("v4/events/{eventId}/components/{componentId}/regions")
    Observable<CarbonArrayDocument<RegionJsonApi>> getRegions(@Path("eventId") long eventId, @Path("componentId") long componentId);

    @GET("v4/events/{eventId}/components/{componentId}/regions/{regionId}")
    Observable<CarbonObjectDocument<RegionJsonApi>> getRegion(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("regionId") long regionId);

    @GET("v4/events/{eventId}/components/{componentId}/tracks")
    Observable<CarbonArrayDocument<TrackJsonApi>> getTracks(@Path("eventId") long eventId, @Path("componentId") long componentId);

    @GET("v4/events/{eventId}/components/{componentId}/tracks/{trackId}")
    Observable<CarbonObjectDocument<TrackJsonApi>> getTrack(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("trackId") long trackId);

    @GET("v4/events/{eventId}/components/{componentId}/social_accounts")
    Observable<CarbonArrayDocument<SocialAccountJsonApi>> getSocialAccounts(@Path("eventId") long eventId, @Path("componentId") long componentId);

    @GET("v4/events/{eventId}/components/{componentId}/social_accounts/{socialAccountId}")
    Observable<CarbonObjectDocument<SocialAccountJsonApi>> getSocialAccount(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("socialAccountId") long socialAccountId);

    /**
     * Web and QR items are one resource per component, with no item id in the path.
     */
    @GET("v4/events/{eventId}/components/{componentId}/web_item")
    Observable<CarbonObjectDocument<WebItemJsonApi>> getWebItem(@Path("eventId") long eventId, @Path("componentId") long componentId);

    @GET("v4/events/{eventId}/components/{componentId}/qr_item")
    Observable<CarbonObjectDocument<QrItemJsonApi>> getQrItem(@Path("eventId") long eventId, @Path("componentId") long componentId);

    /**
     * Video rooms follow the same list-and-single shape, scoped to the component.
     */
    @GET("v4/events/{eventId}/components/{componentId}/video_rooms")
    Observable<CarbonArrayDocument<VideoRoomJsonApi>> getVideoRoomList(@Path("eventId") long eventId, @Path("componentId") long componentId);

    @GET("v4/events/{eventId}/components/{componentId}/video_rooms/{videoRoomId}")
    Observable<CarbonObjectDocument<VideoRoomJsonApi>> getVideoRoom(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("videoRoomId") long videoRoomId);

    /**
     * componentType is a free string placed as a path segment between the event and component ids.
     * Retrofit URL-encodes it, so a value containing a slash still stays one segment.
     */
    @GET("v4/events/{eventId}/{componentType}/{componentId}/stream_info")
    Observable<CarbonObjectDocument<StreamInfoJsonApi>> getStreamInfoJsonApi(@Path("eventId") long eventId, @Path("componentType") String componentType, @Path("componentId") long componentId);

    /**
     * Same path shape as stream_info, ending in stream_sse_token, and returns a
     * StreamSseTokenJsonApi.
     */
    @GET("v4/events/{eventId}/{componentType}/{componentId}/stream_sse_token")
    Observable<CarbonObjectDocument<StreamSseTokenJsonApi>> getStreamSseTokenJsonApi(@Path("eventId") long eventId, @Path("componentType") String componentType, @Path("componentId") long componentId);

    /**
     * Posts a WatcherRequest at event level, with no component in the path, and gets back a
     * WatcherJsonApi document.
     */
    @POST("v4/events/{eventId}/watchers")
    Observable<CarbonObjectDocument<WatcherJsonApi>> sendStreamWatcher(@Path("eventId") long eventId, @Body WatcherRequest request);

    // endregion: [ ============================== COMPONENT ==================================== ]


    // ==========================================================================================================
    // region: [ ============================== WALL ==================================== ]

    @GET
    Observable<CarbonArrayDocument<PostJsonApi>> getPostListJsonApi(@Url String url);

    /**
     * One post by id; the post list above takes a caller-built URL instead.
     */
    @GET("v4/events/{eventId}/components/{componentId}/posts/{postId}")
    Observable<CarbonObjectDocument<PostJsonApi>> getPostJsonApi(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("postId") long postId);

    /**
     * Returns per-user wall data for the component as a single WallUserSpecificJsonApi document.
     */
    @GET("v4/events/{eventId}/components/{componentId}/user_specific")
    Observable<CarbonObjectDocument<WallUserSpecificJsonApi>> getUserSpecificWall(@Path("eventId") long eventId, @Path("componentId") long componentId);

    /**
     * Item exchanges are a component-scoped array document, with no paging or filter parameters
     * declared.
     */
    @GET("v4/events/{eventId}/components/{componentId}/item_exchanges")
    Observable<CarbonArrayDocument<ItemExchangeJsonApi>> getUserSpecificItemExchangeList(@Path("eventId") long eventId, @Path("componentId") long componentId);

    /**
     * Session counterpart of the item exchange list, with the same path shape.
     */
    @GET("v4/events/{eventId}/components/{componentId}/session_exchanges")
    Observable<CarbonArrayDocument<SessionExchangeJsonApi>> getUserSpecificSessionExchangeList(@Path("eventId") long eventId, @Path("componentId") long componentId);

    // endregion: [ ============================== WALL ==================================== ]


    // ==========================================================================================================
    // region: [ ============================== POLL ==================================== ]

    @GET("v4/events/{eventId}/components/{componentId}/polls")
    Observable<CarbonArrayDocument<PollJsonApi>> getComponentPollList(@Path("eventId") long eventId, @Path("componentId") long componentId);

    /**
     * Session-scope poll list; the sessions/{sessionId} segment is the only path difference from
     * the component list.
     */
    @GET("v4/events/{eventId}/components/{componentId}/sessions/{sessionId}/polls")
    Observable<CarbonArrayDocument<PollJsonApi>> getSessionPollList(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("sessionId") long sessionId);

    /**
     * Live stream scope, where live_streams/{liveStreamId} replaces the session segment.
     */
    @GET("v4/events/{eventId}/components/{componentId}/live_streams/{liveStreamId}/polls")
    Observable<CarbonArrayDocument<PollJsonApi>> getLiveStreamPollList(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("liveStreamId") long liveStreamId);

    /**
     * Single poll by pollId in component scope; the next two calls add the session or live stream
     * segment.
     */
    @GET("v4/events/{eventId}/components/{componentId}/polls/{pollId}")
    Observable<CarbonObjectDocument<PollJsonApi>> getComponentPoll(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("pollId") long pollId);

    @GET("v4/events/{eventId}/components/{componentId}/sessions/{sessionId}/polls/{pollId}")
    Observable<CarbonObjectDocument<PollJsonApi>> getSessionPoll(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("sessionId") long sessionId, @Path("pollId") long pollId);

    @GET("v4/events/{eventId}/components/{componentId}/live_streams/{liveStreamId}/polls/{pollId}")
    Observable<CarbonObjectDocument<PollJsonApi>> getLiveStreamPoll(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("liveStreamId") long liveStreamId, @Path("pollId") long pollId);

    /**
     * Poll answers are listed per scope rather than per poll, with no pollId in the path.
     */
    @GET("v4/events/{eventId}/components/{componentId}/poll_answers")
    Observable<CarbonArrayDocument<PollAnswerJsonApi>> getComponentPollAnswers(@Path("eventId") long eventId, @Path("componentId") long componentId);

    @GET("v4/events/{eventId}/components/{componentId}/sessions/{sessionId}/poll_answers")
    Observable<CarbonArrayDocument<PollAnswerJsonApi>> getSessionPollAnswers(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("sessionId") long sessionId);

    @GET("v4/events/{eventId}/components/{componentId}/live_streams/{liveStreamId}/poll_answers")
    Observable<CarbonArrayDocument<PollAnswerJsonApi>> getLiveStreamPollAnswers(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("liveStreamId") long liveStreamId);

    /**
     * Voting posts a VotePollRequest body and returns a PollJsonApi document. The body is listed
     * first among the parameters, which does not change the request.
     */
    @POST("v4/events/{eventId}/components/{componentId}/polls/{pollId}/vote")
    Observable<CarbonObjectDocument<PollJsonApi>> voteComponentPoll(@Body VotePollRequest request, @Path("eventId") long eventId, @Path("componentId") long componentId, @Path("pollId") long pollId);

    /**
     * Session vote with the same body, with sessionId placed between componentId and pollId in
     * both the path and the parameter list.
     */
    @POST("v4/events/{eventId}/components/{componentId}/sessions/{sessionId}/polls/{pollId}/vote")
    Observable<CarbonObjectDocument<PollJsonApi>> voteSessionPoll(@Body VotePollRequest request, @Path("eventId") long eventId, @Path("componentId") long componentId, @Path("sessionId") long sessionId, @Path("pollId") long pollId);

    /**
     * Live stream vote, with liveStreamId in the session's place.
     */
    @POST("v4/events/{eventId}/components/{componentId}/live_streams/{liveStreamId}/polls/{pollId}/vote")
    Observable<CarbonObjectDocument<PollJsonApi>> voteLiveStreamPoll(@Body VotePollRequest request, @Path("eventId") long eventId, @Path("componentId") long componentId, @Path("liveStreamId") long liveStreamId, @Path("pollId") long pollId);

    // endregion: [ ============================== POLL ==================================== ]


    // ==========================================================================================================
    // region: [ ============================== Q&A ==================================== ]

    @GET
    Observable<CarbonArrayDocument<QuestionJsonApi>> getQaListJsonApi(@Url String url);

    /**
     * Component-scope Q&A goes through a qa_item segment that the session and live stream forms do
     * not have.
     */
    @GET("v4/events/{eventId}/components/{componentId}/qa_item/question_and_answer")
    Observable<CarbonObjectDocument<QuestionAndAnswerJsonApi>> getComponentQAItemJsonApi(@Path("eventId") long eventId, @Path("componentId") long componentId);

    /**
     * Session Q&A container, with question_and_answer directly under the session.
     */
    @GET("v4/events/{eventId}/components/{componentId}/sessions/{sessionId}/question_and_answer")
    Observable<CarbonObjectDocument<QuestionAndAnswerJsonApi>> getSessionQAItemJsonApi(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("sessionId") long sessionId);

    @GET("v4/events/{eventId}/components/{componentId}/live_streams/{liveStreamId}/question_and_answer")
    Observable<CarbonObjectDocument<QuestionAndAnswerJsonApi>> getLiveStreamQAItemJsonApi(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("liveStreamId") long liveStreamId);

    /**
     * Single question by questionId, under the component's qa_item Q&A path.
     */
    @GET("v4/events/{eventId}/components/{componentId}/qa_item/question_and_answer/questions/{questionId}")
    Observable<CarbonObjectDocument<QuestionJsonApi>> getComponentQaQuestionJsonApi(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("questionId") long questionId);

    /**
     * Session form of the single-question read.
     */
    @GET("v4/events/{eventId}/components/{componentId}/sessions/{sessionId}/question_and_answer/questions/{questionId}")
    Observable<CarbonObjectDocument<QuestionJsonApi>> getSessionQaQuestionJsonApi(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("sessionId") long sessionId, @Path("questionId") long questionId);

    /**
     * Live stream form of the single-question read.
     */
    @GET("v4/events/{eventId}/components/{componentId}/live_streams/{liveStreamId}/question_and_answer/questions/{questionId}")
    Observable<CarbonObjectDocument<QuestionJsonApi>> getLiveStreamQaQuestionJsonApi(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("liveStreamId") long liveStreamId, @Path("questionId") long questionId);

    /**
     * Asking posts a QARequest to the questions collection and returns a QuestionJsonApi. The body
     * comes last here, unlike in the vote calls.
     */
    @POST("v4/events/{eventId}/components/{componentId}/qa_item/question_and_answer/questions")
    Observable<CarbonObjectDocument<QuestionJsonApi>> postComponentQAJsonApi(@Path("eventId") long eventId, @Path("componentId") long componentId, @Body QARequest request);

    /**
     * Session form, with the QARequest body after the three path ids.
     */
    @POST("v4/events/{eventId}/components/{componentId}/sessions/{sessionId}/question_and_answer/questions")
    Observable<CarbonObjectDocument<QuestionJsonApi>> postSessionQAJsonApi(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("sessionId") long sessionId, @Body QARequest request);

    /**
     * Live stream form, where liveStreamId stands in the place sessionId holds in the session
     * call.
     */
    @POST("v4/events/{eventId}/components/{componentId}/live_streams/{liveStreamId}/question_and_answer/questions")
    Observable<CarbonObjectDocument<QuestionJsonApi>> postLiveStreamQAJsonApi(@Path("eventId") long eventId, @Path("componentId") long componentId, @Path("liveStreamId") long liveStreamId, @Body QARequest request);

    // endregion: [ ============================== Q&A ==================================== ]
}
