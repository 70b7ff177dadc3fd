/*
 * Presenter contract for the month page: day changes arrive as a LocalDate rather than a Day, and
 * initCalendar takes the calendar items and the selected index.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month

import com.zalviren.carbon.model.entity.CalendarItem
import com.drarerex.frame.view.fragment.BaseFragmentPresenter
import java.time.LocalDate

interface MonthAgendaFragmentPresenter : BaseFragmentPresenter<MonthAgendaFragmentView> {

    fun changeCurrentDay(inputDate: LocalDate)

    fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int)
}
