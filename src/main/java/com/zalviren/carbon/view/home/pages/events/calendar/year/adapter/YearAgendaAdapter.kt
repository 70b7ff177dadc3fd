/*
 * Shows one calendar month per RecyclerView row, with each item a YearMonth, and draws every row
 * from shared state: the selected day, today, the set of days that have sessions, and the set of
 * months derived from those days. getItemViewType reads the month set to decide whether a row can
 * be clicked, and initViewHolder wires the click behaviour from that type. setMapSessionDays and
 * setCurrentDay change the state and redraw the affected rows. setupCalendarConfig only stores new
 * values, so rows pick them up on their next bind.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import java.time.LocalDate
import java.time.YearMonth
import java.util.HashSet

class YearAgendaAdapter(
    val componentId: Long,
    val timezone: String,
    val agendaState: String,
    val itemClickListener: BaseRecyclerAdapter.ItemClickListener<YearMonth>
) : BaseRecyclerAdapter<YearMonth, YearAgendaViewHolder>() {
    /**
     * Created once here and passed to every row on bind, so holders never build their own
     * formatter.
     */
    private val monthTitleFormatter = CalendarHelper.getMonthTitleFormatter()
    private val dayHeight = ResourceHelper.getDimensionPixelSize(R.dimen.margin_large)

    private var daysOfWeek = CalendarHelper.prepareDaysOfWeek()
    private var selectedDay = CalendarHelper.getTodayLocalDate()
    private var today = CalendarHelper.getTodayLocalDate()
    private var mapSessionDays = HashSet<LocalDate>()
    private var mapSessionMonths = HashSet<YearMonth>()

    /**
     * Click wiring is decided once per holder from its view type. RecyclerView reuses a holder
     * only for rows of the same type, so a clickable holder never ends up showing a month without
     * sessions.
     */
    override fun initViewHolder(parent: ViewGroup, viewType: Int): YearAgendaViewHolder {
        val holder = YearAgendaViewHolder(inflateHolderView(parent, R.layout.item_agenda_year))
        if (1 == viewType) { // if the month contains a session
            ListUtils.setupItemClick(holder.viewFocus, holder, itemClickListener, itemList)
            holder.viewFocus.background = ResourceHelper.getDrawable(R.drawable.ripple_transparent)
        } else {
            holder.viewFocus.background = null
            holder.viewFocus.setOnClickListener(null)
        }
        return holder
    }

    override fun onBindViewHolder(holder: YearAgendaViewHolder, position: Int) {
        val month = itemList[position]
        holder.onBind(
            month, dayHeight, daysOfWeek, selectedDay, today,
            monthTitleFormatter, mapSessionDays, componentId, timezone, agendaState
        )
    }

    /**
     * The parameter hides the field of the same name, so the month set is rebuilt from the
     * argument. For example, two session days in March and one in May leave exactly two entries,
     * March and May.
     */
    @Synchronized
    fun convertSessionMonths(mapSessionDays: HashSet<LocalDate>) {
        mapSessionMonths.clear()
        mapSessionDays.forEach { date ->
            mapSessionMonths.add(date.yearMonth)
        }
    }

    /**
     * mapSessionMonths must be current before rows are laid out, because the type chosen here
     * decides whether initViewHolder makes the row clickable.
     */
    override fun getItemViewType(position: Int): Int {
        val month = itemList[position]
        return if (mapSessionMonths.contains(month)) 1 else 2 // 1 contains session, 2 does not
    }

    @Synchronized
    fun scrollToDate(inputDay: LocalDate) {
        scrollToMonth(inputDay.yearMonth)
    }

    /**
     * Does nothing if the month is not in itemList or the layout manager is not a
     * LinearLayoutManager. Offset 0 puts the month's row at the top of the list.
     */
    @Synchronized
    fun scrollToMonth(yearMonth: YearMonth) {
        val index = ListUtils.indexOf(itemList, yearMonth)
        if (index > -1) {
            attachedRecyclerView?.layoutManager?.let {
                if (it is LinearLayoutManager) {
                    it.scrollToPositionWithOffset(index, 0)
                }
            }
        }
    }

    @Synchronized
    fun setCurrentDay(inputDay: LocalDate, scrollToDate: Boolean = false) {
        // Choosing the same day again is a no-op, so no rows are redrawn and no scroll happens.
        if (inputDay != selectedDay) {
            val oldMonth = selectedDay.yearMonth
            selectedDay = inputDay
            // Both the new month and the old month are redrawn, so the old selection mark is
            // cleared. Moving from a day in March to one in May redraws May, then March. Within
            // one month, that row is redrawn twice.
            updateItem(inputDay.yearMonth)
            updateItem(oldMonth)
            if (scrollToDate) {
                scrollToDate(inputDay)
            }
        }
    }

    @Synchronized
    fun setMapSessionDays(mapSessionDays: HashSet<LocalDate>, yearMonth: YearMonth? = null) {
        this@YearAgendaAdapter.mapSessionDays = mapSessionDays
        convertSessionMonths(mapSessionDays)
        // With no month given, every row is refreshed, because view types and session marks may
        // change anywhere in the list.
        if (yearMonth == null) {
            postNotifyDataSetChanged()
        } else {
            updateItem(yearMonth)
        }
    }

    /**
     * Sends no notify call, so this suits setup before the first layout.
     */
    @Synchronized
    fun setupCalendarConfig(selectedDay: LocalDate, mapSessionDays: HashSet<LocalDate>, today: LocalDate) {
        this@YearAgendaAdapter.selectedDay = selectedDay
        this@YearAgendaAdapter.mapSessionDays = mapSessionDays
        convertSessionMonths(mapSessionDays)
        this@YearAgendaAdapter.today = today
    }
}
