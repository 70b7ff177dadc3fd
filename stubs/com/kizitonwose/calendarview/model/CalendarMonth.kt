// Stand-in for com.kizitonwose:CalendarView 1.x (not served): one month with its rows of day cells.
package com.kizitonwose.calendarview.model

import java.io.Serializable
import java.time.YearMonth

data class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>
) : Serializable {
    val year: Int = yearMonth.year
    val month: Int = yearMonth.monthValue
}
