/*
 * Handles the day page's calls. initCalendar goes straight back to the view. A day change is
 * posted on the shared event bus and reaches the view through the subscribed handler, so a tap on
 * this page and a change posted from elsewhere take the same path.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day

import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.event.UpdateCalendarCurrentDayEvent
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.model.Day
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

class DayAgendaFragmentPresenterImpl : BaseFragmentPresenterImpl<DayAgendaFragmentView>(), DayAgendaFragmentPresenter {

    /**
     * The other calendar pages and the agenda state follow the day through the event.
     */
    override fun changeCurrentDay(inputDay: Day) {
        BasePresenterImpl.eventBusManager.post(UpdateCalendarCurrentDayEvent(inputDay))
    }

    /**
     * Synchronized, so events that arrive at the same time set the day one after another.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarCurrentDayEvent(updateCalendarCurrentDayEvent: UpdateCalendarCurrentDayEvent) {
        view.setCurrentDay(updateCalendarCurrentDayEvent.currentDay)
    }

    override fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int) {
        view.setupCalendar(calendarItemList, selectedIndex)
    }
}
