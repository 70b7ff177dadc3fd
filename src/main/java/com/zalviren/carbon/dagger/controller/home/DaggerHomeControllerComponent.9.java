package com.zalviren.carbon.dagger.controller.home;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule_ProvideEventOverviewPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideCommunityListFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideEventsHomeToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideEventsToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideFeaturedListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideMyEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvidePastEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideUpcomingEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideAccessCodeDialogPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvidePastSearchResultListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideSearchPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideUpcomingSearchResultListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountAddPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountUpdatePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.EventsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.EventsToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;
import com.zalviren.carbon.view.home.pages.me.account.editaccount.EditAccountsFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;
import dagger.internal.Preconditions;

/**
 * Holds the home controller's subcomponent implementations and the Builder. The Account and Events
 * subcomponents hang off HomeControllerComponentImpl. The event overview and search subcomponents
 * are created from an Events subcomponent and keep references to both levels. No presenter is
 * cached in this class, so every inject call builds new presenters.
 */
public final class DaggerHomeControllerComponent {
  /**
   * Injects the account screens. Each presenter combines AccountModule with the parent component's
   * account interactor.
   */
  private static final class AccountSubComponentImpl implements AccountSubComponent {
    private final AccountModule accountModule;

    private final DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl;

    private AccountSubComponentImpl(DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl,
        AccountModule accountModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.accountModule = accountModule;

    }

    @Override
    public void inject(EditAccountsFragment editAccountsFragment) {
    }

    @Override
    public void inject(AccountAddFragment accountAddFragment) {
      injectAccountAddFragment(accountAddFragment);
    }

    @Override
    public void inject(AccountListFragment accountListFragment) {
      injectAccountListFragment(accountListFragment);
    }

    @Override
    public void inject(AccountUpdateFragment accountUpdateFragment) {
      injectAccountUpdateFragment(accountUpdateFragment);
    }

    private AccountAddPresenter accountAddPresenter() {
      // The interactor provider is asked on every call, so whether fragments share one interactor
      // depends on that provider, not on this method.
      return AccountModule_ProvideAccountAddPresenterFactory.provideAccountAddPresenter(accountModule, homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private AccountListPresenter accountListPresenter() {
      return AccountModule_ProvideAccountListPresenterFactory.provideAccountListPresenter(accountModule, homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private AccountUpdatePresenter accountUpdatePresenter() {
      return AccountModule_ProvideAccountUpdatePresenterFactory.provideAccountUpdatePresenter(accountModule, homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private AccountAddFragment injectAccountAddFragment(AccountAddFragment instance) {
      AccountAddFragment_MembersInjector.injectPresenter(instance, accountAddPresenter());
      return instance;
    }

    private AccountListFragment injectAccountListFragment(AccountListFragment instance) {
      AccountListFragment_MembersInjector.injectPresenter(instance, accountListPresenter());
      return instance;
    }

    /**
     * AccountUpdateFragment receives two presenters: first the account list presenter through
     * AccountListFragment's injector, then the update presenter. Each is a new instance, and both
     * are built on the account interactor.
     */
    private AccountUpdateFragment injectAccountUpdateFragment(AccountUpdateFragment instance) {
      AccountListFragment_MembersInjector.injectPresenter(instance, accountListPresenter());
      AccountUpdateFragment_MembersInjector.injectPresenter(instance, accountUpdatePresenter());
      return instance;
    }
  }

  /**
   * Injects the event tab fragments and is the parent of the overview and search subcomponents.
   * All presenters here take the event interactor. Only the toolbar presenter used by
   * EventsFragment also takes the telemetry listener.
   */
  private static final class EventsSubComponentImpl implements EventsSubComponent {
    private final EventsModule eventsModule;

    private final DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl;

    /**
     * Self reference handed to the child subcomponents created below.
     */
    private final DaggerHomeControllerComponent.EventsSubComponentImpl eventsSubComponentImpl = this;

    private EventsSubComponentImpl(DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl,
        EventsModule eventsModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventsModule = eventsModule;

    }

    @Override
    public void inject(EventsFragment eventsFragment) {
      injectEventsFragment(eventsFragment);
    }

    @Override
    public void inject(EventsHomeToolbarFragment eventsHomeToolbarFragment) {
      injectEventsHomeToolbarFragment(eventsHomeToolbarFragment);
    }

    @Override
    public void inject(FeaturedEventListFragment featuredEventListFragment) {
      injectFeaturedEventListFragment(featuredEventListFragment);
    }

    @Override
    public void inject(MyEventListFragment myEventListFragment) {
      injectMyEventListFragment(myEventListFragment);
    }

    @Override
    public void inject(PastEventListFragment pastEventListFragment) {
      injectPastEventListFragment(pastEventListFragment);
    }

    @Override
    public void inject(UpcomingEventListFragment upcomingEventListFragment) {
      injectUpcomingEventListFragment(upcomingEventListFragment);
    }

    @Override
    public void inject(CommunityListFragment communityListFragment) {
      injectCommunityListFragment(communityListFragment);
    }

    @Override
    public void inject(LearnMoreToolbarFragment learnMoreToolbarFragment) {
      injectLearnMoreToolbarFragment(learnMoreToolbarFragment);
    }

    @Override
    public EventOverviewSubComponent createEventOverviewSubComponent(EventOverviewModule eventOverviewModule) {
      // The child shares this component's HomeControllerComponentImpl and this Events
      // subcomponent. Each call returns a new child, so nothing built for one overview is reused
      // by the next.
      Preconditions.checkNotNull(eventOverviewModule);
      return new DaggerHomeControllerComponent.cacdcheo_EventOverviewSubComponentImpl(homeControllerComponentImpl, eventsSubComponentImpl, eventOverviewModule);
    }

    @Override
    public SearchSubComponent createSearchSubComponent(SearchModule searchModule) {
      Preconditions.checkNotNull(searchModule);
      // Same pattern as the overview child. Each call gives a separate search subcomponent with
      // its own SearchModule.
      return new DaggerHomeControllerComponent.SearchSubComponentImpl(homeControllerComponentImpl, eventsSubComponentImpl, searchModule);
    }

    private CommunityListPresenter communityListPresenter() {
      return EventsModule_ProvideCommunityListFragmentPresenterFactory.provideCommunityListFragmentPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private EventsHomeToolbarPresenter eventsHomeToolbarPresenter() {
      return EventsModule_ProvideEventsHomeToolbarPresenterFactory.provideEventsHomeToolbarPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Unlike the other presenters in this class, this one also needs the app component's telemetry
     * listener, which is read on each call.
     */
    private EventsToolbarPresenter eventsToolbarPresenter() {
      return EventsModule_ProvideEventsToolbarPresenterFactory.provideEventsToolbarPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    private FeaturedEventListPresenter featuredEventListPresenter() {
      return EventsModule_ProvideFeaturedListPresenterFactory.provideFeaturedListPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private CommunityListFragment injectCommunityListFragment(CommunityListFragment instance) {
      CommunityListFragment_MembersInjector.injectPresenterCommunityList(instance, communityListPresenter());
      return instance;
    }

    private EventsFragment injectEventsFragment(EventsFragment instance) {
      // EventsFragment gets EventsToolbarPresenter, not EventsHomeToolbarPresenter; the home
      // variant goes to EventsHomeToolbarFragment.
      EventsFragment_MembersInjector.injectPresenter(instance, eventsToolbarPresenter());
      // The in-app browser provider is fetched from the app component on each injection. Four
      // fragments in this class receive it the same way: EventsFragment,
      // EventsHomeToolbarFragment, LearnMoreToolbarFragment and EventOverviewFragment.
      EventsFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }

    private EventsHomeToolbarFragment injectEventsHomeToolbarFragment(
        EventsHomeToolbarFragment instance) {
      EventsHomeToolbarFragment_MembersInjector.injectPresenterEventsToolbar(instance, eventsHomeToolbarPresenter());
      EventsHomeToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }

    private FeaturedEventListFragment injectFeaturedEventListFragment(
        FeaturedEventListFragment instance) {
      FeaturedEventListFragment_MembersInjector.injectPresenter(instance, featuredEventListPresenter());
      return instance;
    }

    private LearnMoreToolbarFragment injectLearnMoreToolbarFragment(
        LearnMoreToolbarFragment instance) {
      // This fragment gets no presenter. It receives only the URI provider and the telemetry
      // listener.
      LearnMoreToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      LearnMoreToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private MyEventListFragment injectMyEventListFragment(MyEventListFragment instance) {
      MyEventListFragment_MembersInjector.injectPresenter(instance, myEventListPresenter());
      return instance;
    }

    private PastEventListFragment injectPastEventListFragment(PastEventListFragment instance) {
      PastEventListFragment_MembersInjector.injectPresenter(instance, pastEventListPresenter());
      return instance;
    }

    private UpcomingEventListFragment injectUpcomingEventListFragment(
        UpcomingEventListFragment instance) {
      UpcomingEventListFragment_MembersInjector.injectPresenter(instance, upcomingEventListPresenter());
      return instance;
    }

    private MyEventListPresenter myEventListPresenter() {
      return EventsModule_ProvideMyEventListPresenterFactory.provideMyEventListPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private PastEventListPresenter pastEventListPresenter() {
      return EventsModule_ProvidePastEventListPresenterFactory.providePastEventListPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private UpcomingEventListPresenter upcomingEventListPresenter() {
      return EventsModule_ProvideUpcomingEventListPresenterFactory.provideUpcomingEventListPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Injects EventOverviewFragment. Its presenter pairs EventOverviewModule with the event
   * interactor from the home-controller level, not anything taken from the Events subcomponent.
   */
  private static final class cacdcheo_EventOverviewSubComponentImpl implements EventOverviewSubComponent {
    private final EventOverviewModule eventOverviewModule;

    private final DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl;

    private final DaggerHomeControllerComponent.EventsSubComponentImpl eventsSubComponentImpl;

    private final DaggerHomeControllerComponent.cacdcheo_EventOverviewSubComponentImpl _cacdcheo_EventOverviewSubComponentImpl = this;

    private cacdcheo_EventOverviewSubComponentImpl(DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl,
        DaggerHomeControllerComponent.EventsSubComponentImpl eventsSubComponentImpl,
        EventOverviewModule eventOverviewModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventsSubComponentImpl = eventsSubComponentImpl;
      this.eventOverviewModule = eventOverviewModule;

    }

    @Override
    public void inject(EventOverviewFragment eventOverviewFragment) {
      injectEventOverviewFragment(eventOverviewFragment);
    }

    private EventOverviewPresenter eventOverviewPresenter() {
      return EventOverviewModule_ProvideEventOverviewPresenterFactory.provideEventOverviewPresenter(eventOverviewModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private EventOverviewFragment injectEventOverviewFragment(EventOverviewFragment instance) {
      EventOverviewFragment_MembersInjector.injectPresenterEventOverview(instance, eventOverviewPresenter());
      EventOverviewFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }
  }

  /**
   * Injects the search screen, its two result lists and the access code dialog. Every presenter
   * pairs SearchModule with the event interactor.
   */
  private static final class SearchSubComponentImpl implements SearchSubComponent {
    private final SearchModule searchModule;

    private final DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl;

    private final DaggerHomeControllerComponent.EventsSubComponentImpl eventsSubComponentImpl;

    private final DaggerHomeControllerComponent.SearchSubComponentImpl searchSubComponentImpl = this;

    private SearchSubComponentImpl(DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl,
        DaggerHomeControllerComponent.EventsSubComponentImpl eventsSubComponentImpl,
        SearchModule searchModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventsSubComponentImpl = eventsSubComponentImpl;
      this.searchModule = searchModule;

    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(SearchPastEventListFragment searchPastEventListFragment) {
      injectSearchPastEventListFragment(searchPastEventListFragment);
    }

    @Override
    public void inject(SearchUpcomingEventListFragment searchUpcomingEventListFragment) {
      injectSearchUpcomingEventListFragment(searchUpcomingEventListFragment);
    }

    @Override
    public void inject(AccessCodeDialogFragment accessCodeDialogFragment) {
      injectAccessCodeDialogFragment(accessCodeDialogFragment);
    }

    private AccessCodeDialogFragmentPresenter accessCodeDialogFragmentPresenter() {
      return SearchModule_ProvideAccessCodeDialogPresenterFactory.provideAccessCodeDialogPresenter(searchModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private AccessCodeDialogFragment injectAccessCodeDialogFragment(
        AccessCodeDialogFragment instance) {
      AccessCodeDialogFragment_MembersInjector.injectPresenterAccessCode(instance, accessCodeDialogFragmentPresenter());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectPresenter(instance, searchFragmentPresenter());
      return instance;
    }

    private SearchPastEventListFragment injectSearchPastEventListFragment(
        SearchPastEventListFragment instance) {
      // Both result lists receive a SearchResultPresenter. Swapping namedSearchResultPresenter and
      // namedSearchResultPresenter2 would still compile but would give the past list the upcoming
      // presenter.
      SearchPastEventListFragment_MembersInjector.injectPresenter(instance, namedSearchResultPresenter());
      return instance;
    }

    private SearchUpcomingEventListFragment injectSearchUpcomingEventListFragment(
        SearchUpcomingEventListFragment instance) {
      SearchUpcomingEventListFragment_MembersInjector.injectPresenter(instance, namedSearchResultPresenter2());
      return instance;
    }

    // Presenter for past-event search results
    private SearchResultPresenter namedSearchResultPresenter() {
      return SearchModule_ProvidePastSearchResultListPresenterFactory.providePastSearchResultListPresenter(searchModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    // Presenter for upcoming-event search results
    private SearchResultPresenter namedSearchResultPresenter2() {
      return SearchModule_ProvideUpcomingSearchResultListPresenterFactory.provideUpcomingSearchResultListPresenter(searchModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private SearchFragmentPresenter searchFragmentPresenter() {
      return SearchModule_ProvideSearchPresenterFactory.provideSearchPresenter(searchModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Collects the inputs for HomeControllerComponentImpl. The constructor is private, so only
   * DaggerHomeControllerComponent can create a Builder.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private HomeControllerModule homeControllerModule;

    private Builder() {
    }

    /**
     * Calling this again replaces the earlier component; the last value set wins.
     */
    public Builder appComponent(AppComponent component) {
      appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * build() can be called more than once. Each call returns a new HomeControllerComponentImpl,
     * but all of them share the same appComponent and the same module. After the first call the
     * default module stays in the field, so later builds reuse that one instance.
     */
    public HomeControllerComponent build() {
      // The module falls back to a default instance; the app component is required
      if (homeControllerModule == null) {
        homeControllerModule = new HomeControllerModule();
      }
      // The module default is applied before this line, so a build that stops here still leaves a
      // module stored in the builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HomeControllerComponentImpl(homeControllerModule, appComponent);
    }

    /**
     * Optional. If it is left unset, build() creates a default HomeControllerModule.
     */
    public Builder homeControllerModule(HomeControllerModule module) {
      homeControllerModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
