package com.zalviren.carbon.dagger.controller.home;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMemberListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMessagesPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideRequestMeetingPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideConnectionDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideMeetingDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideMeetingListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideTogetherEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule_ProvideConnectionsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule_ProvideRequestListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideBannerPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideComponentsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideEventHomePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.UserAccountListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.UserAccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.UserAccountListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenter;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenter;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenter;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;
import dagger.internal.Preconditions;

/**
 * Dependency graph for the home screen. Each nested class serves one area of it (chat,
 * connections, connection detail, event landing) and reaches shared interactors and app-wide
 * services through the HomeControllerComponentImpl it holds.
 */
public final class DaggerHomeControllerComponent {

  /**
   * Chat screens: member list, message list toolbar and meeting requests. Every presenter here is
   * built from chatModule plus interactors and services held by the home component.
   */
  private static final class ChatSubComponentImpl implements ChatSubComponent {
    private final ChatModule chatModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    /**
     * A new presenter is built on every call because nothing is stored here. Two fragments
     * injected through this method each get their own MemberListPresenter.
     */
    private MemberListPresenter memberListPresenter() {
      return ChatModule_ProvideMemberListPresenterFactory.provideMemberListPresenter(chatModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * This presenter needs three services from the app component (Firestore, Firebase Storage,
     * uploads) and two interactors from the home component. Adding a dependency means changing
     * both this call and the provider method in ChatModule.
     */
    private MessageListToolbarPresenter messageListToolbarPresenter() {
      return ChatModule_ProvideMessagesPresenterFactory.provideMessagesPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firebaseStorageInteractor()), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.uploadInteractor()));
    }

    /**
     * Uses the same Firestore interactor accessor as the message list presenter, so both depend on
     * whatever the app component returns for it.
     */
    private RequestMeetingPresenter requestMeetingPresenter() {
      return ChatModule_ProvideRequestMeetingPresenterFactory.provideRequestMeetingPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }

    /**
     * Telemetry is set through the BaseAttendeeListFragment injector, so MemberListFragment
     * receives that base-class member here as well as its own presenter.
     */
    private MemberListFragment injectMemberListFragment(MemberListFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      MemberListFragment_MembersInjector.injectPresenter(instance, memberListPresenter());
      return instance;
    }

    private MessageListToolbarFragment injectMessageListToolbarFragment(
        MessageListToolbarFragment instance) {
      MessageListToolbarFragment_MembersInjector.injectPresenter(instance, messageListToolbarPresenter());
      return instance;
    }

    private RequestMeetingFragment injectRequestMeetingFragment(RequestMeetingFragment instance) {
      RequestMeetingFragment_MembersInjector.injectPresenter(instance, requestMeetingPresenter());
      return instance;
    }
  }

  /**
   * Connections list and pending requests. This class is also the parent of the connection detail
   * scope, which is created through createConnectionDetailSubComponent.
   */
  private static final class ConnectionsSubComponentImpl implements ConnectionsSubComponent {
    private final ConnectionsModule connectionsModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    /**
     * Self-reference handed to each ConnectionDetailSubComponentImpl it creates, so the child
     * keeps a link back to this scope.
     */
    private final ConnectionsSubComponentImpl connectionsSubComponentImpl = this;

    /**
     * The module instance is fixed for the life of this subcomponent. Every presenter created here
     * reads from that same connectionsModule.
     */
    private ConnectionsSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ConnectionsModule connectionsModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.connectionsModule = connectionsModuleParam;
    }

    /**
     * Pulls three interactors from the home component on each call. The presenter therefore shares
     * them with every other scope that asks the same providers.
     */
    private ConnectionsPresenter connectionsPresenter() {
      return ConnectionsModule_ProvideConnectionsPresenterFactory.provideConnectionsPresenter(connectionsModule, (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }

    private RequestListPresenter requestListPresenter() {
      return ConnectionsModule_ProvideRequestListPresenterFactory.provideRequestListPresenter(connectionsModule, (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * The public inject methods only delegate to private helpers, which also return the instance.
     * That lets the helpers be chained or reused.
     */
    @Override
    public void inject(ConnectionsFragment connectionsFragment) {
      injectConnectionsFragment(connectionsFragment);
    }

    @Override
    public void inject(RequestListFragment requestListFragment) {
      injectRequestListFragment(requestListFragment);
    }

    /**
     * Each call creates a new detail scope bound to the given module. Two detail screens opened
     * one after the other do not share presenters.
     */
    @Override
    public ConnectionDetailSubComponent createConnectionDetailSubComponent(
        ConnectionDetailModule connectionDetailModule) {
      Preconditions.checkNotNull(connectionDetailModule);
      return new ConnectionDetailSubComponentImpl(homeControllerComponentImpl, connectionsSubComponentImpl, connectionDetailModule);
    }

    private ConnectionsFragment injectConnectionsFragment(ConnectionsFragment instance) {
      ConnectionsFragment_MembersInjector.injectPresenter(instance, connectionsPresenter());
      return instance;
    }

    private RequestListFragment injectRequestListFragment(RequestListFragment instance) {
      RequestListFragment_MembersInjector.injectPresenter(instance, requestListPresenter());
      return instance;
    }
  }

  /**
   * Connection detail screens: toolbar, shared accounts, events in common, and the meeting list
   * and meeting detail. It sits below both the home component and one connections subcomponent.
   */
  private static final class ConnectionDetailSubComponentImpl implements ConnectionDetailSubComponent {
    private final ConnectionDetailModule connectionDetailModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    /**
     * Keeps the parent connections scope alive as long as this detail scope is referenced, even
     * though no presenter here reads from it.
     */
    private final ConnectionsSubComponentImpl connectionsSubComponentImpl;

    private final ConnectionDetailSubComponentImpl connectionDetailSubComponentImpl = this;

    /**
     * All three references are final and set only here. The module chosen at creation decides
     * which connection every presenter in this scope works on.
     */
    private ConnectionDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ConnectionsSubComponentImpl connectionsSubComponentImpl,
        ConnectionDetailModule connectionDetailModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.connectionsSubComponentImpl = connectionsSubComponentImpl;
      this.connectionDetailModule = connectionDetailModuleParam;
    }

    /**
     * Built from connectionDetailModule, so the toolbar presenter sees the same module state as
     * the list presenters in this scope.
     */
    private ConnectionDetailPresenter connectionDetailPresenter() {
      return ConnectionDetailModule_ProvideConnectionDetailPresenterFactory.provideConnectionDetailPresenter(connectionDetailModule, (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private UserAccountListPresenter userAccountListPresenter() {
      return ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory.provideConnectionAccountListPresenter(connectionDetailModule, (AccountInteractor) homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private TogetherEventListPresenter togetherEventListPresenter() {
      return ConnectionDetailModule_ProvideTogetherEventListPresenterFactory.provideTogetherEventListPresenter(connectionDetailModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private MeetingDetailPresenter meetingDetailPresenter() {
      return ConnectionDetailModule_ProvideMeetingDetailPresenterFactory.provideMeetingDetailPresenter(connectionDetailModule, (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }

    @Override
    public void inject(ConnectionDetailToolbarFragment connectionDetailToolbarFragment) {
      injectConnectionDetailToolbarFragment(connectionDetailToolbarFragment);
    }

    @Override
    public void inject(UserAccountListFragment userAccountListFragment) {
      injectUserAccountListFragment(userAccountListFragment);
    }

    @Override
    public void inject(TogetherEventListFragment togetherEventListFragment) {
      injectTogetherEventListFragment(togetherEventListFragment);
    }

    @Override
    public void inject(MeetingListFragment meetingListFragment) {
      injectMeetingListFragment(meetingListFragment);
    }

    @Override
    public void inject(MeetingDetailFragment meetingDetailFragment) {
      injectMeetingDetailFragment(meetingDetailFragment);
    }

    /**
     * The presenter is injected before telemetry. The presenter is fully built before any
     * telemetry is present on the fragment.
     */
    private ConnectionDetailToolbarFragment injectConnectionDetailToolbarFragment(
        ConnectionDetailToolbarFragment instance) {
      ConnectionDetailToolbarFragment_MembersInjector.injectPresenter(instance, connectionDetailPresenter());
      ConnectionDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private UserAccountListFragment injectUserAccountListFragment(UserAccountListFragment instance) {
      UserAccountListFragment_MembersInjector.injectPresenter(instance, userAccountListPresenter());
      return instance;
    }

    private TogetherEventListFragment injectTogetherEventListFragment(
        TogetherEventListFragment instance) {
      TogetherEventListFragment_MembersInjector.injectPresenter(instance, togetherEventListPresenter());
      TogetherEventListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * This is the only presenter in the scope built from the module alone. It takes no interactor
     * from the home component, so it cannot reach network data through this graph.
     */
    private MeetingListFragment injectMeetingListFragment(MeetingListFragment instance) {
      MeetingListFragment_MembersInjector.injectPresenter(instance, ConnectionDetailModule_ProvideMeetingListPresenterFactory.provideMeetingListPresenter(connectionDetailModule));
      return instance;
    }

    private MeetingDetailFragment injectMeetingDetailFragment(MeetingDetailFragment instance) {
      MeetingDetailFragment_MembersInjector.injectPresenter(instance, meetingDetailPresenter());
      return instance;
    }
  }

  /**
   * Event landing screens: landing page, components, banners, QR, what's-up and live stream
   * toolbar. Presenters are built from eventLandingModule plus the shared EventInteractor.
   */
  private static final class EventLandingSubComponentImpl implements EventLandingSubComponent {
    private final EventLandingModule eventLandingModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl = this;

    private EventLandingSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingModule eventLandingModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingModule = eventLandingModuleParam;
    }

    /**
     * The landing presenter receives the review manager, in-app browser provider and telemetry
     * listener. injectEventLandingFragment also hands the same three to the fragment, so both
     * sides use one source.
     */
    private EventLandingPresenter eventLandingPresenter() {
      return EventLandingModule_ProvideEventHomePresenterFactory.provideEventHomePresenter(eventLandingModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    /**
     * Components and banners each build a separate presenter on every inject. They share only the
     * EventInteractor taken from the home provider.
     */
    private ComponentsPresenter componentsPresenter() {
      return EventLandingModule_ProvideComponentsPresenterFactory.provideComponentsPresenter(eventLandingModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private BannerPresenter bannerPresenter() {
      return EventLandingModule_ProvideBannerPresenterFactory.provideBannerPresenter(eventLandingModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public void inject(ComponentsFragment componentsFragment) {
      injectComponentsFragment(componentsFragment);
    }

    @Override
    public void inject(EventLandingFragment eventLandingFragment) {
      injectEventLandingFragment(eventLandingFragment);
    }

    @Override
    public void inject(QrToolbarFragment qrToolbarFragment) {
      injectQrToolbarFragment(qrToolbarFragment);
    }

    @Override
    public void inject(WhatsUpFragment whatsUpFragment) {
      injectWhatsUpFragment(whatsUpFragment);
    }

    @Override
    public void inject(BannersFragment bannersFragment) {
      injectBannersFragment(bannersFragment);
    }

    @Override
    public void inject(
        LiveStreamDetailToolbarFragment liveStreamDetailToolbarFragment) {
      injectLiveStreamDetailToolbarFragment(liveStreamDetailToolbarFragment);
    }

    private ComponentsFragment injectComponentsFragment(ComponentsFragment instance) {
      ComponentsFragment_MembersInjector.injectPresenter(instance, componentsPresenter());
      return instance;
    }

    /**
     * Besides its presenter, the fragment gets its own references to the browser provider, review
     * manager and telemetry. These are fetched again from the app component rather than taken from
     * the presenter.
     */
    private EventLandingFragment injectEventLandingFragment(EventLandingFragment instance) {
      EventLandingFragment_MembersInjector.injectPresenter(instance, eventLandingPresenter());
      EventLandingFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      EventLandingFragment_MembersInjector.injectReviewManager(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
      EventLandingFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * The banner presenter goes through injectBannerPresenter, not injectPresenter. Renaming that
     * field means updating the injector call here.
     */
    private BannersFragment injectBannersFragment(BannersFragment instance) {
      BannersFragment_MembersInjector.injectBannerPresenter(instance, bannerPresenter());
      BannersFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      BannersFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * The live stream toolbar takes a presenter, telemetry and the browser provider, applied in
     * that order.
     */
    private LiveStreamDetailToolbarFragment injectLiveStreamDetailToolbarFragment(
        LiveStreamDetailToolbarFragment instance) {
      LiveStreamDetailToolbarFragment_MembersInjector.injectPresenterLiveStreamDetail(instance, liveStreamDetailToolbarPresenter());
      LiveStreamDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      LiveStreamDetailToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }
  }
}
