/*
 * An immutable event that carries the current calendar month as a java.time YearMonth, which is
 * itself immutable.
 */
package com.zalviren.carbon.model.event;

import java.time.YearMonth;

public class UpdateCalendarCurrentMonthEvent {

    private final YearMonth currentMonth;

    public UpdateCalendarCurrentMonthEvent(YearMonth currentMonth) {
        this.currentMonth = currentMonth;
    }

    public YearMonth getCurrentMonth() {
        return currentMonth;
    }
}
