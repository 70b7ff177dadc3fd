package com.zalviren.carbon.provider.network.interactor.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.zalviren.carbon.AnnouncementListQuery;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.realtime.BadgeIdsRealtime;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.event.EventLoadingEvent;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.enums.BadgeIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventInteractorImpl implements EventInteractor {
    /**
     * The tag comes from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Maps each watched class to the event ids being watched for it. It is read and changed only
     * inside synchronized methods, which all use this instance's lock.
     */
    private final HashMap<Class<?>, Set<Long>> watchingEventIds;
    private final Single<EventService> eventServiceSingle;
    private final Single<AnnouncementGraphQlService> announcementGraphQlServiceSingle;
    private CompositeDisposable compositeDisposableGlobalUpdate;
    private CompositeDisposable compositeDisposableEventDependentUpdate;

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
        return Single.create(emitter -> _lambda$fetchBlockContents$293(blocks, eventId, componentId, emitter))
                .flatMapCompletable(Completable::s);
    }

    /**
     * Builds one bracketed group of componentId matches joined by OR, so any conditions added to
     * the query afterwards apply to the whole group and not just to its last alternative.
     */
    private synchronized <T> RealmQuery<T> filterByComponentId(final List<Component> components, RealmQuery<T> realmQuery) {
        // Combine component id queries with 'OR'
        realmQuery.beginGroup();
        if (ListUtils.m(components)) {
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
                Logger.a(TAG, "checkHardRefresh onDataChange() called with: dataSnapshot = [" + dataSnapshot + "]");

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
                Logger.a(TAG, "doBadgeUpdate onDataChange() called with: dataSnapshot = [" + dataSnapshot + "]");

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

                if (ListUtils.m(banners)) RealmInteractorImpl.deleteCascade(object, banners);
            }
        });
    }

    private Completable deleteDeprecatedEvents() {
        return Single.create(emitter -> _lambda$deleteDeprecatedEvents$47(emitter)).flatMapCompletable(Completable::s);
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
}
