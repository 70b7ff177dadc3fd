package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule_ProvideAttendeeListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule_ProvideGroupChatToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyAgendaPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyHappeningNowPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyLiveStreamListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapListToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule_ProvidePollingToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule_ProvideQAListFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.qa.QASubComponent;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule_ProvideVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomSubComponent;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenter;
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment;
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.event.polling.PollingListFragment;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenter;
import com.zalviren.carbon.view.event.polling.PollingListFragment_MembersInjector;
import com.zalviren.carbon.view.event.qanda.QAListFragment;
import com.zalviren.carbon.view.event.qanda.QAListFragmentPresenter;
import com.zalviren.carbon.view.event.qanda.QAListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenter;
import com.zalviren.carbon.view.home.pages.events.map.MapToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.MapToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.MapToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.map_list.MapListToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.map_list.MapListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.map_list.MapListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenter;
import dagger.internal.Preconditions;

/**
 * Generated Dagger component for the home controller. Its sub-component implementations for the
 * event screens (lobby, video rooms, polling, Q&amp;A, group chat, global search, map, attendee
 * list and agenda) build their presenters and inject their fragments.
 */
public final class DaggerHomeControllerComponent {

    /**
     * Builds the lobby presenters from the lobby module. Interactors come from the enclosing home
     * controller component; the in-app browser provider and other app-wide objects come from its
     * app component.
     */
    private static final class LobbySubComponentImpl implements LobbySubComponent {
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final LobbyModule lobbyModule;

        /**
         * Calls the module factory on every call and holds no result, so each caller gets whatever
         * the module returns for that call. This is the only lobby presenter that also takes the
         * meeting interactor.
         */
        private LobbyHappeningNowPresenter lobbyHappeningNowPresenter() {
            return LobbyModule_ProvideLobbyHappeningNowPresenterFactory.provideLobbyHappeningNowPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
        }

        /**
         * Same inputs as the happening-now presenter, minus the meeting interactor.
         */
        private LobbyAgendaPresenter lobbyAgendaPresenter() {
            return LobbyModule_ProvideLobbyAgendaPresenterFactory.provideLobbyAgendaPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
        }

        /**
         * Needs only the event interactor. The provider is read at call time, so it must be usable
         * before this runs.
         */
        private LobbyLiveStreamListPresenter lobbyLiveStreamListPresenter() {
            return LobbyModule_ProvideLobbyLiveStreamListPresenterFactory.provideLobbyLiveStreamListPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Needs only the event interactor. The factory called here is named for a lobby presenter
         * but returns the toolbar presenter type, and it must keep matching this return type.
         */
        private LobbyToolbarPresenter lobbyToolbarPresenter() {
            return LobbyModule_ProvideLobbyPresenterFactory.provideLobbyPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }
    }

    /**
     * Video room sub-component. It keeps a link to the home controller component for interactors
     * and app-wide objects, and builds one presenter per injection from its own module.
     */
    private static final class VideoRoomSubComponentImpl implements VideoRoomSubComponent {
        private final VideoRoomSubComponentImpl videoRoomSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final VideoRoomModule videoRoomModule;

        /**
         * The presenter is set first, then telemetry. The same instance is returned, but the
         * caller below discards it, so all effects are the writes into the fragment's fields.
         */
        private VideoRoomListFragment injectVideoRoomListFragment(VideoRoomListFragment instance) {
            VideoRoomListFragment_MembersInjector.injectPresenterVideoRoomList(instance, videoRoomListPresenter());
            VideoRoomListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * Injects in place: the fragment passed in is the one that gets its fields set, and
         * nothing new is created for the fragment itself.
         */
        @Override
        public void inject(VideoRoomListFragment videoRoomListFragment) {
            injectVideoRoomListFragment(videoRoomListFragment);
        }

        /**
         * The constructor is private, so only code inside the enclosing generated class can create
         * this sub-component. The module given here is the one every presenter of this
         * sub-component is built from.
         */
        private VideoRoomSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, VideoRoomModule videoRoomModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.videoRoomModule = videoRoomModuleParam;

        }

        /**
         * Both interactors are read from the home controller component's providers on every call.
         * A second injection builds its presenter through a second factory call.
         */
        private VideoRoomListPresenter videoRoomListPresenter() {
            return VideoRoomModule_ProvideVideoRoomListPresenterFactory.provideVideoRoomListPresenter(videoRoomModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
        }
    }

    /**
     * Polling sub-component. It injects only the presenter into the polling list fragment, with no
     * telemetry.
     */
    private static final class PollingSubComponentImpl implements PollingSubComponent {
        private final PollingSubComponentImpl pollingSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final PollingModule pollingModule;

        /**
         * Only one member is set. The fragment gets no telemetry from this sub-component.
         */
        private PollingListFragment injectPollingListFragment(PollingListFragment instance) {
            PollingListFragment_MembersInjector.injectPresenterPolling(instance, pollingListFragmentPresenter());
            return instance;
        }

        @Override
        public void inject(PollingListFragment pollingListFragment) {
            injectPollingListFragment(pollingListFragment);
        }

        /**
         * Stores the parent links and the module. Nothing is built until inject runs.
         */
        private PollingSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, PollingModule pollingModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.pollingModule = pollingModuleParam;

        }

        /**
         * The factory method is named for a toolbar presenter but returns the polling list
         * presenter. The names stay as the module declares them.
         */
        private PollingListFragmentPresenter pollingListFragmentPresenter() {
            return PollingModule_ProvidePollingToolbarPresenterFactory.providePollingToolbarPresenter(pollingModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }
    }

    /**
     * Q&A sub-component, shaped like the polling one. It has one fragment, one presenter and only
     * the event interactor.
     */
    private static final class QASubComponentImpl implements QASubComponent {
        private final QASubComponentImpl qASubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final QAModule qAModule;

        /**
         * Sets only the presenter. The fragment gets no telemetry here.
         */
        private QAListFragment injectQAListFragment(QAListFragment instance) {
            QAListFragment_MembersInjector.injectPresenterQA(instance, qAListFragmentPresenter());
            return instance;
        }

        @Override
        public void inject(QAListFragment qAListFragment) {
            injectQAListFragment(qAListFragment);
        }

        private QASubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, QAModule qAModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.qAModule = qAModuleParam;

        }

        /**
         * Built on every injection from the Q&A module and the shared event interactor.
         */
        private QAListFragmentPresenter qAListFragmentPresenter() {
            return QAModule_ProvideQAListFragmentPresenterFactory.provideQAListFragmentPresenter(qAModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }
    }

    /**
     * Group chat sub-component. Its presenter draws on the most sources of any presenter in this
     * file.
     */
    private static final class GroupChatSubComponentImpl implements GroupChatSubComponent {
        private final GroupChatSubComponentImpl groupChatSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final GroupChatModule groupChatModule;

        /**
         * Sets only the presenter. Telemetry reaches the group chat through the presenter's
         * constructor, not through a fragment field.
         */
        private GroupChatToolbarFragment injectGroupChatToolbarFragment(GroupChatToolbarFragment instance) {
            GroupChatToolbarFragment_MembersInjector.injectPresenterGroupChat(instance, groupChatPresenter());
            return instance;
        }

        @Override
        public void inject(GroupChatToolbarFragment groupChatToolbarFragment) {
            injectGroupChatToolbarFragment(groupChatToolbarFragment);
        }

        private GroupChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, GroupChatModule groupChatModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.groupChatModule = groupChatModuleParam;

        }

        /**
         * Takes event, attendee and connection interactors from the home controller component,
         * plus the Firestore interactor and telemetry listener from the app component. The
         * argument order must match the factory's parameter order.
         */
        private GroupChatPresenter groupChatPresenter() {
            return GroupChatModule_ProvideGroupChatToolbarPresenterFactory.provideGroupChatToolbarPresenter(groupChatModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        }
    }

    /**
     * Global search sub-component. It injects the presenter, the in-app browser provider and
     * telemetry into the search toolbar fragment.
     */
    private static final class GlobalSearchSubComponentImpl implements GlobalSearchSubComponent {
        private final GlobalSearchSubComponentImpl globalSearchSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final GlobalSearchModule globalSearchModule;

        /**
         * Three fields are set in a fixed order: presenter, URI opener, then telemetry. The
         * fragment's injected members are all set only after this method returns.
         */
        private GlobalSearchToolbarFragment injectGlobalSearchToolbarFragment(GlobalSearchToolbarFragment instance) {
            GlobalSearchToolbarFragment_MembersInjector.injectPresenter(instance, globalSearchToolbarPresenter());
            // The in-app browser provider is stored in the field named for opening URIs. Both come
            // from the same app-component accessor.
            GlobalSearchToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            GlobalSearchToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        @Override
        public void inject(GlobalSearchToolbarFragment globalSearchToolbarFragment) {
            injectGlobalSearchToolbarFragment(globalSearchToolbarFragment);
        }

        private GlobalSearchSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, GlobalSearchModule globalSearchModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.globalSearchModule = globalSearchModuleParam;

        }

        /**
         * Needs four interactors, all read from the home controller component at call time.
         */
        private GlobalSearchToolbarPresenter globalSearchToolbarPresenter() {
            return GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory.provideGlobalSearchToolbarPresenter(globalSearchModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
        }
    }

    /**
     * Map sub-component. One module serves two fragment types, and each inject overload builds its
     * own presenter.
     */
    private static final class MapSubComponentImpl implements MapSubComponent {
        private final MapSubComponentImpl mapSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final MapModule mapModule;

        /**
         * Overload for the map toolbar. Which overload runs depends on the static type of the
         * argument.
         */
        @Override
        public void inject(MapToolbarFragment mapToolbarFragment) {
            injectMapToolbarFragment(mapToolbarFragment);
        }

        private MapSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, MapModule mapModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.mapModule = mapModuleParam;

        }

        /**
         * Overload for the map list toolbar. It uses the same module as the map toolbar, but the
         * presenters are separate factory calls.
         */
        @Override
        public void inject(MapListToolbarFragment mapListToolbarFragment) {
            injectMapListToolbarFragment(mapListToolbarFragment);
        }

        /**
         * Sets only the presenter. Unlike the map toolbar, no telemetry is injected.
         */
        private MapListToolbarFragment injectMapListToolbarFragment(MapListToolbarFragment instance) {
            MapListToolbarFragment_MembersInjector.injectPresenterMapList(instance, mapListToolbarPresenter());
            return instance;
        }

        /**
         * Sets the presenter, then telemetry.
         */
        private MapToolbarFragment injectMapToolbarFragment(MapToolbarFragment instance) {
            MapToolbarFragment_MembersInjector.injectPresenter(instance, mapToolbarPresenter());
            MapToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * Built with only the event interactor.
         */
        private MapToolbarPresenter mapToolbarPresenter() {
            return MapModule_ProvideMapToolbarPresenterFactory.provideMapToolbarPresenter(mapModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Separate factory from the map toolbar presenter. Both read the same event interactor
         * provider.
         */
        private MapListToolbarPresenter mapListToolbarPresenter() {
            return MapModule_ProvideMapListToolbarPresenterFactory.provideMapListToolbarPresenter(mapModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }
    }

    /**
     * Attendee list sub-component. Its fragment has an injected member on a base class as well as
     * its own.
     */
    private static final class AttendeeListSubComponentImpl implements AttendeeListSubComponent {
        private final AttendeeListSubComponentImpl attendeeListSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final AttendeeListModule attendeeListModule;

        /**
         * The base-class telemetry field is set before the subclass presenter. This follows
         * supertype-first member injection, so the presenter field is the last one written.
         */
        private AttendeeListFragment injectAttendeeListFragment(AttendeeListFragment instance) {
            BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            AttendeeListFragment_MembersInjector.injectPresenter(instance, attendeeListPresenter());
            return instance;
        }

        @Override
        public void inject(AttendeeListFragment attendeeListFragment) {
            injectAttendeeListFragment(attendeeListFragment);
        }

        /**
         * Stores the parent links and the module. The event landing link is kept alongside the
         * home controller link.
         */
        private AttendeeListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, AttendeeListModule attendeeListModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.attendeeListModule = attendeeListModuleParam;

        }

        /**
         * Takes event, attendee and connection interactors. The same three providers also feed the
         * group chat presenter.
         */
        private AttendeeListPresenter attendeeListPresenter() {
            return AttendeeListModule_ProvideAttendeeListPresenterFactory.provideAttendeeListPresenter(attendeeListModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
        }
    }

    /**
     * Agenda sub-component. It holds the home controller link, the event landing link and its
     * module, with no presenter or inject method in this class.
     */
    private static final class AgendaSubComponentImpl implements AgendaSubComponent {
        private final AgendaSubComponentImpl agendaSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final AgendaModule agendaModule;
    }
}
