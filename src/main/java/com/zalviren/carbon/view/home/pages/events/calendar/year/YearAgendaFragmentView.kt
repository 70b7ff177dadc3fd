/*
 * The year presenter reads the timezone, agenda state and component id here, fills the calendar
 * with the selected day and month, the session days and the months to list, and marks a day with
 * or without scrolling.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year

import com.drarerex.frame.view.fragment.list.BaseListFragmentView
import java.time.LocalDate
import java.time.YearMonth

interface YearAgendaFragmentView : BaseListFragmentView<YearMonth> {

    val timezone: String

    val agendaState: String

    val componentId: Long

    fun setupCalendar(inputSelectedDay: LocalDate, selectedMonth: YearMonth, inputMapSessionDays: HashSet<LocalDate>,
                      yearMonthList: ArrayList<YearMonth>)

    fun setCurrentDay(inputLocalDate: LocalDate, scrollToDate: Boolean)
}
