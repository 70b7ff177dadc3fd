/*
 * Declares the Dagger subcomponent for the event landing screen, built on EventLandingModule,
 * whose provide methods the EventLandingModule_ factories call to make the banner, components,
 * home, live stream toolbar and what's-up presenters. Its inject methods fill the @Inject members
 * of the landing page and its embedded fragments. Its factory methods open child subcomponents for
 * the list, chat, map, agenda, polling and other event pages. Each child is created from an
 * instance of this subcomponent and a module the caller builds, so children see the bindings of
 * this one and of its ancestors.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule;
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule;
import com.zalviren.carbon.dagger.controller.home.events.qa.QASubComponent;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.dagger.scope.EventHomeScope;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;

import dagger.Subcomponent;

/**
 * EventHomeScope makes each scoped binding a single instance per instance of this subcomponent; a
 * new landing subcomponent starts a new set, and children made from it share that set.
 */
@Subcomponent(
    modules = {
        EventLandingModule.class
    })
@EventHomeScope
public interface EventLandingSubComponent {

    /**
     * Injections
     **/
    void inject(EventLandingFragment eventHomePage);

    // Members injection resolves by the declared parameter type, so a subclass of BannersFragment
    // passed here gets injected only the members known to BannersFragment and its supertypes.
    void inject(BannersFragment bannerFragment);

    void inject(FollowUsToolbarFragment followUsToolbarFragment);

    void inject(LiveStreamDetailToolbarFragment liveStreamDetailToolbarFragment);

    void inject(QrToolbarFragment qrToolbarFragment);

    void inject(WhatsUpFragment whatsUpFragment);

    void inject(ComponentsFragment componentsFragment);

    void inject(AnnouncementsToolbarFragment announcementsToolbarFragment);

    /**
     * Subcomponents
     **/
    AnnouncementListSubComponent createAnnouncementListSubComponent(AnnouncementListModule announcementListModule);

    // Each child factory takes its module as an argument, so the caller builds that module first;
    // the returned child reuses this subcomponent's bindings and scoped instances.
    AgendaSubComponent createAgendaSubComponent(AgendaModule agendaModule);

    MapSubComponent createMapSubComponent(MapModule mapModule);;

    AttendeeListSubComponent createAttendeeListSubComponent(AttendeeListModule attendeeListModule);

    // CustomListModule's presenter method needs an EventInteractor, so that interactor must be
    // bound in whichever graph installs the module or in one above it.
    CustomListSubComponent createCustomListSubComponent(CustomListModule customListModule);

    WallListSubComponent createWallListSubComponent(WallListModule wallListModule);

    GroupChatSubComponent createGroupChatSubComponent(GroupChatModule groupChatModule);;

    LobbySubComponent createLobbySubComponent(LobbyModule lobbyModule);;

    QASubComponent createQASubComponent(QAModule qaModule);;

    EventOverviewSubComponent createEventOverviewSubComponent(
            EventOverviewModule eventOverviewModule);

    VideoRoomSubComponent createVideoRoomListSubComponent(VideoRoomModule videoRoomModule);

    FollowUsListSubComponent createFollowUsListSubComponent(FollowUsListModule followUsListModule);

    // GlobalSearchModule's presenter method also needs a SessionInteractor; it is the only
    // presenter factory above that does.
    GlobalSearchSubComponent createGlobalSearchSubComponent(GlobalSearchModule globalSearchModule);

    // A new child instance is returned on each call, so calling this twice gives two separate sets
    // of child-scoped objects.
    PollingSubComponent createPollingSubComponent(PollingModule pollingModule);
}
