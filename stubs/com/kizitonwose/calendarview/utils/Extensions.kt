// Stand-in for com.kizitonwose:CalendarView 1.x (not served): LocalDate.yearMonth.
package com.kizitonwose.calendarview.utils

import java.time.LocalDate
import java.time.YearMonth

val LocalDate.yearMonth: YearMonth
    get() = YearMonth.of(year, month)

