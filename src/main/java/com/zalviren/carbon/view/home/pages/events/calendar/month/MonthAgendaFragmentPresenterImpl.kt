/*
 * Presenter for a month calendar that turns a picked date into event-bus posts, moves the view
 * when day or month events arrive, and works out the month range and marked days for the first
 * calendar setup. changeCurrentDay posts the same day event type that
 * handleUpdateCalendarCurrentDayEvent subscribes to, so a picked date reaches the view through the
 * bus. The handlers are synchronized, so bus deliveries run one at a time on this presenter.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month

import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.event.UpdateCalendarCurrentDayEvent
import com.zalviren.carbon.model.event.UpdateCalendarCurrentMonthEvent
import com.zalviren.carbon.model.event.UpdateCalendarViewStateEvent
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl
import java.time.LocalDate
import java.time.YearMonth

class MonthAgendaFragmentPresenterImpl : BaseFragmentPresenterImpl<MonthAgendaFragmentView>(), MonthAgendaFragmentPresenter {

    /**
     * Posts the view-state event before the day event; the date becomes a Day using the view's
     * timezone.
     */
    override fun changeCurrentDay(inputDate: LocalDate) {
        BasePresenterImpl.eventBusManager.post(UpdateCalendarViewStateEvent(0, false))
        BasePresenterImpl.eventBusManager.post(UpdateCalendarCurrentDayEvent(CalendarHelper.getDayFromLocalDate(inputDate, view.timezone)))
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarCurrentDayEvent(updateCalendarCurrentDayEvent: UpdateCalendarCurrentDayEvent) {
        view.setCurrentDay(CalendarHelper.getLocalDateFromDay(updateCalendarCurrentDayEvent.currentDay), true)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarCurrentMonthEvent(updateCalendarCurrentMonthEvent: UpdateCalendarCurrentMonthEvent) {
        view.scrollToMonth(updateCalendarCurrentMonthEvent.currentMonth)
    }

    override fun initCalendar(calendarItemList: java.util.ArrayList<CalendarItem>,
                              selectedIndex: Int) {
        val daysWithSession = HashSet<LocalDate>()
        // The range comes from the list only when it has an item at selectedIndex; an empty list,
        // or an index at or past its size, falls back to a window around the current month.
        if (ListUtils.isNotEmpty(calendarItemList) && calendarItemList.size > selectedIndex) {
            daysWithSession.addAll(CalendarHelper.getMapSessionDays(calendarItemList))
            val startDayCalendarItem = calendarItemList[selectedIndex]
            val selectedDateObj = CalendarHelper.getYearMonthFromDay(startDayCalendarItem.day)
            // Min and max months come from getRelatedCalendarItem with true and false, using this
            // view's component id and agenda state.
            val minDateObj = CalendarHelper.getYearMonthFromDay(CalendarHelper.getRelatedCalendarItem(calendarItemList, view.componentId, view.getAgendaState(), true).day)
            val maxDateObj = CalendarHelper.getYearMonthFromDay(CalendarHelper.getRelatedCalendarItem(calendarItemList, view.componentId, view.getAgendaState(), false).day)
            val currentDate = CalendarHelper.getLocalDateFromDay(startDayCalendarItem.day)
            // The upper bound is one month past the last related month, e.g. a max of May is
            // passed as June.
            view.setupCalendar(currentDate, selectedDateObj, minDateObj, maxDateObj.plusMonths(1), daysWithSession)
        } else {
            // Fallback: with now in June, April and September are passed; daysWithSession stays
            // empty, so no day is marked.
            val now = YearMonth.now()
            val minDateObj = now.minusMonths(2)
            val maxDateObj = now.plusMonths(2)
            view.setupCalendar(CalendarHelper.getTodayLocalDate(view.timezone), now, minDateObj, maxDateObj.plusMonths(1), daysWithSession)
        }
    }
}
