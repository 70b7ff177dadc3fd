package com.zalviren.carbon.dagger.controller.home;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideLocationListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvidePropertyListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideSessionDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideSessionParticipantsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideCustomDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideLocationListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvidePropertyListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideSessionListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule_ProvideCustomComponentListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule_ProvideWallListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenter;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.session.SessionListPresenter;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.WallToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenter;
import dagger.internal.Preconditions;

/**
 * Root holder for the home screen's injection graph. Each nested class below serves one screen
 * scope and keeps references to the scopes above it, so a child scope keeps its ancestors
 * reachable for as long as it lives.
 */
public final class DaggerHomeControllerComponent {
  /**
   * Agenda detail scope. Its presenters are built from AgendaDetailModule plus interactors taken
   * from the home component.
   */
  private static final class AgendaDetailSubComponentImpl implements AgendaDetailSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final AgendaDetailModule agendaDetailModule;

    /**
     * No presenter is held in this class. Every call goes back to the module's factory method. The
     * interactors come from the home component's providers at each call, so their lifetime is set
     * there, not here.
     */
    private ItemListPresenter itemListPresenter() {
      return AgendaDetailModule_ProvideItemListPresenterFactory.provideItemListPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideItemInteractorProvider.get());
    }

    private LinkedVideoRoomListPresenter linkedVideoRoomListPresenter() {
      return AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory.provideLinkedVideoRoomListPresenter(agendaDetailModule, homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    private LocationListPresenter locationListPresenter() {
      return AgendaDetailModule_ProvideLocationListPresenterFactory.provideLocationListPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private PropertyListPresenter propertyListPresenter() {
      return AgendaDetailModule_ProvidePropertyListPresenterFactory.providePropertyListPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * The session detail presenter needs both the event and the session interactor. Adding a
     * dependency to the module method means adding it here too, in the same order.
     */
    private SessionDetailPresenter sessionDetailPresenter() {
      return AgendaDetailModule_ProvideSessionDetailPresenterFactory.provideSessionDetailPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get());
    }

    private SessionParticipantsPresenter sessionParticipantsPresenter() {
      // Argument order must match the module method: event, attendee, connection, session.
      return AgendaDetailModule_ProvideSessionParticipantsPresenterFactory.provideSessionParticipantsPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get());
    }
  }

  /**
   * Custom list scope, a child of the event landing scope.
   */
  private static final class CustomListSubComponentImpl implements CustomListSubComponent {
    /**
     * A reference to this instance, handed to child scopes as their parent.
     */
    private final CustomListSubComponentImpl customListSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final CustomListModule customListModule;

    /**
     * Parent references are stored as given and passed on unchanged to the children this scope
     * creates.
     */
    private CustomListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        CustomListModule customListModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.customListModule = customListModuleParam;
    }

    private CustomComponentListPresenter customComponentListPresenter() {
      return CustomListModule_ProvideCustomComponentListPresenterFactory.provideCustomComponentListPresenter(customListModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Only the presenter is built in this scope. The in-app browser and telemetry come from the
     * app component on every injection, so all fragments share whatever those return.
     */
    private CustomComponentListFragment injectCustomComponentListFragment(
        CustomComponentListFragment customComponentListFragment) {
      CustomComponentListFragment_MembersInjector.injectPresenter(customComponentListFragment, customComponentListPresenter());
      CustomComponentListFragment_MembersInjector.injectOpenUriProvider(customComponentListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      CustomComponentListFragment_MembersInjector.injectTelemetry(customComponentListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return customComponentListFragment;
    }

    /**
     * Creates the custom item detail scope under this list. The child receives the home, event
     * landing and list references, so it can reach every level above it.
     */
    @Override
    public CustomItemDetailSubComponent createCustomItemDetailSubComponent(
        CustomItemDetailModule module) {
      Preconditions.checkNotNull(module);
      return new CustomItemDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, customListSubComponentImpl, module);
    }

    @Override
    public void inject(CustomComponentListFragment customComponentListFragment) {
      injectCustomComponentListFragment(customComponentListFragment);
    }
  }

  /**
   * Custom item detail scope, a child of the custom list scope. Several presenter types here share
   * their names with the agenda detail scope, but here they are built from CustomItemDetailModule.
   * The module passed in at creation decides how they are set up.
   */
  private static final class CustomItemDetailSubComponentImpl implements CustomItemDetailSubComponent {
    private final CustomItemDetailSubComponentImpl customItemDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final CustomListSubComponentImpl customListSubComponentImpl;

    private final CustomItemDetailModule customItemDetailModule;

    @Override
    public void inject(CustomDetailToolbarFragment customDetailToolbarFragment) {
      injectCustomDetailToolbarFragment(customDetailToolbarFragment);
    }

    /**
     * The three parent references arrive in fixed order: home, event landing, custom list.
     */
    private CustomItemDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        CustomListSubComponentImpl customListSubComponentImplParam,
        CustomItemDetailModule customItemDetailModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.customListSubComponentImpl = customListSubComponentImplParam;
      this.customItemDetailModule = customItemDetailModuleParam;
    }

    @Override
    public void inject(LocationListFragment locationListFragment) {
      injectLocationListFragment(locationListFragment);
    }

    @Override
    public void inject(SessionListFragment sessionListFragment) {
      injectSessionListFragment(sessionListFragment);
    }

    @Override
    public void inject(ItemListFragment itemListFragment) {
      injectItemListFragment(itemListFragment);
    }

    @Override
    public void inject(PropertyListFragment propertyListFragment) {
      injectPropertyListFragment(propertyListFragment);
    }

    @Override
    public void inject(LinkedVideoRoomListFragment linkedVideoRoomListFragment) {
      injectLinkedVideoRoomListFragment(linkedVideoRoomListFragment);
    }

    private CustomDetailPresenter customDetailPresenter() {
      return CustomItemDetailModule_ProvideCustomDetailPresenterFactory.provideCustomDetailPresenter(customItemDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideItemInteractorProvider.get());
    }

    /**
     * Sets the presenter first, then the in-app browser and telemetry. Each injection asks
     * customDetailPresenter() again, so a second injection replaces the presenter with a fresh
     * one.
     */
    private CustomDetailToolbarFragment injectCustomDetailToolbarFragment(
        CustomDetailToolbarFragment customDetailToolbarFragment) {
      CustomDetailToolbarFragment_MembersInjector.injectPresenter(customDetailToolbarFragment, customDetailPresenter());
      CustomDetailToolbarFragment_MembersInjector.injectOpenUriProvider(customDetailToolbarFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      CustomDetailToolbarFragment_MembersInjector.injectTelemetry(customDetailToolbarFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return customDetailToolbarFragment;
    }

    private ItemListFragment injectItemListFragment(ItemListFragment itemListFragment) {
      ItemListFragment_MembersInjector.injectPresenter(itemListFragment, itemListPresenter());
      ItemListFragment_MembersInjector.injectOpenUriProvider(itemListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      ItemListFragment_MembersInjector.injectTelemetry(itemListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return itemListFragment;
    }

    /**
     * This fragment receives only its presenter and telemetry, not the in-app browser.
     */
    private LinkedVideoRoomListFragment injectLinkedVideoRoomListFragment(
        LinkedVideoRoomListFragment linkedVideoRoomListFragment) {
      LinkedVideoRoomListFragment_MembersInjector.injectLinkedVideoRoomListPresenter(linkedVideoRoomListFragment, linkedVideoRoomListPresenter());
      LinkedVideoRoomListFragment_MembersInjector.injectTelemetry(linkedVideoRoomListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return linkedVideoRoomListFragment;
    }

    /**
     * Only the presenter is set here. Neither telemetry nor the in-app browser is injected into
     * this fragment.
     */
    private LocationListFragment injectLocationListFragment(LocationListFragment locationListFragment) {
      LocationListFragment_MembersInjector.injectPresenter(locationListFragment, locationListPresenter());
      return locationListFragment;
    }

    private PropertyListFragment injectPropertyListFragment(PropertyListFragment propertyListFragment) {
      PropertyListFragment_MembersInjector.injectPresenter(propertyListFragment, propertyListPresenter());
      PropertyListFragment_MembersInjector.injectOpenUriProvider(propertyListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      PropertyListFragment_MembersInjector.injectTelemetry(propertyListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return propertyListFragment;
    }

    /**
     * Telemetry is declared on the base session list fragment and is set before the subclass
     * presenter. The base class's members go in first, then the subclass's.
     */
    private SessionListFragment injectSessionListFragment(SessionListFragment sessionListFragment) {
      BaseSessionListFragment_MembersInjector.injectTelemetry(sessionListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      SessionListFragment_MembersInjector.injectPresenter(sessionListFragment, sessionListPresenter());
      return sessionListFragment;
    }

    /**
     * The item list presenter comes from CustomItemDetailModule. It is a separate instance from
     * the one built in the agenda detail scope.
     */
    private ItemListPresenter itemListPresenter() {
      return CustomItemDetailModule_ProvideItemListPresenterFactory.provideItemListPresenter(customItemDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideItemInteractorProvider.get());
    }

    private LinkedVideoRoomListPresenter linkedVideoRoomListPresenter() {
      return CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory.provideLinkedVideoRoomListPresenter(customItemDetailModule, homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    private LocationListPresenter locationListPresenter() {
      return CustomItemDetailModule_ProvideLocationListPresenterFactory.provideLocationListPresenter(customItemDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private PropertyListPresenter propertyListPresenter() {
      return CustomItemDetailModule_ProvidePropertyListPresenterFactory.providePropertyListPresenter(customItemDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * The session list presenter needs the event and session interactors, in that order.
     */
    private SessionListPresenter sessionListPresenter() {
      return CustomItemDetailModule_ProvideSessionListPresenterFactory.provideSessionListPresenter(customItemDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get());
    }
  }

  /**
   * Wall list scope, a child of event landing. It is the parent of the post create and post detail
   * scopes.
   */
  private static final class WallListSubComponentImpl implements WallListSubComponent {
    private final WallListSubComponentImpl wallListSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final WallListModule wallListModule;

    private WallListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        WallListModule wallListModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.wallListModule = wallListModuleParam;
    }

    /**
     * Each call builds a new wall list presenter, so re-injecting the same fragment gives it a
     * different presenter.
     */
    private WallListFragment injectWallListFragment(WallListFragment wallListFragment) {
      WallListFragment_MembersInjector.injectPresenter(wallListFragment, wallListPresenter());
      WallListFragment_MembersInjector.injectTelemetry(wallListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return wallListFragment;
    }

    /**
     * The wall list presenter takes the event, wall and connection interactors, in that order, all
     * from the home component.
     */
    private WallListPresenter wallListPresenter() {
      return WallListModule_ProvideWallListPresenterFactory.provideWallListPresenter(wallListModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideWallInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * The post create scope gets this wall list scope as its direct parent, with home and event
     * landing above it.
     */
    @Override
    public PostCreateSubComponent createPostCreateSubComponent(PostCreateModule module) {
      Preconditions.checkNotNull(module);
      return new PostCreateSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, wallListSubComponentImpl, module);
    }

    /**
     * The post detail scope gets the same three parent references as post create.
     */
    @Override
    public WallPostDetailSubComponent createWallPostDetailSubComponent(
        WallPostDetailModule module) {
      Preconditions.checkNotNull(module);
      return new WallPostDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, wallListSubComponentImpl, module);
    }

    @Override
    public void inject(WallToolbarFragment wallToolbarFragment) {
    }

    @Override
    public void inject(WallListFragment wallListFragment) {
      injectWallListFragment(wallListFragment);
    }
  }

  /**
   * Post create scope, a child of the wall list scope. It holds references to every level above
   * it.
   */
  private static final class PostCreateSubComponentImpl implements PostCreateSubComponent {
    private final PostCreateSubComponentImpl postCreateSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final WallListSubComponentImpl wallListSubComponentImpl;

    private final PostCreateModule postCreateModule;

    /**
     * Parameter order is home, event landing, wall list, then the module, matching the call in the
     * wall list scope.
     */
    private PostCreateSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        WallListSubComponentImpl wallListSubComponentImplParam,
        PostCreateModule postCreateModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.wallListSubComponentImpl = wallListSubComponentImplParam;
      this.postCreateModule = postCreateModuleParam;
    }

    private PostCreateToolbarFragment injectPostCreateToolbarFragment(
        PostCreateToolbarFragment postCreateToolbarFragment) {
      PostCreateToolbarFragment_MembersInjector.injectPresenter(postCreateToolbarFragment, postCreateToolbarPresenter());
      return postCreateToolbarFragment;
    }
  }
}
