package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaStateFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideDayAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideHappeningNowFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideMonthAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideMyAgendaListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideYearAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideAttendeeListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.PeopleFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.PeopleFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;
import dagger.internal.Preconditions;

/**
 * Top-level holder for the home controller's nested injector classes. Each nested class supplies
 * presenters and app-level services to the fragments of one screen area.
 */
public final class DaggerHomeControllerComponent {

  /**
   * Injects the agenda fragments: toolbar, all and my lists, happening now, and the day, month,
   * year and state views. It also creates the agenda detail child component. It holds its parents
   * so child components can still reach the interactors and app-level services.
   */
  private static final class AgendaSubComponentImpl implements AgendaSubComponent {
    /**
     * Self reference handed to child components so they can reach this agenda component.
     */
    private final AgendaSubComponentImpl agendaSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    /**
     * Caller-supplied module. Every agenda presenter in this class is obtained through it, so
     * per-screen settings carried by the module reach all of them.
     */
    private final AgendaModule agendaModule;

    /**
     * Only built by code holding both parent instances. Nothing here rejects null, so a missing
     * parent shows up later as a NullPointerException on the first injection.
     */
    private AgendaSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl, AgendaModule agendaModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.agendaModule = agendaModule;
    }

    @Override
    public void inject(AgendaToolbarFragment fragment) {
      injectAgendaToolbarFragment(fragment);
    }

    @Override
    public void inject(AgendaListFragment fragment) {
      injectAgendaListFragment(fragment);
    }

    @Override
    public void inject(MyAgendaListFragment fragment) {
      injectMyAgendaListFragment(fragment);
    }

    @Override
    public void inject(HappeningNowFragment fragment) {
      injectHappeningNowFragment(fragment);
    }

    @Override
    public void inject(DayAgendaFragment fragment) {
      injectDayAgendaFragment(fragment);
    }

    @Override
    public void inject(MonthAgendaFragment fragment) {
      injectMonthAgendaFragment(fragment);
    }

    @Override
    public void inject(YearAgendaFragment fragment) {
      injectYearAgendaFragment(fragment);
    }

    @Override
    public void inject(AgendaStateFragment fragment) {
      injectAgendaStateFragment(fragment);
    }

    /**
     * A new detail component per call. It shares this component and its parents, so both read the
     * same home-level interactor providers.
     */
    @Override
    public AgendaDetailSubComponent createAgendaDetailSubComponent(
        AgendaDetailModule module) {
      // The module is passed through Preconditions before being stored, because every detail
      // presenter is later built from it.
      Preconditions.checkNotNull(module);
      return new AgendaDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, agendaSubComponentImpl, module);
    }

    /**
     * Telemetry is set through the session-list base class injector. The presenter is set through
     * the subclass injector. Both members must be filled before the fragment uses them.
     */
    private AgendaListFragment injectAgendaListFragment(AgendaListFragment fragment) {
      // The telemetry listener comes from the app-level component, two levels up, and is passed
      // through Preconditions before it is assigned.
      BaseSessionListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      AgendaListFragment_MembersInjector.injectPresenter(fragment, agendaListPresenter());
      return fragment;
    }

    private AgendaToolbarFragment injectAgendaToolbarFragment(AgendaToolbarFragment fragment) {
      AgendaToolbarFragment_MembersInjector.injectPresenter(fragment, agendaToolbarPresenter());
      return fragment;
    }

    /**
     * The day view's presenter is built from the module alone, with no interactors. The month and
     * year views follow the same pattern and also receive a telemetry listener.
     */
    private DayAgendaFragment injectDayAgendaFragment(DayAgendaFragment fragment) {
      DayAgendaFragment_MembersInjector.injectPresenterDayAgenda(fragment, AgendaModule_ProvideDayAgendaFragmentPresenterFactory.provideDayAgendaFragmentPresenter(agendaModule));
      return fragment;
    }

    /**
     * Same two-step pattern as the agenda list. Happening now additionally needs a meeting
     * interactor for its presenter.
     */
    private HappeningNowFragment injectHappeningNowFragment(HappeningNowFragment fragment) {
      BaseSessionListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      HappeningNowFragment_MembersInjector.injectPresenterHappeningNow(fragment, happeningNowFragmentPresenter());
      return fragment;
    }

    private MonthAgendaFragment injectMonthAgendaFragment(MonthAgendaFragment fragment) {
      MonthAgendaFragment_MembersInjector.injectPresenterMonthAgenda(fragment, AgendaModule_ProvideMonthAgendaFragmentPresenterFactory.provideMonthAgendaFragmentPresenter(agendaModule));
      MonthAgendaFragment_MembersInjector.injectTelemetryListener(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    private MyAgendaListFragment injectMyAgendaListFragment(MyAgendaListFragment fragment) {
      BaseSessionListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      MyAgendaListFragment_MembersInjector.injectPresenter(fragment, myAgendaListPresenter());
      return fragment;
    }

    private YearAgendaFragment injectYearAgendaFragment(YearAgendaFragment fragment) {
      YearAgendaFragment_MembersInjector.injectPresenterYearAgenda(fragment, AgendaModule_ProvideYearAgendaFragmentPresenterFactory.provideYearAgendaFragmentPresenter(agendaModule));
      YearAgendaFragment_MembersInjector.injectTelemetryListener(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    /**
     * Called once per injection, so each injected fragment gets a presenter of its own rather than
     * a shared one. Interactors are fetched from the home component's providers at that moment.
     */
    private AgendaListPresenter agendaListPresenter() {
      return AgendaModule_ProvideAgendaListPresenterFactory.provideAgendaListPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    private AgendaToolbarPresenter agendaToolbarPresenter() {
      return AgendaModule_ProvideAgendaToolbarPresenterFactory.provideAgendaToolbarPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Takes event, session and meeting interactors plus the in-app browser provider. That is the
     * same set as the my-agenda presenter, while the plain agenda list omits the meeting
     * interactor.
     */
    private HappeningNowFragmentPresenter happeningNowFragmentPresenter() {
      return AgendaModule_ProvideHappeningNowFragmentPresenterFactory.provideHappeningNowFragmentPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * A new presenter per call, with the same four dependencies as the happening-now presenter.
     */
    private MyAgendaListPresenter myAgendaListPresenter() {
      return AgendaModule_ProvideMyAgendaListPresenterFactory.provideMyAgendaListPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * Needs only the event interactor. The state fragment's telemetry listener is injected
     * separately, after the presenter.
     */
    private AgendaStateFragmentPresenter agendaStateFragmentPresenter() {
      return AgendaModule_ProvideAgendaStateFragmentPresenterFactory.provideAgendaStateFragmentPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private AgendaStateFragment injectAgendaStateFragment(AgendaStateFragment fragment) {
      AgendaStateFragment_MembersInjector.injectPresenterAgendaState(fragment, agendaStateFragmentPresenter());
      AgendaStateFragment_MembersInjector.injectTelemetryListener(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }
  }

  /**
   * Injects the session detail screens: toolbar, detail, people, locations, items, properties,
   * participants and linked video rooms. It keeps references to the home, event landing and agenda
   * components that created it.
   */
  private static final class AgendaDetailSubComponentImpl implements AgendaDetailSubComponent {
    /**
     * Self reference, kept for parity with the other nested components.
     */
    private final AgendaDetailSubComponentImpl agendaDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    /**
     * The agenda component that created this one. Held so this detail component keeps a path to
     * the agenda level.
     */
    private final AgendaSubComponentImpl agendaSubComponentImpl;

    private final AgendaDetailModule agendaDetailModule;

    /**
     * Only created by the agenda component's createAgendaDetailSubComponent, which passes
     * Preconditions on the module first.
     */
    private AgendaDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl,
        AgendaSubComponentImpl agendaSubComponentImpl, AgendaDetailModule agendaDetailModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.agendaSubComponentImpl = agendaSubComponentImpl;
      this.agendaDetailModule = agendaDetailModule;
    }

    @Override
    public void inject(AgendaDetailToolbarFragment fragment) {
      injectAgendaDetailToolbarFragment(fragment);
    }

    @Override
    public void inject(SessionDetailFragment fragment) {
      injectSessionDetailFragment(fragment);
    }

    @Override
    public void inject(PeopleFragment fragment) {
      injectPeopleFragment(fragment);
    }

    @Override
    public void inject(LocationListFragment fragment) {
      injectLocationListFragment(fragment);
    }

    @Override
    public void inject(ItemListFragment fragment) {
      injectItemListFragment(fragment);
    }

    @Override
    public void inject(PropertyListFragment fragment) {
      injectPropertyListFragment(fragment);
    }

    @Override
    public void inject(SessionParticipantsFragment fragment) {
      injectSessionParticipantsFragment(fragment);
    }

    @Override
    public void inject(LinkedVideoRoomListFragment fragment) {
      injectLinkedVideoRoomListFragment(fragment);
    }

    /**
     * Presenter first, then telemetry from the app-level component.
     */
    private AgendaDetailToolbarFragment injectAgendaDetailToolbarFragment(
        AgendaDetailToolbarFragment fragment) {
      AgendaDetailToolbarFragment_MembersInjector.injectPresenter(fragment, agendaDetailToolbarPresenter());
      AgendaDetailToolbarFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    private ItemListFragment injectItemListFragment(ItemListFragment fragment) {
      ItemListFragment_MembersInjector.injectPresenter(fragment, itemListPresenter());
      ItemListFragment_MembersInjector.injectOpenUriProvider(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      ItemListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    private LinkedVideoRoomListFragment injectLinkedVideoRoomListFragment(
        LinkedVideoRoomListFragment fragment) {
      LinkedVideoRoomListFragment_MembersInjector.injectLinkedVideoRoomListPresenter(fragment, linkedVideoRoomListPresenter());
      LinkedVideoRoomListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    private LocationListFragment injectLocationListFragment(LocationListFragment fragment) {
      LocationListFragment_MembersInjector.injectPresenter(fragment, locationListPresenter());
      return fragment;
    }

    /**
     * People and session participants both get telemetry through the attendee-list base class
     * injector. Their presenters are set through their own subclass injectors.
     */
    private PeopleFragment injectPeopleFragment(PeopleFragment fragment) {
      // The listener is passed through Preconditions before being handed to the base-class member.
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      PeopleFragment_MembersInjector.injectPresenter(fragment, baseAttendeeListPresenterOfAttendeeAndBaseAttendeeListViewOfAttendee());
      return fragment;
    }

    private PropertyListFragment injectPropertyListFragment(PropertyListFragment fragment) {
      PropertyListFragment_MembersInjector.injectPresenter(fragment, propertyListPresenter());
      PropertyListFragment_MembersInjector.injectOpenUriProvider(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      PropertyListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    private SessionDetailFragment injectSessionDetailFragment(SessionDetailFragment fragment) {
      SessionDetailFragment_MembersInjector.injectPresenter(fragment, sessionDetailPresenter());
      SessionDetailFragment_MembersInjector.injectOpenUriProvider(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      SessionDetailFragment_MembersInjector.injectTelemetryListener(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    /**
     * Same base-class telemetry step as the people list. The presenter is injected under the
     * paginated-attendees member.
     */
    private SessionParticipantsFragment injectSessionParticipantsFragment(
        SessionParticipantsFragment fragment) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      SessionParticipantsFragment_MembersInjector.injectPaginatedAttendeesPresenter(fragment, sessionParticipantsPresenter());
      return fragment;
    }

    /**
     * Built with event and session interactors and the in-app browser provider. A new presenter
     * per injected toolbar fragment.
     */
    private AgendaDetailToolbarPresenter agendaDetailToolbarPresenter() {
      return AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory.provideAgendaDetailToolbarPresenter(agendaDetailModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * Presenter typed for Attendee items and an Attendee list view. It is built from event,
     * attendee and connection interactors, and a new one is made on each call.
     */
    private BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> baseAttendeeListPresenterOfAttendeeAndBaseAttendeeListViewOfAttendee(
        ) {
      return AgendaDetailModule_ProvideAttendeeListPresenterFactory.provideAttendeeListPresenter(agendaDetailModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }
  }
}
