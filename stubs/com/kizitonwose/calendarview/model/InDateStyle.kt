// Stand-in for com.kizitonwose:CalendarView 1.x (not served): which months show the days of the previous month in their first row.
package com.kizitonwose.calendarview.model

enum class InDateStyle {
    ALL_MONTHS, FIRST_MONTH, NONE
}
