package com.zalviren.carbon.view.home.pages.events.agendadetail.people

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView

/**
 * The people of a session as the Builder handed them over; connecting to one of them goes through
 * the base presenter.
 */
class PeoplePresenterImpl(
    eventInteractor: EventInteractor,
    attendeeInteractor: AttendeeInteractor,
    connectionInteractor: ConnectionInteractor
) : BaseAttendeeListPresenterImpl<Attendee, BaseAttendeeListView<Attendee>>(
    eventInteractor,
    attendeeInteractor,
    connectionInteractor
)
