/*
 * The month presenter reads the timezone, component id and agenda state through this view, scrolls
 * it to a month, marks a day with or without scrolling, and sets up the calendar from a month
 * range and the set of days that have sessions.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month;

import com.drarerex.frame.view.fragment.BaseFragmentView;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashSet;

public interface MonthAgendaFragmentView extends BaseFragmentView {

    String getTimezone();

    long getComponentId();

    String getAgendaState();

    void scrollToMonth(YearMonth inputMonth);

    void setCurrentDay(LocalDate inputSelectedDay, boolean scrollToDate);

    void setupCalendar(LocalDate inputSelectedDay, YearMonth selectedMonth, YearMonth startMonth, YearMonth endMonth,
                       HashSet<LocalDate> inputMapSessionDays);
}
