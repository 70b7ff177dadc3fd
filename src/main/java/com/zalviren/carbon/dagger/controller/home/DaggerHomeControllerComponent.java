package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
import com.zalviren.carbon.dagger.controller.home.user.UserDialogModule;
import com.zalviren.carbon.dagger.controller.home.user.UserDialogModule_ProvideUserDialogPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.user.UserDialogSubComponent;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.HomeActivityPresenter;
import com.zalviren.carbon.view.home.HomeActivity_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListFragment;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

/**
 * Entry point for the home controller graph. The private constructor means the only way in is
 * builder().
 */
public final class DaggerHomeControllerComponent {
  private DaggerHomeControllerComponent() {
  }

  /**
   * Each call returns a fresh Builder, so separate builds share no state held here.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Owns every provider for the home screen and acts as parent for all home subcomponents.
   * Subcomponents reach its private fields directly, which works because they are nested in the
   * same outer class.
   */
  private static final class HomeControllerComponentImpl implements HomeControllerComponent {
    private final HomeControllerModule homeControllerModule;

    private final AppComponent appComponent;

    /**
     * Self-reference handed to every subcomponent so they read this instance's appComponent and
     * provider fields rather than building their own.
     */
    private final HomeControllerComponentImpl homeControllerComponentImpl = this;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<RealmInteractor> realmInteractorProvider;

    private Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

    private Provider<RealTimeManager> provideRealTimeManagerProvider;

    private Provider<CarbonReviewManager> carbonReviewManagerProvider;

    private Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

    private Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

    private Provider<EventInteractor> provideEventInteractorProvider;

    private Provider<WebexAuthInteractor> webexAuthInteractorProvider;

    private Provider<UserInteractor> provideUserInteractorProvider;

    private Provider<MeetingInteractor> provideMeetingInteractorProvider;

    private Provider<ConnectionInteractor> provideConnectionInteractorProvider;

    private Provider<AccountInteractor> provideAccountInteractorProvider;

    private Provider<WallInteractor> provideWallInteractorProvider;

    private Provider<ItemInteractor> provideItemInteractorProvider;

    private Provider<SessionInteractor> provideSessionInteractorProvider;

    private Provider<AttendeeInteractor> provideAttendeeInteractorProvider;

    private Provider<VideoChatInteractor> provideVideoChatInteractorProvider;

    /**
     * Both fields are assigned before initialize runs. homeActivityPresenter() and
     * shakeInteractor() read homeControllerModule, and the subcomponents read appComponent, after
     * construction.
     */
    private HomeControllerComponentImpl(HomeControllerModule homeControllerModuleParam,
        AppComponent appComponentParam) {
      this.homeControllerModule = homeControllerModuleParam;
      this.appComponent = appComponentParam;
      initialize(homeControllerModuleParam, appComponentParam);

    }

    /**
     * Builds a new presenter on every call, so each injected HomeActivity gets its own presenter.
     * The event and user interactors come from the shared provider fields, while the other four
     * arguments are fetched from appComponent at call time.
     */
    private HomeActivityPresenter homeActivityPresenter() {
      return HomeControllerModule_ProvideHomeActivityPresenterFactory.provideHomeActivityPresenter(homeControllerModule, provideEventInteractorProvider.get(), provideUserInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(appComponent.sessionManager()), Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener()));
    }

    /**
     * Assignment order matters. A provider field is still null until its line runs, and factories
     * capture the field's value when they are created. For example, provideRealTimeManagerProvider
     * must be set before the event, meeting and connection interactor factories, and
     * provideMeetingInteractorProvider must be set before the connection interactor factory.
     * Reordering these lines would pass null into a factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HomeControllerModule homeControllerModuleParam,
        final AppComponent appComponentParam) {
      // These thin providers keep no value of their own. Every get() calls back into appComponent,
      // so whatever appComponent returns at that moment is what the factory receives.
      this.sessionManagerProvider = new SessionManagerProvider(appComponentParam);
      this.realmInteractorProvider = new RealmInteractorProvider(appComponentParam);
      this.carbonNetworkManagerSingleProvider = new CarbonNetworkManagerSingleProvider(appComponentParam);
      // The real-time manager depends only on the module, so it can be created first. Three later
      // interactor factories take it as input.
      this.provideRealTimeManagerProvider = DoubleCheck.provider(HomeControllerModule_ProvideRealTimeManagerFactory.create(homeControllerModuleParam));
      this.carbonReviewManagerProvider = new CarbonReviewManagerProvider(appComponentParam);
      this.carbonTelemetryListenerProvider = new CarbonTelemetryListenerProvider(appComponentParam);
      this.attendeeHolderInteractorProvider = new AttendeeHolderInteractorProvider(appComponentParam);
      // Takes seven upstream providers, all of which must already be assigned above.
      this.provideEventInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideEventInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, provideRealTimeManagerProvider, carbonReviewManagerProvider, carbonTelemetryListenerProvider, attendeeHolderInteractorProvider));
      this.webexAuthInteractorProvider = new WebexAuthInteractorProvider(appComponentParam);
      this.provideUserInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideUserInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, carbonTelemetryListenerProvider, webexAuthInteractorProvider));
      this.provideMeetingInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideMeetingInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider, provideRealTimeManagerProvider));
      // Depends on the meeting interactor provider, which is why it follows the line above.
      this.provideConnectionInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideConnectionInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider, provideMeetingInteractorProvider, provideRealTimeManagerProvider));
      this.provideAccountInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideAccountInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider));
      this.provideWallInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideWallInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
      this.provideItemInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideItemInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
      this.provideSessionInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideSessionInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider, attendeeHolderInteractorProvider));
      this.provideAttendeeInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideAttendeeInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
      this.provideVideoChatInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideVideoChatInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
    }

    /**
     * Member order: presenter first, then the browser provider, review manager and telemetry. Each
     * of the last three is fetched from appComponent on this call rather than held in a field.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectPresenter(instance, homeActivityPresenter());
      HomeActivity_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.inAppBrowserProvider()));
      HomeActivity_MembersInjector.injectReviewManager(instance, Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager()));
      HomeActivity_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * The interactor accessors below return through the same provider fields that initialize
     * passed into dependent factories. Outside callers and the interactors built here therefore
     * draw from one provider object per type.
     */
    @Override
    public AccountInteractor accountInteractor() {
      return provideAccountInteractorProvider.get();
    }

    @Override
    public AttendeeInteractor attendeeInteractor() {
      return provideAttendeeInteractorProvider.get();
    }

    @Override
    public ConnectionInteractor connectionInteractor() {
      return provideConnectionInteractorProvider.get();
    }

    /**
     * Every create* call builds a new subcomponent around the given module and this parent.
     * Nothing here caches or reuses a subcomponent, so two calls with the same module give two
     * separate instances.
     */
    @Override
    public AmazonPlayerSubComponent createAmazonPlayerSubComponent(AmazonPlayerModule module) {
      Preconditions.checkNotNull(module);
      return new AmazonPlayerSubComponentImpl(homeControllerComponentImpl, module);
    }

    @Override
    public ChatSubComponent createChatSubComponent(ChatModule module) {
      Preconditions.checkNotNull(module);
      return new ChatSubComponentImpl(homeControllerComponentImpl, module);
    }

    @Override
    public ConnectionsSubComponent createConnectionsSubComponent(ConnectionsModule module) {
      Preconditions.checkNotNull(module);
      return new ConnectionsSubComponentImpl(homeControllerComponentImpl, module);
    }

    @Override
    public EventLandingSubComponent createEventLandingSubComponent(EventLandingModule module) {
      Preconditions.checkNotNull(module);
      return new EventLandingSubComponentImpl(homeControllerComponentImpl, module);
    }

    @Override
    public EventsSubComponent createEventsSubComponent(EventsModule module) {
      Preconditions.checkNotNull(module);
      return new EventsSubComponentImpl(homeControllerComponentImpl, module);
    }

    @Override
    public MeSubComponent createMeSubComponent(MeModule module) {
      Preconditions.checkNotNull(module);
      return new MeSubComponentImpl(homeControllerComponentImpl, module);
    }

    @Override
    public RatingDetailSubComponent createRatingDetailSubComponent(RatingModule module) {
      Preconditions.checkNotNull(module);
      return new RatingDetailSubComponentImpl(homeControllerComponentImpl, module);
    }

    @Override
    public ShakeSubComponent createShakeSubComponent(ShakeModule module) {
      Preconditions.checkNotNull(module);
      return new ShakeSubComponentImpl(homeControllerComponentImpl, module);
    }

    @Override
    public UserDialogSubComponent createUserDialogSubComponent(UserDialogModule module) {
      Preconditions.checkNotNull(module);
      return new UserDialogSubComponentImpl(homeControllerComponentImpl, module);
    }

    @Override
    public VideoChatSubComponent createVideoChatSubComponent(VideoChatModule module) {
      Preconditions.checkNotNull(module);
      return new VideoChatSubComponentImpl(homeControllerComponentImpl, module);
    }

    @Override
    public EventInteractor eventInteractor() {
      return provideEventInteractorProvider.get();
    }

    /**
     * Only the members listed in injectHomeActivity are set. The return value of the helper is
     * ignored because injection mutates the passed activity.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    @Override
    public ItemInteractor itemInteractor() {
      return provideItemInteractorProvider.get();
    }

    @Override
    public MeetingInteractor meetingInteractor() {
      return provideMeetingInteractorProvider.get();
    }

    @Override
    public RealTimeManager realtimeManager() {
      return provideRealTimeManagerProvider.get();
    }

    @Override
    public SessionInteractor sessionInteractor() {
      return provideSessionInteractorProvider.get();
    }

    /**
     * Unlike the other accessors, no provider field backs this. Each call runs the factory again
     * with the current event interactor and real-time manager, producing a new ShakeInteractor per
     * call.
     */
    @Override
    public ShakeInteractor shakeInteractor() {
      return HomeControllerModule_ProvideShakeInteractorFactory.provideShakeInteractor(homeControllerModule, provideEventInteractorProvider.get(), provideRealTimeManagerProvider.get());
    }

    @Override
    public UserInteractor userInteractor() {
      return provideUserInteractorProvider.get();
    }

    @Override
    public VideoChatInteractor videoChatInteractor() {
      return provideVideoChatInteractorProvider.get();
    }

    @Override
    public WallInteractor wallInteractor() {
      return provideWallInteractorProvider.get();
    }

    /**
     * Adapts one appComponent accessor to the Provider interface so it can be handed to module
     * factories. The providers below follow the same pattern, each for a different accessor.
     */
    private static final class SessionManagerProvider implements Provider<SessionManager> {
      private final AppComponent appComponent;

      SessionManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.sessionManager());
      }
    }

    private static final class RealmInteractorProvider implements Provider<RealmInteractor> {
      private final AppComponent appComponent;

      RealmInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RealmInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.realmInteractor());
      }
    }

    private static final class CarbonNetworkManagerSingleProvider implements Provider<Single<CarbonNetworkManager>> {
      private final AppComponent appComponent;

      CarbonNetworkManagerSingleProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Single<CarbonNetworkManager> get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonNetworkManagerSingle());
      }
    }

    private static final class CarbonReviewManagerProvider implements Provider<CarbonReviewManager> {
      private final AppComponent appComponent;

      CarbonReviewManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CarbonReviewManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager());
      }
    }

    private static final class CarbonTelemetryListenerProvider implements Provider<CarbonTelemetryListener> {
      private final AppComponent appComponent;

      CarbonTelemetryListenerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CarbonTelemetryListener get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener());
      }
    }

    private static final class AttendeeHolderInteractorProvider implements Provider<AttendeeHolderInteractor> {
      private final AppComponent appComponent;

      AttendeeHolderInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AttendeeHolderInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.attendeeHolderInteractor());
      }
    }

    private static final class WebexAuthInteractorProvider implements Provider<WebexAuthInteractor> {
      private final AppComponent appComponent;

      WebexAuthInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WebexAuthInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.webexAuthInteractor());
      }
    }
  }

  /**
   * Scoped to one user dialog. It borrows the parent's event interactor provider and appComponent
   * instead of holding its own copies.
   */
  private static final class UserDialogSubComponentImpl implements UserDialogSubComponent {
    private final UserDialogModule userDialogModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final UserDialogSubComponentImpl userDialogSubComponentImpl = this;

    private UserDialogSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        UserDialogModule userDialogModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.userDialogModule = userDialogModuleParam;

    }

    /**
     * The presenter and telemetry are both resolved at injection time. Injecting a second fragment
     * yields a second presenter.
     */
    private UserDialogFragment injectUserDialogFragment(UserDialogFragment instance) {
      UserDialogFragment_MembersInjector.injectPresenterUserDialog(instance, userDialogPresenter());
      UserDialogFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Builds a new presenter per call from this subcomponent's module. The event interactor comes
     * from the parent's provider field, so it follows whatever that provider returns.
     */
    private UserDialogPresenter userDialogPresenter() {
      return UserDialogModule_ProvideUserDialogPresenterFactory.provideUserDialogPresenter(userDialogModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public void inject(UserDialogFragment fragment) {
      injectUserDialogFragment(fragment);
    }
  }

  /**
   * One subcomponent serves five video chat fragment types. The inject overload that runs is
   * picked by the argument's static type, so a fragment passed as a supertype will not reach these
   * methods.
   */
  private static final class VideoChatSubComponentImpl implements VideoChatSubComponent {
    private final VideoChatModule videoChatModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final VideoChatSubComponentImpl videoChatSubComponentImpl = this;

    private VideoChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        VideoChatModule videoChatModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.videoChatModule = videoChatModuleParam;

    }

    @Override
    public void inject(OneOnOneVideoChatGridFragment fragment) {
      injectOneOnOneVideoChatGridFragment(fragment);
    }

    @Override
    public void inject(VideoRoomVideoChatGridFragment fragment) {
      injectVideoRoomVideoChatGridFragment(fragment);
    }

    @Override
    public void inject(OneOnOneVideoChatFragment fragment) {
      injectOneOnOneVideoChatFragment(fragment);
    }

    @Override
    public void inject(VideoRoomVideoChatFragment fragment) {
      injectVideoRoomVideoChatFragment(fragment);
    }

    @Override
    public void inject(VideoRoomParticipantListFragment fragment) {
      injectVideoRoomParticipantListFragment(fragment);
    }

    private OneOnOneVideoChatFragment injectOneOnOneVideoChatFragment(OneOnOneVideoChatFragment instance) {
      OneOnOneVideoChatFragment_MembersInjector.injectPresenterOneOnOneVideoChat(instance, oneOnOneVideoChatPresenter());
      return instance;
    }

    private OneOnOneVideoChatGridFragment injectOneOnOneVideoChatGridFragment(OneOnOneVideoChatGridFragment instance) {
      OneOnOneVideoChatGridFragment_MembersInjector.injectPresenterOneOnOneVideoChatGrid(instance, oneOnOneVideoChatGridPresenter());
      return instance;
    }

    /**
     * The base attendee-list member is set before the fragment's own presenter. Both injectors
     * receive the same instance.
     */
    private VideoRoomParticipantListFragment injectVideoRoomParticipantListFragment(
        VideoRoomParticipantListFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      VideoRoomParticipantListFragment_MembersInjector.injectPresenterVideoRoomParticipantList(instance, videoRoomParticipantListPresenter());
      return instance;
    }

  }
}
