/*
 * Turns calendar items into the year view's month list and connects the view to the event bus.
 * initCalendar gathers session days, finds the selected day's month and the first and last related
 * items for the view's component id and agenda state, then expands their years into every month
 * and calls setupCalendar. changeCurrentMonth posts two events, and current-day events received
 * from the bus select the day with scrolling.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year

import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.event.UpdateCalendarCurrentDayEvent
import com.zalviren.carbon.model.event.UpdateCalendarCurrentMonthEvent
import com.zalviren.carbon.model.event.UpdateCalendarViewStateEvent
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import java.time.LocalDate
import java.time.YearMonth

class YearAgendaFragmentPresenterImpl : BaseListFragmentPresenterImpl<YearMonth, YearAgendaFragmentView>(), YearAgendaFragmentPresenter {

    override fun changeCurrentMonth(inputMonth: YearMonth) {
        // The view-state event is posted before the month event.
        BasePresenterImpl.eventBusManager.post(UpdateCalendarViewStateEvent(1, false))
        BasePresenterImpl.eventBusManager.post(UpdateCalendarCurrentMonthEvent(inputMonth))
    }

    @Synchronized
    @Subscribe
    internal fun handleUpdateCalendarCurrentDayEvent(updateCalendarCurrentDayEvent: UpdateCalendarCurrentDayEvent) {
        // Passes true so the fragment asks the adapter to scroll to the day.
        view.setCurrentDay(CalendarHelper.getLocalDateFromDay(updateCalendarCurrentDayEvent.currentDay), true)
    }

    override fun initCalendar(
        calendarItemList: ArrayList<CalendarItem>,
        selectedIndex: Int
    ) {
        val mapSessionDays = HashSet<LocalDate>()
        // If the list is empty or too short for selectedIndex, nothing is built and the view is
        // not set up.
        if (ListUtils.isNotEmpty(calendarItemList) && calendarItemList.size > selectedIndex) {
            mapSessionDays.addAll(CalendarHelper.getMapSessionDays(calendarItemList))
            val selectedDay = calendarItemList[selectedIndex].day
            val selectedMonth: YearMonth = CalendarHelper.getYearMonthFromDay(selectedDay)
            // The first related item (true) and last related item (false) for this component and
            // state set the range of years shown.
            val firstDay = CalendarHelper.getRelatedCalendarItem(calendarItemList, view.componentId, view.agendaState, true).day
            val firstYear: YearMonth = CalendarHelper.getYearMonthFromDay(firstDay)
            val lastDay = CalendarHelper.getRelatedCalendarItem(calendarItemList, view.componentId, view.agendaState, false).day
            val lastYear: YearMonth = CalendarHelper.getYearMonthFromDay(lastDay)
            var minYear = firstYear.year
            val maxYear = lastYear.year
            val yearMonthList = ArrayList<YearMonth>()
            // Whole years are always filled. A first day in 2023-11 and a last day in 2025-02 give
            // 36 months, 2023-01 through 2025-12. If the first year is after the last year, the
            // list stays empty.
            while (minYear <= maxYear) {
                for (monthInt in 1..12) {
                    val yearMonth = YearMonth.of(minYear, monthInt)
                    yearMonthList.add(yearMonth)
                }
                minYear++
            }
            view.setupCalendar(
                CalendarHelper.getLocalDateFromDay(selectedDay),
                selectedMonth,
                mapSessionDays,
                yearMonthList
            )
        }
    }
}
