// Stand-in for com.kizitonwose:CalendarView 1.x (not served): one day cell of a month.
package com.kizitonwose.calendarview.model

import java.io.Serializable
import java.time.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner) : Serializable {
    val day: Int
        get() = date.dayOfMonth
}
