package com.zalviren.carbon.provider.network.interactor.event;
import androidx.core.util.Pair;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.Version;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VersionCheckJsonApi;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.event.BadgeUpdateProgressEvent;
import com.zalviren.carbon.model.event.UpdateCommunityExistenceEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.request.QARequest;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.error.InternalServerErrorManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.helper.AppInfoHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

/**
 * This class builds Rx chains over the event service, the local Realm store and realtime database
 * references.
 */
public class EventInteractorImpl implements EventInteractor {
    /**
     * getClass() is used so that subclasses log under their own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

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
    private SingleSource _lambda$addEventDependentChangeListenersAsync$11(boolean readAtFirst, long eventId,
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
    private SingleSource _lambda$addSingleList$3(Completable completable, long eventId, Class inputClass,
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
    private static SingleSource _lambda$askQuestion$272(String question, boolean anonymous, Long sessionId,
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
    private static SingleSource _lambda$askQuestion$273(CarbonObjectDocument document) throws Throwable {
        Question question = Question.fromJsonApi((QuestionJsonApi) document.get());
        if (question == null) {
            throw new RuntimeException("Question in the response is null");
        }
        return Single.just(question);
    }

    private static SingleSource _lambda$checkAppVersion$229(EventService service) throws Throwable {
        return service.checkAppVersion(CarbonAppInfoHelper.getAppId()).singleOrError();
    }

    /**
     * An empty payload becomes an error rather than a null value downstream.
     */
    private static SingleSource _lambda$checkAppVersion$230(CarbonObjectDocument document) throws Throwable {
        VersionCheckJsonApi versionCheckJsonApi = (VersionCheckJsonApi) document.get();
        return versionCheckJsonApi == null
                ? Single.error(new NullPointerException("versionCheckJsonApi is null"))
                : Single.just(versionCheckJsonApi);
    }

    /**
     * A store URL is emitted only when TextUtilsFrame.c returns 1 for server against app. A
     * missing Version, the is_developing flag, or either name failing TextUtilsFrame.k all give
     * "".
     */
    private SingleSource _lambda$checkAppVersion$231(VersionCheckJsonApi versionCheckJsonApi) throws Throwable {
        Version version = versionCheckJsonApi.getVersion();
        if (version != null) {
            String serverVersionName = version.getCurrentAndroidVersion();
            String appVersionName = AppInfoHelper.getVersionName();
            Logger.a(TAG, "checkAppVersion: serverVersion: " + serverVersionName + " appVersion: " + appVersionName);
            if (!ResourceHelper.c(R.bool.is_developing)
                    && TextUtilsFrame.k(serverVersionName)
                    && TextUtilsFrame.k(appVersionName)) {
                // Store url only when the server version is newer
                boolean isServerVersionGreater = TextUtilsFrame.c(serverVersionName, appVersionName) == 1;
                return Single.just(isServerVersionGreater ? version.getPlayStoreUrl() : "");
            }
        }
        return Single.just("");
    }

    /**
     * The swallowed errors resolve to "", the same value as no newer version, so callers cannot
     * tell the two apart.
     */
    private SingleSource _lambda$checkAppVersion$232(Throwable throwable) throws Throwable {
        Logger.e(TAG, "checkAppVersion: apply: ", throwable);
        // Offline and server errors are not propagated
        if (!OfflineErrorManager.a(throwable) && !InternalServerErrorManager.checkIfServerError(throwable)) {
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
    private static SingleSource _lambda$checkBadgeUpdate$241(Event event, Description description) throws Throwable {
        event.setDescription(description);
        return Single.just(new Pair<>(Boolean.TRUE, event));
    }

    private SingleSource _lambda$checkBadgeUpdate$242(Event event) throws Throwable {
        return getEventOverview(event).flatMap(description -> _lambda$checkBadgeUpdate$241(event, description));
    }

    /**
     * One true entry is enough to refetch the event detail and its overview. If every entry is
     * false, the result is (FALSE, null).
     */
    private SingleSource _lambda$checkBadgeUpdate$243(boolean[] updateList, long eventId, Boolean done)
            throws Throwable {
        boolean isFetchNew = false;
        for (boolean isBadgeUpdated : updateList) {
            if (isBadgeUpdated) {
                isFetchNew = true;
                break;
            }
        }
        Logger.a(TAG, "checkBadgeUpdate: fetchNew: " + isFetchNew);
        if (!isFetchNew) {
            return Single.just(new Pair<>(Boolean.FALSE, null));
        }
        return getEventDetail(eventId).flatMap(event -> _lambda$checkBadgeUpdate$242(event));
    }

    /**
     * A false refresh is retried once against the user-dependent reference keyed by the user id.
     * With no user, or a true result, the value passes through unchanged.
     */
    private SingleSource _lambda$checkHardRefresh$314(long eventId, OnAsyncSetter notify, Boolean refresh)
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

    private SingleSource _lambda$checkHardRefresh$316(DatabaseReference reference, Long lastUpdatedAt)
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

    private static SingleSource _lambda$checkHardRefresh$318(RealTime realTime, DatabaseReference reference,
            long ownerId, Boolean refreshed) throws Throwable {
        return Single.create(emitter -> _lambda$checkHardRefresh$317(refreshed, realTime, reference, ownerId, emitter));
    }

    private SingleSource _lambda$checkHardRefresh$319(long eventId, OnAsyncSetter notify, DatabaseReference reference,
            long ownerId, RealTime realTime) throws Throwable {
        Logger.a(TAG, "checkHardRefresh: getObject: " + realTime);
        return doHardRefresh(eventId, notify)
                .flatMap(refreshed -> _lambda$checkHardRefresh$318(realTime, reference, ownerId, refreshed));
    }

    /**
     * An empty snapshot yields FALSE and starts no refresh.
     */
    private SingleSource _lambda$checkHardRefresh$320(long eventId, OnAsyncSetter notify, DatabaseReference reference,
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

    private static SingleSource _lambda$contactPlanner$61(long eventId, ContactPlannerRequest request,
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
            if (ListUtils.m(results)) {
                RealmMyEvents myEvents = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class);
                if (myEvents != null) {
                    List<Event> events = myEvents.getEvents();
                    // A saved my-events list that passes ListUtils.m spares its own events.
                    // Otherwise the code falls through and every stored event is queued for
                    // removal.
                    if (ListUtils.m(events)) {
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

    private SingleSource _lambda$doBadgeUpdate$245(DatabaseReference reference, Long lastUpdatedAt) throws Throwable {
        return Single.create(emitter -> _lambda$doBadgeUpdate$244(reference, lastUpdatedAt, emitter));
    }

    /**
     * Acceptable realtime errors count as updated (TRUE), IllegalArgumentException and
     * OnPurposeException as not updated (FALSE), and any other error fails the chain.
     */
    private SingleSource _lambda$doBadgeUpdate$246(Throwable throwable) throws Throwable {
        Logger.a(TAG, "executeBadgeUpdate apply() called with: throwable = [" + throwable + "]");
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
    private SingleSource _lambda$doBadgeUpdate$248(OnAsyncGetter getter, DatabaseReference reference, String userId,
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
    private SingleSource _lambda$doBadgeUpdate$250(Class<? extends RealTime> realTimeClass, OnAsyncGetter getter,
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
    private SingleSource _lambda$doHardRefresh$322(Throwable throwable) throws Throwable {
        Logger.a(TAG, "doHardRefresh apply() called with: throwable = [" + throwable + "]");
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

    private SingleSource _lambda$fetchAndPrepareItems$184(long eventId, List itemList) throws Throwable {
        return handleItemListResponse(itemList, eventId);
    }

    private SingleSource _lambda$fetchAndPrepareLobbyBlocks$297(long eventId, List lobbyBlockList) throws Throwable {
        return handleLobbyBlockListResponse(lobbyBlockList, eventId);
    }

    /**
     * Any sessionId above 0 sets the flag. Zero or a negative value clears it.
     */
    private SingleSource _lambda$fetchAndPrepareSessions$123(long eventId, long sessionId, List sessionList)
            throws Throwable {
        return handleSessionListResponse(sessionList, eventId, sessionId > 0L);
    }

    /**
     * The contents pass through unchanged; this step only logs them.
     */
    private SingleSource _lambda$fetchBlockContents$292(LobbyBlock block, List lobbyBlockContents) throws Throwable {
        Logger.a(TAG,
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

    private static SingleSource _lambda$getAnnouncement$170(long eventId, long componentId, long id,
            EventService service) throws Throwable {
        return service.getAnnouncement(eventId, componentId, id).singleOrError();
    }

    /**
     * The announcement is stored through RealmInteractorImpl.copyToRealmOrUpdateAsync before
     * anything is emitted.
     */
    private static SingleSource _lambda$getAnnouncement$171(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Announcement.fromJsonApi((AnnouncementJsonApi) document.get()));
    }

    private static SingleSource _lambda$getAnnouncementListGraphQl$143(AnnouncementGraphQlService service)
            throws Throwable {
        return service.getAnnouncementList(38837L);
    }

    private SingleSource _lambda$getAnnouncementListGraphQl$144(List nodeList) throws Throwable {
        Logger.a(TAG, "getAnnouncementListGraphQl: nodeList: " + nodeList);
        return Single.just(nodeList);
    }
}
