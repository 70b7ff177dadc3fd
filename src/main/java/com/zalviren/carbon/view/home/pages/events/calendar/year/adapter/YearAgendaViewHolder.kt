/*
 * Draws one month inside a CalendarView for a row of the year agenda. onBind first sets the day
 * size and a day binder, then a header binder for the month title and weekday legend, and only
 * then calls setup. The day binder's two callbacks decide which day counts as today and which days
 * have items.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class YearAgendaViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    @BindView(R.id.view_focus)
    internal lateinit var viewFocus: View

    @BindView(R.id.ms_fl_agendaYear)
    internal lateinit var msflAgendaYear: MultiStateFrameLayout

    @BindView(R.id.cv_agenda_year)
    internal lateinit var calendarView: CalendarView

    fun onBind(
        indexMonth: YearMonth,
        dayHeight: Int,
        daysOfWeek: Array<DayOfWeek>,
        inputSelectedDay: LocalDate,
        inputToday: LocalDate,
        monthTitleFormatter: DateTimeFormatter,
        mapSessionDays: Set<LocalDate>,
        componentId: Long,
        timezone: String,
        agendaState: String
    ) {
        // Day cells take their width from the available space and use dayHeight as their height.
        calendarView.setDaySize(CalendarView.Companion.sizeAutoWidth(dayHeight))
        CalendarHelper.setupDayBinder(
            calendarView, mapSessionDays, null,
            true, null,
            object : OnAsyncGetter<Boolean, LocalDate> {
                override fun onGet(input: LocalDate): Boolean = input == inputToday
            },
            object : OnAsyncGetter<Boolean, LocalDate> {
                // Runs once for each day cell. It turns the LocalDate into a day value for the
                // given timezone and then looks up items by componentId and agendaState.
                override fun onGet(input: LocalDate): Boolean =
                    CalendarHelper.hasItemAccordingDay(
                        CalendarHelper.getDayFromLocalDate(input, timezone), componentId, agendaState
                    )
            }
        )

        // Holds the header's views. The !! calls throw if the header layout lacks text_month or
        // linear_legend.
        class MonthViewHeaderContainer(view: View) : ViewContainer(view) {
            val textMonth = view.findViewById<TextView>(R.id.text_month)!!
            val legendLayout = view.findViewById<ViewGroup>(R.id.linear_legend)!!
        }

        calendarView.setMonthHeaderBinder(object : MonthHeaderFooterBinder<MonthViewHeaderContainer> {
            override fun create(view: View) = MonthViewHeaderContainer(view)
            override fun bind(container: MonthViewHeaderContainer, month: CalendarMonth) {
                val legendLayout = container.legendLayout
                CalendarHelper.setupLegendLayout(legendLayout, daysOfWeek)
                container.textMonth.text = monthTitleFormatter.format(month.yearMonth)
                // The title uses the accent colour only when this month is the month that contains
                // today.
                container.textMonth.setTextColor(if (month.yearMonth == inputToday.yearMonth) ResourceHelper.getColor(R.color.color_accent) else ResourceHelper.getColor(R.color.black))
            }
        })
        // The start month and end month are both indexMonth, so the calendar shows just this
        // month. daysOfWeek must not be empty, because first() throws on an empty array.
        calendarView.setup(indexMonth, indexMonth, daysOfWeek.first())
    }
}
