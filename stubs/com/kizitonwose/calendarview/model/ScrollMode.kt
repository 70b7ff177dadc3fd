// Stand-in for com.kizitonwose:CalendarView 1.x (not served): continuous or month-by-month scrolling.
package com.kizitonwose.calendarview.model

enum class ScrollMode {
    CONTINUOUS, PAGED
}
