/*
 * Presenter contract for the year page, built on the list presenter for months: changeCurrentMonth
 * takes a month change, and initCalendar takes the calendar items and the selected index.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year

import com.zalviren.carbon.model.entity.CalendarItem
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter
import java.time.YearMonth

interface YearAgendaFragmentPresenter : BaseListFragmentPresenter<YearMonth, YearAgendaFragmentView> {

    fun changeCurrentMonth(inputMonth: YearMonth)

    fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int)
}
