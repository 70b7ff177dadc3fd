/*
 * An immutable event that carries the Day now current in the calendar, stored exactly as given.
 */
package com.zalviren.carbon.model.event;

import com.drarerex.frame.model.Day;

public class UpdateCalendarCurrentDayEvent {

    private final Day currentDay;

    public UpdateCalendarCurrentDayEvent(Day currentDay) {
        this.currentDay = currentDay;
    }

    public Day getCurrentDay() {
        return currentDay;
    }
}
