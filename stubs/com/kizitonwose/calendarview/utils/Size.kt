// Stand-in for com.kizitonwose:CalendarView 1.x (not served): the size of a day cell.
package com.kizitonwose.calendarview.utils

data class Size(val width: Int, val height: Int)
