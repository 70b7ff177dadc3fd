// Stand-in for com.kizitonwose:CalendarView 1.x (not served): holder of the views of one day, header or footer.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
