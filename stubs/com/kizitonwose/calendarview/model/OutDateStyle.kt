// Stand-in for com.kizitonwose:CalendarView 1.x (not served): how the last rows are filled with days of the next month.
package com.kizitonwose.calendarview.model

enum class OutDateStyle {
    END_OF_ROW, END_OF_GRID, NONE
}
