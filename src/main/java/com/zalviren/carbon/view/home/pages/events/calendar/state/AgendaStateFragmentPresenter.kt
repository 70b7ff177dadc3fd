/*
 * Agenda state presenter contract: load the calendar for an agenda state, component and timezone,
 * and switch the calendar view state.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state

import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface AgendaStateFragmentPresenter : BaseFragmentPresenter<AgendaStateFragmentView> {

    fun executeAgendaState(agendaState: String, componentId: Long, timezone: String)

    fun changeCalendarViewState(inputCalendarViewState: Int)
}
