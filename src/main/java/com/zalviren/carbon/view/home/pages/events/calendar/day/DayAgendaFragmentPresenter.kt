/*
 * Presenter contract for the day page: changeCurrentDay takes a tapped day, and initCalendar takes
 * the calendar items and the selected index.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day

import com.zalviren.carbon.model.entity.CalendarItem
import com.drarerex.frame.model.Day
import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface DayAgendaFragmentPresenter : BaseFragmentPresenter<DayAgendaFragmentView> {

    fun changeCurrentDay(inputDay: Day)

    fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int)
}
