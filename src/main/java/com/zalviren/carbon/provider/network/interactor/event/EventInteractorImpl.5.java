package com.zalviren.carbon.provider.network.interactor.event;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ComponentNotify;
import com.zalviren.carbon.model.entity.CustomTab;
import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.realtime.BadgeIdsRealtime;
import com.zalviren.carbon.model.entity.realtime.CommentCreatedAtRealtime;
import com.zalviren.carbon.model.entity.realtime.CreatedAtRealtime;
import com.zalviren.carbon.model.entity.realtime.PostComment;
import com.zalviren.carbon.model.entity.realtime.PostLike;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.entity.realtime.SessionDetailRealtime;
import com.zalviren.carbon.model.entity.realtime.SessionJoin;
import com.zalviren.carbon.model.entity.realtime.SessionRating;
import com.zalviren.carbon.model.event.CommentTimestampEvent;
import com.zalviren.carbon.model.event.PostTimestampEvent;
import com.zalviren.carbon.model.event.UpdateComponentEvent;
import com.zalviren.carbon.provider.enums.BadgeIdRealtimeUpdateType;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps an event's locally stored data in step with its realtime database nodes. Each handler
 * refreshes or patches local Realm records, or posts a bus event, using the ids carried by the
 * change record.
 */
public class EventInteractorImpl implements EventInteractor {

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
        return Single.create(emitter -> _lambda$handleLobbyBlockSessionContentListResponse$312(lobbyBlockContentJsonApis, emitter))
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
                                    // Tabs are kept only when the flag is on and ListUtils.m
                                    // accepts the tab list. Otherwise the flag is cleared and the
                                    // tabs are set to null, so a stored session never has the flag
                                    // on without tabs from this update.
                                    if (isCustomTabEnabled && ListUtils.m(customTabs)) {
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
                            // Extra fetches run only when ListUtils.m accepts the collected list.
                            // Otherwise nothing more is fetched.
                            if (ListUtils.m(singleList)) {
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
}
