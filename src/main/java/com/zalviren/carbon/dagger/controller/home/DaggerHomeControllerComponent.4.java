package com.zalviren.carbon.dagger.controller.home;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideHappeningNowFragmentPresenterFactory;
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
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideWhatsUpPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideCarouselLobbyItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideGridLobbyItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyCountdownPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyDescriptionPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyImagePresenterFactory;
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
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;
import dagger.internal.Preconditions;

/**
 * Holds the home screen's child component implementations. Event-level bindings come from the home
 * component's providers and its appComponent, while each screen module only adds the presenters
 * for that screen.
 */
public final class DaggerHomeControllerComponent {

    /**
     * The subcomponent for the event landing screen. Every child it creates gets both the home
     * component and this instance, so a child can reach home-level providers and landing-level
     * state without copying them.
     */
    private static final class EventLandingSubComponentImpl implements EventLandingSubComponent {
        /**
         * Kept as a field so the create methods can pass this instance to children by name, the
         * same way they pass the home component.
         */
        private final DaggerHomeControllerComponent.EventLandingSubComponentImpl eventLandingSubComponentImpl = this;

        private final DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventLandingModule eventLandingModule;

        /**
         * Both arguments are stored as given and are needed by every factory call below. The
         * module passed here is the only source of EventLandingModule bindings for this
         * subcomponent.
         */
        private EventLandingSubComponentImpl(
                DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl,
                EventLandingModule eventLandingModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingModule = eventLandingModuleParam;
        }

        /**
         * Every create method builds a new child on each call and keeps no reference to it. Two
         * calls with the same module therefore give two independent subcomponents that share only
         * what the home component's providers share.
         */
        @Override
        public AgendaSubComponent createAgendaSubComponent(AgendaModule agendaModule) {
            Preconditions.checkNotNull(agendaModule);
            return new DaggerHomeControllerComponent.AgendaSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, agendaModule);
        }

        @Override
        public AnnouncementListSubComponent createAnnouncementListSubComponent(
                AnnouncementListModule announcementListModuleParam) {
            Preconditions.checkNotNull(announcementListModuleParam);
            return new DaggerHomeControllerComponent.AnnouncementListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, announcementListModuleParam);
        }

        @Override
        public AttendeeListSubComponent createAttendeeListSubComponent(
                AttendeeListModule attendeeListModuleParam) {
            Preconditions.checkNotNull(attendeeListModuleParam);
            return new DaggerHomeControllerComponent.AttendeeListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, attendeeListModuleParam);
        }

        @Override
        public CustomListSubComponent createCustomListSubComponent(
                CustomListModule customListModuleParam) {
            Preconditions.checkNotNull(customListModuleParam);
            return new DaggerHomeControllerComponent.CustomListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, customListModuleParam);
        }

        @Override
        public EventOverviewSubComponent createEventOverviewSubComponent(EventOverviewModule eventOverviewModuleParam) {
            Preconditions.checkNotNull(eventOverviewModuleParam);
            // The overview child uses cacdcheo2_EventOverviewSubComponentImpl as its
            // implementation class. That class is built with the same three arguments as the other
            // children.
            return new DaggerHomeControllerComponent.cacdcheo2_EventOverviewSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, eventOverviewModuleParam);
        }

        @Override
        public FollowUsListSubComponent createFollowUsListSubComponent(
                FollowUsListModule followUsListModuleParam) {
            Preconditions.checkNotNull(followUsListModuleParam);
            return new DaggerHomeControllerComponent.FollowUsListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, followUsListModuleParam);
        }

        @Override
        public GlobalSearchSubComponent createGlobalSearchSubComponent(
                GlobalSearchModule globalSearchModuleParam) {
            Preconditions.checkNotNull(globalSearchModuleParam);
            return new DaggerHomeControllerComponent.GlobalSearchSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, globalSearchModuleParam);
        }

        @Override
        public GroupChatSubComponent createGroupChatSubComponent(
                GroupChatModule groupChatModuleParam) {
            Preconditions.checkNotNull(groupChatModuleParam);
            return new DaggerHomeControllerComponent.GroupChatSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, groupChatModuleParam);
        }

        @Override
        public LobbySubComponent createLobbySubComponent(LobbyModule lobbyModuleParam) {
            Preconditions.checkNotNull(lobbyModuleParam);
            return new DaggerHomeControllerComponent.LobbySubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, lobbyModuleParam);
        }

        @Override
        public MapSubComponent createMapSubComponent(MapModule mapModuleParam) {
            Preconditions.checkNotNull(mapModuleParam);
            return new DaggerHomeControllerComponent.MapSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, mapModuleParam);
        }

        @Override
        public PollingSubComponent createPollingSubComponent(PollingModule pollingModuleParam) {
            Preconditions.checkNotNull(pollingModuleParam);
            return new DaggerHomeControllerComponent.PollingSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, pollingModuleParam);
        }

        @Override
        public QASubComponent createQASubComponent(QAModule qAModuleParam) {
            Preconditions.checkNotNull(qAModuleParam);
            return new DaggerHomeControllerComponent.QASubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, qAModuleParam);
        }

        @Override
        public VideoRoomSubComponent createVideoRoomListSubComponent(
                VideoRoomModule videoRoomModuleParam) {
            Preconditions.checkNotNull(videoRoomModuleParam);
            return new DaggerHomeControllerComponent.VideoRoomSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, videoRoomModuleParam);
        }

        @Override
        public WallListSubComponent createWallListSubComponent(WallListModule wallListModuleParam) {
            Preconditions.checkNotNull(wallListModuleParam);
            return new DaggerHomeControllerComponent.WallListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, wallListModuleParam);
        }

        // Nothing to inject into this fragment.
        @Override
        public void inject(AnnouncementsToolbarFragment announcementsToolbarFragment) {}

        // Nothing to inject into this fragment.
        @Override
        public void inject(FollowUsToolbarFragment followUsToolbarFragment) {}

        /**
         * The value returned by the helper is the same fragment and is not used here. This holds
         * for every inject method below.
         */
        @Override
        public void inject(QrToolbarFragment qrToolbarFragment) {
            injectQrToolbarFragment(qrToolbarFragment);
        }

        @Override
        public void inject(WhatsUpFragment whatsUpFragment) {
            injectWhatsUpFragment(whatsUpFragment);
        }

        private LiveStreamDetailToolbarPresenter liveStreamDetailToolbarPresenter() {
            return EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory.provideLiveStreamDetailToolbarPresenter(eventLandingModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        }

        /**
         * This fragment gets only the telemetry listener from the app component. It has no
         * presenter.
         */
        private QrToolbarFragment injectQrToolbarFragment(QrToolbarFragment fragment) {
            QrToolbarFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return fragment;
        }

        /**
         * A new WhatsUpPresenter is built on each injection. A fragment that is injected again
         * after being recreated gets a fresh presenter, and no presenter state carries over.
         */
        private WhatsUpFragment injectWhatsUpFragment(WhatsUpFragment fragment) {
            WhatsUpFragment_MembersInjector.injectPresenter(fragment, whatsUpPresenter());
            WhatsUpFragment_MembersInjector.injectOpenUriProvider(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            WhatsUpFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return fragment;
        }

        /**
         * The interactors are fetched from the home component's providers on every call. Whether
         * callers share instances depends on how those providers are scoped. The casts set the
         * type of each get() result, so a provider bound to another type fails with
         * ClassCastException when the fragment is injected.
         */
        private WhatsUpPresenter whatsUpPresenter() {
            return EventLandingModule_ProvideWhatsUpPresenterFactory.provideWhatsUpPresenter(eventLandingModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
        }
    }

    /**
     * The subcomponent for the lobby screen. Its presenters come from the LobbyModule passed in
     * and from a private AgendaModule, plus the home component's interactors and the app
     * component's browser and telemetry bindings.
     */
    private static final class LobbySubComponentImpl implements LobbySubComponent {
        private final DaggerHomeControllerComponent.LobbySubComponentImpl lobbySubComponentImpl = this;

        private final DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl;

        private final DaggerHomeControllerComponent.EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final LobbyModule lobbyModule;

        /**
         * This is never the AgendaModule that a caller passes to createAgendaSubComponent.
         * Settings on a caller's module do not reach the lobby's happening-now presenter.
         */
        private final AgendaModule agendaModule;

        @Override
        public void inject(LobbyToolbarFragment lobbyToolbarFragment) {
            injectLobbyToolbarFragment(lobbyToolbarFragment);
        }

        private LobbySubComponentImpl(
                DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl,
                DaggerHomeControllerComponent.EventLandingSubComponentImpl eventLandingSubComponentImpl,
                LobbyModule lobbyModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.lobbyModule = lobbyModuleParam;
            // The happening-now presenter of the lobby is built from its own agenda module.
            agendaModule = new AgendaModule();
        }

        @Override
        public void inject(LobbyHappeningNowFragment lobbyHappeningNowFragment) {
            injectLobbyHappeningNowFragment(lobbyHappeningNowFragment);
        }

        @Override
        public void inject(LobbyCountdownFragment lobbyCountdownFragment) {
            injectLobbyCountdownFragment(lobbyCountdownFragment);
        }

        @Override
        public void inject(LobbyDescriptionFragment lobbyDescriptionFragment) {
            injectLobbyDescriptionFragment(lobbyDescriptionFragment);
        }

        @Override
        public void inject(LobbyImageFragment lobbyImageFragment) {
            injectLobbyImageFragment(lobbyImageFragment);
        }

        @Override
        public void inject(GridLobbyItemListFragment gridLobbyItemListFragment) {
            injectGridLobbyItemListFragment(gridLobbyItemListFragment);
        }

        @Override
        public void inject(CarouselLobbyItemListFragment carouselLobbyItemListFragment) {
            injectCarouselLobbyItemListFragment(carouselLobbyItemListFragment);
        }

        @Override
        public void inject(LobbyLiveStreamListFragment lobbyLiveStreamListFragment) {
            injectLobbyLiveStreamListFragment(lobbyLiveStreamListFragment);
        }

        @Override
        public void inject(LobbyAgendaFragment lobbyAgendaFragment) {
            injectLobbyAgendaFragment(lobbyAgendaFragment);
        }

        /**
         * Builds a new presenter on each call. Carousel fragments never share a presenter with
         * each other or with grid fragments.
         */
        private CarouselLobbyItemListPresenter carouselLobbyItemListPresenter() {
            return LobbyModule_ProvideCarouselLobbyItemListPresenterFactory.provideCarouselLobbyItemListPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Same as the carousel presenter: one new instance per injected grid fragment, taken from
         * lobbyModule and the event interactor.
         */
        private GridLobbyItemListPresenter gridLobbyItemListPresenter() {
            return LobbyModule_ProvideGridLobbyItemListPresenterFactory.provideGridLobbyItemListPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * This uses the lobby's own agendaModule with the event, session and meeting interactors
         * and the in-app browser provider. It is built once per injected lobby happening-now
         * fragment.
         */
        private HappeningNowFragmentPresenter happeningNowFragmentPresenter() {
            return AgendaModule_ProvideHappeningNowFragmentPresenterFactory.provideHappeningNowFragmentPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
        }

        /**
         * Members declared on the base item-list fragment are set first, then the carousel's own
         * presenter. Injection runs from supertype to subtype, so a new base-class member belongs
         * ahead of the subclass call.
         */
        private CarouselLobbyItemListFragment injectCarouselLobbyItemListFragment(CarouselLobbyItemListFragment fragment) {
            BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            BaseLobbyItemListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            CarouselLobbyItemListFragment_MembersInjector.injectPresenterLobbyItemList(fragment, carouselLobbyItemListPresenter());
            return fragment;
        }

        /**
         * Same order as the carousel: the base-class browser provider and telemetry first, then
         * the grid presenter. Grid and carousel differ only in the presenter type.
         */
        private GridLobbyItemListFragment injectGridLobbyItemListFragment(GridLobbyItemListFragment fragment) {
            BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            BaseLobbyItemListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            GridLobbyItemListFragment_MembersInjector.injectPresenterLobbyItemList(fragment, gridLobbyItemListPresenter());
            return fragment;
        }

        /**
         * The agenda presenter is set before telemetry. Both are plain field sets on the fragment.
         */
        private LobbyAgendaFragment injectLobbyAgendaFragment(LobbyAgendaFragment fragment) {
            LobbyAgendaFragment_MembersInjector.injectPresenterLobbyAgenda(fragment, lobbyAgendaPresenter());
            LobbyAgendaFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return fragment;
        }

        private LobbyCountdownFragment injectLobbyCountdownFragment(LobbyCountdownFragment fragment) {
            // The countdown presenter depends only on lobbyModule. A new one is made for each
            // injection. The description and image fragments below follow the same pattern.
            LobbyCountdownFragment_MembersInjector.injectLobbyCountdownPresenter(fragment, LobbyModule_ProvideLobbyCountdownPresenterFactory.provideLobbyCountdownPresenter(lobbyModule));
            return fragment;
        }

        private LobbyDescriptionFragment injectLobbyDescriptionFragment(LobbyDescriptionFragment fragment) {
            LobbyDescriptionFragment_MembersInjector.injectDescriptionPresenter(fragment, LobbyModule_ProvideLobbyDescriptionPresenterFactory.provideLobbyDescriptionPresenter(lobbyModule));
            return fragment;
        }

        /**
         * This fragment receives members declared at three levels, matching its injector classes.
         * BaseSessionListFragment telemetry comes first, then the HappeningNowFragment presenter,
         * then the lobby-specific presenter. The second and third presenters are separate objects
         * and are injected into separate fields.
         */
        private LobbyHappeningNowFragment injectLobbyHappeningNowFragment(LobbyHappeningNowFragment fragment) {
            BaseSessionListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            HappeningNowFragment_MembersInjector.injectPresenterHappeningNow(fragment, happeningNowFragmentPresenter());
            LobbyHappeningNowFragment_MembersInjector.injectLobbyHappeningNowPresenter(fragment, lobbyHappeningNowPresenter());
            return fragment;
        }

        private LobbyImageFragment injectLobbyImageFragment(LobbyImageFragment fragment) {
            LobbyImageFragment_MembersInjector.injectImagePresenter(fragment, LobbyModule_ProvideLobbyImagePresenterFactory.provideLobbyImagePresenter(lobbyModule));
            return fragment;
        }

        private LobbyLiveStreamListFragment injectLobbyLiveStreamListFragment(LobbyLiveStreamListFragment fragment) {
            LobbyLiveStreamListFragment_MembersInjector.injectPresenterLiveStreamList(fragment, lobbyLiveStreamListPresenter());
            return fragment;
        }

        private LobbyToolbarFragment injectLobbyToolbarFragment(LobbyToolbarFragment fragment) {
            LobbyToolbarFragment_MembersInjector.injectPresenterLobby(fragment, lobbyToolbarPresenter());
            return fragment;
        }
    }
}
