package com.zalviren.carbon.provider.network.interactor.event;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.DescriptionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.event.UpdateAnnouncementListEvent;
import com.zalviren.carbon.model.event.UpdateComponentListEvent;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.EventService;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.StringJoinerFrame;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Event data access. Each step is a small function chained into Single pipelines. Results from the
 * network are written to Realm, and local reads are handed to a SingleEmitter. A mapping that
 * yields null becomes an error, not a null value.
 */
public class EventInteractorImpl implements EventInteractor {

    /**
     * Keeps the holder copies of attendee pages that mapAttendeePage writes and clears.
     */
    private final AttendeeHolderInteractor attendeeHolderInteractor;

    private static SingleSource fetchAnnouncements(long eventId, long componentId, EventService eventService) throws Throwable {
        return eventService.getAnnouncements(eventId, componentId).singleOrError();
    }

    private static SingleSource saveAnnouncements(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        List<Announcement> announcements = Announcement.fromJsonApi(carbonArrayDocument);

        return RealmInteractorImpl.copyToRealmOrUpdateAsync(announcements);
    }

    private static SingleSource notifyAnnouncementsLoaded(long eventId, List<Announcement> announcements) throws Throwable {
        // The bus event is posted only when ListUtils.m accepts the list. The list is passed on
        // either way.
        if (ListUtils.m(announcements)) {
            postBusEvent(new UpdateAnnouncementListEvent(eventId));
        }

        return Single.just(announcements);
    }

    private static SingleSource fetchAttendee(long eventId, long attendeeId, EventService eventService) throws Throwable {
        return eventService.getAttendeeJsonApi(eventId, attendeeId).singleOrError();
    }

    private static SingleSource mapAttendee(long eventId, long attendeeId, CarbonObjectDocument carbonObjectDocument) throws Throwable {
        AttendeeJsonApi attendeeJsonApi = (AttendeeJsonApi) carbonObjectDocument.get();

        final Attendee attendee = Attendee.fromJsonApi(attendeeJsonApi);

        // A null mapping fails the chain with both ids in the message, so the failing request can
        // be traced.
        return attendee != null ? Single.just(attendee) : Single.error(new NullPointerException("Could not map attendee from result: " + "eventId: " + eventId + " attendeeId: " + attendeeId));
    }

    private static SingleSource updateAttendeeFromRealm(Attendee attendee) throws Throwable {
        return Single.just(AttendeeHelper.updateAttendeeFromRealm(attendee));
    }

    private static SingleSource copyResultsFromRealm(Realm realm, RealmResults results) throws Throwable {
        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, results));
    }

    private SingleSource queryEventBadges(long eventId, Realm realm) throws Throwable {
        return getEventBadges(realm, eventId)
                .flatMap(results -> copyResultsFromRealm(realm, results));
    }

    /**
     * Long.compare avoids the overflow that subtracting two long ids and casting to int could
     * cause.
     */
    private static int compareBadgesById(Badge b1, Badge b2) {
        return Long.compare(b1.getId(), b2.getId());
    }

    /**
     * Builds the attendee list request. When TextUtilsFrame.k(order) holds, order is appended to
     * the path and filter, badges, sort and noTrack are all sent as null. The badge filter is sent
     * only when the selection leaves out some event badge. Selecting every event badge sends no
     * badge parameter at all.
     */
    private static SingleSource buildAttendeeListRequest(long eventId, String order, String filter, boolean noTrackBadge, List selectedBadges, int sort, EventService eventService, ArrayList eventBadges) throws Throwable {
        final String url = new StringBuilder()
                .append(String.format("v4/events/%1$s/attendees", eventId))
                .append(TextUtilsFrame.k(order) ? order : "")
                .toString();

        String filterValue = null;
        String badgesValue = null;
        String sortValue = null;
        Boolean noTrackValue = null;

        if (!TextUtilsFrame.k(order)) {
            if (TextUtilsFrame.k(filter))
                filterValue = filter;

            // noTrackBadge takes priority. It sends only the noTrack flag and skips the badge
            // list.
            if (noTrackBadge) {
                noTrackValue = true;
            } else if (ListUtils.m(selectedBadges)) {
                boolean selectBadgesDiffers = false;

                for (Badge tempBadge : (List<Badge>) eventBadges) {
                    // A no-track event badge counts as covered if the selection holds any no-track
                    // badge, whatever its id.
                    if (tempBadge.isNoTrack()) {
                        boolean containsNoTrack = false;

                        for (Badge b : (List<Badge>) selectedBadges) {
                            if (b.isNoTrack()) {
                                containsNoTrack = true;
                                break;
                            }
                        }

                        if (containsNoTrack)
                            continue;
                    }

                    // contains goes through Badge's equals, not only the id.
                    if (!selectedBadges.contains(tempBadge)) {
                        selectBadgesDiffers = true;
                        break;
                    }
                }

                if (selectBadgesDiffers) {
                    final StringJoinerFrame sj = new StringJoinerFrame(",");

                    // This sorts the caller's selectedBadges list in place.
                    Collections.sort(selectedBadges, (b1, b2) -> compareBadgesById((Badge) b1, (Badge) b2));

                    for (Object selectedBadgeObj : selectedBadges) {
                        Badge selectedBadge = (Badge) selectedBadgeObj;
                        // A no-track badge is written as -1 but sorted by its real id. For
                        // example, selected ids 7 and 3 plus a no-track badge with id 9 give
                        // "3,7,-1".
                        sj.a(String.valueOf(selectedBadge.isNoTrack() ? -1 : selectedBadge.getId()));
                    }

                    badgesValue = sj.toString();
                }
            }

            // badgesValue is set to null unless TextUtilsFrame.k accepts it.
            if (!TextUtilsFrame.k(badgesValue))
                badgesValue = null;

            // Only 1, 3 and 4 map to a sort field. Any other value, 2 included, sends no sort
            // parameter.
            switch (sort) {
                case 1:
                    sortValue = "first_name";
                    break;
                case 3:
                    sortValue = "title";
                    break;
                case 4:
                    sortValue = "company";
                    break;
            }
        }

        return eventService.getAttendeeListJsonApi(url, filterValue, badgesValue, sortValue, noTrackValue).singleOrError();
    }

    /**
     * Event badges are read from Realm first, because the request needs them to decide whether the
     * badge selection narrows the list.
     */
    private SingleSource requestAttendeeList(long eventId, String order, String filter, boolean noTrackBadge, List selectedBadges, int sort, EventService eventService) throws Throwable {
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(realm -> queryEventBadges(eventId, realm))
                .flatMap((eventBadges) -> buildAttendeeListRequest(
                        eventId,
                        order,
                        filter,
                        noTrackBadge,
                        selectedBadges,
                        sort,
                        eventService,
                        (ArrayList) eventBadges
                ));
    }

    private static SingleSource updateAttendeeListFromRealm(List<Attendee> attendees) throws Throwable {
        return Single.just(AttendeeHelper.updateAttendeeListFromRealm(attendees));
    }

    /**
     * The literal 1 is passed as the holder type here and in insertHolderAttendees, so both calls
     * refer to the same holder set.
     */
    private SingleSource clearHolderAttendeesIfNeeded(boolean clearAll, long eventId, List attendees) throws Throwable {
        if (clearAll) {
            return attendeeHolderInteractor.removeHolderAttendeesAsync(1, eventId)
                    .andThen(Single.just(attendees));
        } else {
            return Single.just(attendees);
        }
    }

    private SingleSource insertHolderAttendees(long eventId, List attendees) throws Throwable {
        return attendeeHolderInteractor.insertHolderAttendeesAsync(1, eventId, attendees, false)
                .andThen(Single.just(attendees));
    }

    private static SingleSource wrapAttendeePage(CarbonArrayDocument carbonArrayDocument, List updatedAttendees) throws Throwable {
        return Single.just(new PaginationHolder<>(updatedAttendees, carbonArrayDocument.getMetaJsonApi(), carbonArrayDocument.getLinkJsonApi()));
    }

    /**
     * The order is fixed: map, merge with local Realm data, clear the holder when clearAll is set,
     * insert this page, then wrap it with the page's meta and links. Clearing after the insert
     * would drop the page just stored.
     */
    private SingleSource mapAttendeePage(boolean clearAll, long eventId, CarbonArrayDocument carbonArrayDocument) throws Throwable {
        return Single.just(Attendee.fromJsonApi(carbonArrayDocument))
                .flatMap((Function<List<Attendee>, SingleSource<List<Attendee>>>) att -> updateAttendeeListFromRealm(att))
                .flatMap((Function<List<Attendee>, SingleSource<List<Attendee>>>) att -> clearHolderAttendeesIfNeeded(clearAll, eventId, att))
                .flatMap((Function<List<Attendee>, SingleSource<List<Attendee>>>) att -> insertHolderAttendees(eventId, att))
                .flatMap((Function<List<Attendee>, SingleSource<PaginationHolder<Attendee>>>) attendees -> wrapAttendeePage(carbonArrayDocument, attendees));
    }

    private static SingleSource fetchBanner(long eventId, long bannerId, EventService eventService) throws Throwable {
        return eventService.getBanner(eventId, bannerId).singleOrError();
    }

    private SingleSource mapBanner(long eventId, long bannerId, CarbonObjectDocument carbonObjectDocument) throws Throwable {
        BannerJsonApi bannerJsonApi = (BannerJsonApi) carbonObjectDocument.get();

        final Banner banner = Banner.fromJsonApi(bannerJsonApi);

        // When the banner maps to null, the local copy is deleted first and the chain then fails.
        return banner != null ? Single.just(banner) : deleteBanner(eventId, bannerId).andThen(Single.error(new NullPointerException("banner is null")));
    }

    private static SingleSource fetchBanners(long eventId, EventService eventService) throws Throwable {
        return eventService.getBanners(eventId).singleOrError();
    }

    private static SingleSource mapBanners(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        return Single.just(Banner.fromJsonApi(carbonArrayDocument));
    }

    /**
     * Existing banners for the event are deleted before the new list is copied, so banners missing
     * from the response do not remain.
     */
    private SingleSource saveBanners(long eventId, List<Banner> banners) throws Throwable {
        return deleteBanners(eventId)
                .andThen(RealmInteractorImpl.copyToRealmOrUpdateAsync(banners));
    }

    private static void emitBanners(Realm realm, long eventId, SingleEmitter em) throws Throwable {
        em.onSuccess(realm.where(Banner.class)
                .equalTo("eventId", eventId)
                .findAll());
    }

    private static SingleSource findAllCommunities(RealmQuery communityQuery) throws Throwable {
        return Single.just(communityQuery.findAll());
    }

    private static SingleSource fetchComponent(long eventId, long componentId, EventService eventService) throws Throwable {
        return eventService.getComponent(eventId, componentId).singleOrError();
    }

    private static SingleSource saveComponent(CarbonObjectDocument carbonObjectDocument) throws Throwable {
        ComponentJsonApi componentJsonApi = (ComponentJsonApi) carbonObjectDocument.get();

        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Component.fromJsonApi(componentJsonApi));
    }

    /**
     * A separate default Realm is opened only to read the component's event. It is closed before
     * the query runs on the given realm.
     */
    private void emitComponentAnnouncements(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        RealmQuery<Announcement> query = getComponentItemsQuery(Announcement.class, realm, componentId)
                .sort("postTime", Sort.DESCENDING);

        try (Realm fgRealm = Realm.getDefaultInstance()) {
            Component component = RealmInteractorImpl.getAndCopyFromRealmById(fgRealm, Component.class, componentId);

            if (component != null) {
                Event event = component.getEvent(fgRealm);

                if (event != null) {
                    EventLocation eventLocation = event.getEventLocation();

                    if (eventLocation != null) {
                        String timezone = eventLocation.getTimezone();

                        // The postTime bound is added only when the component, its event, its
                        // location and a timezone accepted by TextUtilsFrame.k are all present.
                        // Otherwise every announcement is returned.
                        if (TextUtilsFrame.k(timezone)) {
                            query = query.lessThan("postTime", DateHelper.v(timezone));
                        }
                    }
                }
            }
        }

        em.onSuccess(query.findAll());
    }

    private void emitComponentAttendees(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        // Banned attendees are left out.
        em.onSuccess(getComponentItemsQuery(Attendee.class, realm, componentId)
                .equalTo("isBanned", false)
                .findAll());
    }

    private void emitComponentItems(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(Item.class, realm, componentId)
                .sort("orderValue")
                .findAll());
    }

    private void emitComponentLiveStreams(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(LiveStream.class, realm, componentId)
                .findAll());
    }

    private void emitComponentMaps(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(Map.class, realm, componentId)
                .sort("orderValue")
                .findAll());
    }

    /**
     * lessThanId bounds createdAt, not id. A limit or lessThanId of 0 or less adds no bound.
     */
    private void emitComponentPosts(Realm realm, long componentId, int limit, long lessThanId, SingleEmitter em) throws Throwable {
        RealmQuery<Post> query = getComponentItemsQuery(Post.class, realm, componentId)
                .equalTo("isReporting", false)
                .sort("createdAt", Sort.DESCENDING);

        if (limit > 0) {
            query = query.limit(limit);
        }

        if (lessThanId > 0) {
            query = query.lessThan("createdAt", lessThanId);
        }

        em.onSuccess(query.findAll());
    }

    private void emitComponentRegions(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(Region.class, realm, componentId)
                .findAll());
    }

    private void emitComponentSessions(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        // Sessions are matched on componentId through getSessionsQuery, not through
        // getComponentItemsQuery.
        em.onSuccess(getSessionsQuery(realm)
                .equalTo("componentId", componentId)
                .findAll());
    }

    private void emitComponentSocialAccounts(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(SocialAccount.class, realm, componentId)
                .sort("id")
                .findAll());
    }

    private void emitComponentTracks(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(Track.class, realm, componentId)
                .findAll());
    }

    private void emitComponentWebItems(Realm realm, long componentId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentItemsQuery(WebItem.class, realm, componentId)
                .findAll());
    }

    private static SingleSource fetchComponents(long eventId, EventService eventService) throws Throwable {
        return eventService.getComponents(eventId).singleOrError();
    }

    private static SingleSource saveComponents(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Component.fromJsonApi(carbonArrayDocument));
    }

    private static SingleSource notifyComponentsLoaded(long eventId, List<Component> components) throws Throwable {
        if (ListUtils.m(components)) {
            postBusEvent(new UpdateComponentListEvent(eventId));
        }

        return Single.just(components);
    }

    private void emitComponents(Realm realm, long eventId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentsQuery(realm, eventId)
                .findAll());
    }

    private static SingleSource findAllCurrentAndUpcoming(RealmQuery upcomingQuery) throws Throwable {
        return Single.just(upcomingQuery.findAll());
    }

    private static SingleSource filterEndTimeAfterNow(RealmQuery eventOverallEndTimeQuery) throws Throwable {
        // Keeps events with at least one location ending at or after ChatHelper.getNowForChat().
        return Single.just(eventOverallEndTimeQuery.greaterThanOrEqualTo("eventLocations.endTime", ChatHelper.getNowForChat()));
    }

    private void emitEventAnnouncements(Realm realm, long eventId, boolean isLocalAdmin, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentsQuery(realm, eventId, isLocalAdmin)
                .equalTo("typeId", 4)
                .findAll());
    }

    /**
     * Applies the same timezone bound as emitComponentAnnouncements, using the event's location.
     * The result is then limited to the given components.
     */
    private SingleSource filterAnnouncements(Realm realm, long eventId, RealmResults components) throws Throwable {
        RealmQuery<Announcement> query = realm.where(Announcement.class)
                .sort("postTime", Sort.DESCENDING);

        try (Realm fgRealm = Realm.getDefaultInstance()) {
            Event event = RealmInteractorImpl.getAndCopyFromRealmById(fgRealm, Event.class, eventId);

            if (event != null) {
                EventLocation eventLocation = event.getEventLocation();

                if (eventLocation != null) {
                    String timezone = eventLocation.getTimezone();

                    if (TextUtilsFrame.k(timezone)) {
                        query = query.lessThan("postTime", DateHelper.v(timezone));
                    }
                }
            }
        }

        return Single.just(((RealmQuery<Announcement>) filterByComponentId(components, query)).findAll());
    }

    private static SingleSource findAllAttendees(RealmQuery attendeeQuery) throws Throwable {
        return Single.just(attendeeQuery.findAll());
    }

    private RealmResults queryEventAttendeeComponents(Realm realm, long eventId, boolean isLocalAdmin) throws Exception {
        return getComponentsQuery(realm, eventId, isLocalAdmin)
                .equalTo("typeId", 3)
                .findAll();
    }

    /**
     * Returns the query, not results, so callers can refine it before findAll. Banned attendees
     * are left out.
     */
    private SingleSource filterAttendees(Realm realm, RealmResults attendeeComponents) throws Throwable {
        return Single.just(((RealmQuery<Attendee>) filterByComponentId(attendeeComponents, realm.where(Attendee.class)))
                .equalTo("isBanned", false));
    }

    /**
     * When the event is in Realm, the result holds its non-null badges plus the event's stored
     * no-track badge, looked up by id. When the event is missing, it falls back to every badge
     * with this eventId, sorted by id.
     */
    private static void emitEventBadges(Realm realm, long eventId, SingleEmitter em) throws Throwable {
        final Event event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);

        if (event != null) {
            final List<Long> badgeIds = new ArrayList<>();
            final List<Badge> badges = event.getBadges();

            if (ListUtils.m(badges)) {
                for (int i = 0, size = badges.size(); i < size; i++) {
                    final Badge badge = badges.get(i);

                    if (badge != null)
                        badgeIds.add(badge.getId());
                }
            }

            // Also include the event's stored no-track badge, if there is one
            Badge noTrackBadge = realm.where(Badge.class)
                    .equalTo("eventId", event.getId())
                    .equalTo("isNoTrack", true)
                    .findFirst();

            if (noTrackBadge != null) {
                badgeIds.add(noTrackBadge.getId());
            }

            em.onSuccess(RealmInteractorImpl.getRealmResultsByIds(realm, Badge.class, badgeIds));
            return;
        }

        em.onSuccess(realm.where(Badge.class)
                .equalTo("eventId", eventId)
                .sort("id")
                .findAll());
    }

    private static SingleSource fetchEvent(long eventId, EventService eventService) throws Throwable {
        return eventService.getEventJsonApi(eventId).singleOrError();
    }

    private static SingleSource mapEvent(long eventId, CarbonObjectDocument carbonObjectDocument) throws Throwable {
        EventJsonApi eventJsonApi = (EventJsonApi) carbonObjectDocument.get();

        final Event event = Event.fromJsonApi(eventJsonApi);

        // A null mapping fails with the event id in the message.
        return event != null ? Single.just(event) : Single.error(new NullPointerException("Could not fetch event by id: " + eventId));
    }

    private static SingleSource updateEventDetailFromRealm(Event event) throws Throwable {
        return Single.just(EventHelper.updateEventDetailFromRealm(event));
    }

    /**
     * The banner list is not used here. The same event continues down the chain.
     */
    private static SingleSource passEvent(Event returnEvent, List banners) throws Throwable {
        return Single.just(returnEvent);
    }

    private SingleSource loadEventDetailBanners(Event returnEvent) throws Throwable {
        // Banners are loaded only when the home layout equals "banners". A null home layout throws
        // here.
        return returnEvent.getHomeLayout().equals("banners") ? getBanners(returnEvent.getId()).flatMap(bannerList -> passEvent(returnEvent, bannerList)) : Single.just(returnEvent);
    }

    private static SingleSource fallbackEventFromRealm(long eventId, Throwable error) throws Throwable {
        // Check if exception is network related
        if (OfflineErrorManager.a(error)) {
            // The event is copied out of Realm before the instance closes, so the returned object
            // stays usable.
            try (Realm fgRealm = Realm.getDefaultInstance()) {
                final Event event = RealmInteractorImpl.getAndCopyFromRealmById(fgRealm, Event.class, eventId);

                if (event != null) {
                    return Single.just(event);
                }
            }
        }

        // Just propagate the exception if it is not network related or if we could not find the event in Realm
        return Single.error(error);
    }

    private SingleSource checkCommunityThenPass(Event returnEvent) throws Throwable {
        // Waits for checkHasCommunity to complete, then yields the unchanged event.
        return checkHasCommunity().andThen(Single.just(returnEvent));
    }

    private void emitEventItems(Realm realm, long eventId, boolean isLocalAdmin, int typeId, SingleEmitter em) throws Throwable {
        em.onSuccess(getComponentsQuery(realm, eventId, isLocalAdmin)
                .equalTo("typeId", typeId)
                .findAll());
    }

    private SingleSource filterItems(Realm realm, RealmResults components) throws Throwable {
        return Single.just(((RealmQuery<Item>) filterByComponentId(components, realm.where(Item.class)
                .sort("orderValue"))).findAll());
    }

    private static SingleSource fetchEventListPage(String url, EventService eventService) throws Throwable {
        return eventService.getEventListJsonApi(url).singleOrError();
    }

    private static SingleSource filterEventsWithEndTime(RealmQuery query) throws Throwable {
        // Events need a non-empty eventLocations list with a non-null endTime. The first condition
        // alone does not exclude a location whose endTime is missing.
        return Single.just(query.isNotEmpty("eventLocations").isNotNull("eventLocations.endTime"));
    }

    private static SingleSource fetchEventOverview(Event event, EventService eventService) throws Throwable {
        return eventService.getEventOverview(event.getId()).singleOrError();
    }

    private static SingleSource mapOverviewDescription(CarbonObjectDocument carbonObjectDocument) throws Throwable {
        final DescriptionJsonApi descriptionJsonApi = (DescriptionJsonApi) carbonObjectDocument.get();

        // A missing body fails here, before Description.fromJsonApi is called.
        return descriptionJsonApi == null ? Single.error(new NullPointerException("descriptionJsonApi is null")) : Single.just(descriptionJsonApi);
    }

    private static SingleSource mapDescription(DescriptionJsonApi descriptionJsonApi) throws Throwable {
        final Description description = Description.fromJsonApi(descriptionJsonApi);

        return description == null ? Single.error(new NullPointerException("description is null")) : Single.just(description);
    }

    private static Description returnDescription(Description description) throws Exception {
        return description;
    }

}
