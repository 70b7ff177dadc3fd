/*
 * The agenda state presenter reads the agenda state, component id and timezone here, switches the
 * calendar view state, marks the current day and updates one item's active flag; initCalendar
 * returns a Completable that the presenter subscribes to as the last step of loading.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state;

import com.zalviren.carbon.model.entity.CalendarItem;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.view.fragment.BaseFragmentView;

import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;

public interface AgendaStateFragmentView extends BaseFragmentView {

    String getAgendaState();

    long getComponentId();

    String getTimezone();

    void setCalendarViewState(int viewState, boolean isUserClick);

    void setCurrentDay(Day inputDay);

    Completable initCalendar(ArrayList<CalendarItem> calendarItemList, int selectedIndex, Day selectedDay, long eventId,
                             boolean isSessionReminderEnabled);

    void updateItemSelectionActivation(CalendarItem inputCalendarItem);
}
