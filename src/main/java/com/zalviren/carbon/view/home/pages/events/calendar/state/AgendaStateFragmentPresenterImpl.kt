/*
 * Loads a component's sessions, turns them into calendar day items and hands them to the view, and
 * relays view-state and day changes through the event bus. executeAgendaState shows the loading
 * state and fetches the sessions. On an io thread it reads the component from Realm and builds the
 * item list. Back on the main thread it picks the selected index and subscribes to the Completable
 * returned by view.initCalendar. A view-state change is posted as an event, and the subscribed
 * handler applies it to the view.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state

import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateCalendarCurrentDayEvent
import com.zalviren.carbon.model.event.UpdateCalendarViewStateEvent
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

/**
 * Builds the agenda's calendar: one item per day from the first to the last session day of the
 * component, active where the day has a session (in "MY_AGENDA" a joined one or a meeting). Today
 * is selected when it is on the calendar, else the first active day.
 */
class AgendaStateFragmentPresenterImpl(private val eventInteractor: EventInteractor) :
    BaseFragmentPresenterImpl<AgendaStateFragmentView>(), AgendaStateFragmentPresenter {

    override fun executeAgendaState(agendaState: String, componentId: Long, timezone: String) {
        // The view shows its loading state before the request starts.
        view.onLoadState()
        // The chain is registered with addDisposable, which ties it to this presenter's
        // disposables.
        addDisposable(
            eventInteractor.getComponentSessionsCopy(componentId)
                .flatMap { sessionList ->
                    Single.fromCallable {
                        // The default Realm is opened on the io thread, and use closes it after
                        // the lookup, even if the lookup throws; the component may come back null.
                        val component = Realm.getDefaultInstance().use {
                            RealmInteractorImpl.getAndCopyFromRealmById(it, Component::class.java, componentId)
                        }
                        // Meetings count only in MY_AGENDA. They are added to the fetched list
                        // itself, so the interactor has to return a mutable list.
                        if ("MY_AGENDA" == agendaState) {
                            sessionList.addAll(MeetingHelper.getMeetingListAsSessionList())
                        }
                        CalendarState(prepareCalendarItemList(agendaState, timezone, sessionList), component)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { calendarState ->
                    val calendarItemList = calendarState.calendarItemList
                    // The list is never empty: with no sessions it holds today alone, and
                    // otherwise the first day cannot come after the last. The returned index is
                    // therefore always within the list.
                    val selectedIndex = getSelectedIndex(calendarItemList, timezone)
                    // A missing component falls back to event id -1 and reminders off. The view's
                    // Completable becomes the end of this chain, so the calendar setup runs inside
                    // the subscription.
                    view.initCalendar(calendarItemList, selectedIndex, calendarItemList[selectedIndex].day,
                        calendarState.component?.eventId ?: -1L,
                        calendarState.component?.isSessionReminderEnabled ?: false)
                }
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {})
        )
    }

    /**
     * Posted rather than applied directly, so the handler below applies it to this view in the
     * same way as a change posted from elsewhere.
     */
    override fun changeCalendarViewState(inputCalendarViewState: Int) {
        eventBusManager.post(UpdateCalendarViewStateEvent(inputCalendarViewState, true))
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarViewStateEvent(updateCalendarViewStateEvent: UpdateCalendarViewStateEvent) {
        // Applies the state with isUserClick set to false, whatever the event's second value held.
        view.setCalendarViewState(updateCalendarViewStateEvent.viewState, false)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarCurrentDayEvent(updateCalendarCurrentDayEvent: UpdateCalendarCurrentDayEvent) {
        // Day changes posted on the bus, such as taps on the day page, reach this view here.
        view.setCurrentDay(updateCalendarCurrentDayEvent.currentDay)
    }

    /**
     * Carries the built items and the possibly null component from the io step to the main-thread
     * step.
     */
    private class CalendarState(val calendarItemList: ArrayList<CalendarItem>, val component: Component?)

    companion object {

        /**
         * Days from the first to the last session start; today alone when there is no session.
         */
        @JvmStatic
        fun prepareCalendarItemList(agendaState: String, timezone: String, sessionList: List<Session>): ArrayList<CalendarItem> {
            val calendarItemList = ArrayList<CalendarItem>()
            // With no sessions the result still holds one item, today, so callers can index it.
            if (sessionList.isEmpty()) {
                val today = CalendarHelper.getToday(timezone)
                calendarItemList.add(CalendarItem(Day(today.startOfDay)))
                return calendarItemList
            }
            // sortedBy returns a new list, so the caller's list keeps its order; first and last
            // are the earliest and latest starts.
            val sortedList = sessionList.sortedBy { it.startTime }
            // Both ends are moved to the start of their day in the given timezone, so the loop
            // walks whole calendar days there; for example, starts at 09:00 on the first day and
            // 18:00 on the third give three items.
            var dayStart = DateHelper.toDateTime(sortedList.first().startTime, timezone).withTimeAtStartOfDay()
            val lastDayStart = DateHelper.toDateTime(sortedList.last().startTime, timezone).withTimeAtStartOfDay()
            while (!dayStart.isAfter(lastDayStart)) {
                val calendarItem = CalendarItem(Day(dayStart))
                // Session start times are compared in seconds, so the day bounds are divided down
                // from milliseconds. The next bound comes from plusDays(1) rather than a fixed
                // count of seconds.
                val dayBegin = dayStart.millis / 1000
                val dayEnd = dayStart.plusDays(1).millis / 1000
                // The range is half-open, so a session that starts exactly at the next day's start
                // belongs to that next day. In MY_AGENDA a session counts only if isJoined holds
                // for it, and the meetings added earlier go through the same test.
                calendarItem.isSelectionActive = sortedList.any { session ->
                    session.startTime in dayBegin until dayEnd &&
                        ("MY_AGENDA" != agendaState || SessionHelper.isJoined(session))
                }
                calendarItemList.add(calendarItem)
                dayStart = dayStart.plusDays(1)
            }
            return calendarItemList
        }

        @JvmStatic
        fun getSelectedIndex(calendarItemList: List<CalendarItem>, timezone: String): Int {
            // Today is compared as a LocalDate in the timezone, and the first matching item wins.
            val today = CalendarHelper.getTodayLocalDate(timezone)
            val todayIndex = calendarItemList.indexOfFirst { CalendarHelper.getLocalDateFromDay(it.day) == today }
            // Choice order is today, then the first active day, then 0; for example, four days
            // without today whose third day is the first active one give index 2.
            if (todayIndex != -1) {
                return todayIndex
            }
            val firstActiveIndex = calendarItemList.indexOfFirst { it.isSelectionActive }
            return if (firstActiveIndex != -1) firstActiveIndex else 0
        }
    }
}
