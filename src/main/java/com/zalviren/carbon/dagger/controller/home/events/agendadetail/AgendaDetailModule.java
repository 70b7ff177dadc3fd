/*
 * Binds the presenter interfaces used by session detail screens to concrete implementations, each
 * built from the network interactors and the URI opener that Dagger passes in. Every provide
 * method carries no scope annotation and constructs its result with new, so each injection point
 * that asks for a presenter gets its own instance. The module has no fields, so one instance can
 * serve all calls; it is handed to AgendaSubComponent.createAgendaDetailSubComponent, and the
 * matching factory classes call these methods and reject a null return.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.PeoplePresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenterImpl;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class AgendaDetailModule {

    /**
     * The toolbar presenter is the only binding here that needs OpenUriProvider, alongside the
     * event and session interactors.
     */
    @Provides
    public AgendaDetailToolbarPresenter provideAgendaDetailToolbarPresenter(EventInteractor eventInteractor,
                                                                            SessionInteractor sessionInteractor,
                                                                            OpenUriProvider openUriProvider) {
        return new AgendaDetailToolbarPresenterImpl(eventInteractor, sessionInteractor, openUriProvider);
    }

    /**
     * Binds SessionDetailPresenter to SessionDetailPresenterImpl, built from the event and session
     * interactors only.
     */
    @Provides
    public SessionDetailPresenter provideSessionDetailPresenter(EventInteractor eventInteractor,
                                                                SessionInteractor sessionInteractor) {
        return new SessionDetailPresenterImpl(eventInteractor, sessionInteractor);
    }

    /**
     * The binding key is the full parameterized type BaseAttendeeListPresenter<Attendee,
     * BaseAttendeeListView<Attendee>>, so an injection site must request exactly that type to
     * receive PeoplePresenterImpl; a raw or differently parameterized request does not match this
     * method.
     */
    @Provides
    public BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> provideAttendeeListPresenter(EventInteractor eventInteractor,
                                                                                                           AttendeeInteractor attendeeInteractor,
                                                                                                           ConnectionInteractor connectionInteractor) {
        return new PeoplePresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor);
    }

    /**
     * Takes the same three interactors as the people list plus SessionInteractor, and is bound
     * under its own interface, so a request for SessionParticipantsPresenter never receives
     * PeoplePresenterImpl.
     */
    @Provides
    public SessionParticipantsPresenter provideSessionParticipantsPresenter(EventInteractor eventInteractor,
                                                                            AttendeeInteractor attendeeInteractor,
                                                                            ConnectionInteractor connectionInteractor,
                                                                            SessionInteractor sessionInteractor) {
        return new SessionParticipantsPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor, sessionInteractor);
    }

    /**
     * Location list needs nothing beyond the EventInteractor.
     */
    @Provides
    public LocationListPresenter provideLocationListPresenter(EventInteractor eventInteractor) {
        return new LocationListPresenterImpl(eventInteractor);
    }

    /**
     * Item list combines the event interactor with ItemInteractor.
     */
    @Provides
    public ItemListPresenter provideItemListPresenter(EventInteractor eventInteractor, ItemInteractor itemInteractor) {
        return new ItemListPresenterImpl(eventInteractor, itemInteractor);
    }

    /**
     * Property list, like the location list, depends only on the EventInteractor.
     */
    @Provides
    public PropertyListPresenter providePropertyListPresenter(EventInteractor eventInteractor) {
        return new PropertyListPresenterImpl(eventInteractor);
    }

    /**
     * The linked video room list is the only presenter in this module built without
     * EventInteractor; it takes just the VideoChatInteractor.
     */
    @Provides
    public LinkedVideoRoomListPresenter provideLinkedVideoRoomListPresenter(VideoChatInteractor videoChatInteractor) {
        return new LinkedVideoRoomListPresenterImpl(videoChatInteractor);
    }
}
