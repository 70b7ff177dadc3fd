/*
 * The day presenter uses this view to read the timezone, to fill the day strip with a selected
 * index and to mark the current day.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day;

import com.zalviren.carbon.model.entity.CalendarItem;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.view.fragment.BaseFragmentView;

import java.util.ArrayList;

public interface DayAgendaFragmentView extends BaseFragmentView {

    String getTimezone();

    void setupCalendar(ArrayList<CalendarItem> calendarItemList, int selectedIndex);

    void setCurrentDay(Day inputDay);
}
