/*
 * Helpers for the agenda calendar. They convert between the app's Day, java.time LocalDate and
 * YearMonth, look in the local Realm for days holding sessions or meetings, and bind the calendar
 * widget's day cells and week legend. getMapSessionDays and hasItemAccordingDay decide which cells
 * get a dot in setupDayBinder. getRelatedCalendarItem picks a starting day with the same check.
 * hasItemAccordingDay opens a default Realm on every call.
 */
package com.zalviren.carbon.provider.helper

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.realm.Realm
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object CalendarHelper {

    /**
     * Tab positions of the agenda state screen: day, month and year views.
     */
    @JvmStatic
    fun getPresetAgendaViewState(position: Int): String = when (position) {
        // Any position other than 1 or 2, negative ones included, falls back to the day view.
        1 -> "month"
        2 -> "year"
        else -> "day"
    }

    /**
     * DateTimeFormatter is immutable, so this single instance is shared by every caller.
     */
    @JvmStatic
    val yearDatePickerFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy")

    /**
     * A new formatter is built on each call, so month names follow the default locale current at
     * that moment.
     */
    @JvmStatic
    fun getMonthDatePickerFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")

    @JvmStatic
    fun getMonthTitleFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM")

    /**
     * DateTimeZone.forID throws for an unrecognised zone id, so timezone must be a valid zone
     * name.
     */
    @JvmStatic
    fun getToday(timezone: String): Day = Day(DateTime.now(DateTimeZone.forID(timezone)))

    @JvmStatic
    @JvmOverloads
    fun getTodayLocalDate(timezone: String? = null): LocalDate =
        if (timezone == null) LocalDate.now() else getLocalDateFromDay(getToday(timezone))

    @JvmStatic
    fun getLocalDateFromDay(day: Day): LocalDate =
        LocalDate.of(day.dateTime.year, day.dateTime.monthOfYear, day.dateTime.dayOfMonth)

    @JvmStatic
    fun getDayFromLocalDate(localDate: LocalDate, timezone: String): Day =
        Day(DateTime(localDate.year, localDate.monthValue, localDate.dayOfMonth, 0, 0, DateTimeZone.forID(timezone)))

    @JvmStatic
    fun getYearMonthFromDay(day: Day): YearMonth = getLocalDateFromDay(day).yearMonth

    @JvmStatic
    fun getMapSessionDays(calendarItemList: List<CalendarItem>): HashSet<LocalDate> {
        val mapSessionDays = HashSet<LocalDate>()
        for (calendarItem in calendarItemList) {
            if (calendarItem.isSelectionActive) {
                mapSessionDays.add(getLocalDateFromDay(calendarItem.day))
            }
        }
        return mapSessionDays
    }

    /**
     * The first (or last) calendar item with sessions for the component and agenda state; the
     * list's first (or last) item when no day has any.
     */
    @JvmStatic
    fun getRelatedCalendarItem(calendarItemList: List<CalendarItem>, componentId: Long, agendaState: String?, isFirst: Boolean): CalendarItem {
        // asReversed is a reversed view, not a copy, so with isFirst false the last item is
        // checked first.
        val orderedList = if (isFirst) calendarItemList else calendarItemList.asReversed()
        for (calendarItem in orderedList) {
            if (hasItemAccordingDay(calendarItem.day, componentId, agendaState)) {
                return calendarItem
            }
        }
        // An empty list throws IndexOutOfBoundsException here, so callers must pass at least one
        // item.
        return orderedList[0]
    }

    /**
     * Whether the day holds a session of the component; in "MY_AGENDA" only joined sessions and
     * meetings count.
     */
    @JvmStatic
    fun hasItemAccordingDay(day: Day, componentId: Long, agendaState: String?): Boolean {
        // Day bounds become epoch seconds to compare with startTime. A session counts by its start
        // alone, even if it runs past midnight.
        val startTime = day.startOfDay.millis / 1000
        val endTime = day.endOfDay.millis / 1000
        return Realm.getDefaultInstance().use { realm ->
            val sessionList: ArrayList<Session> = RealmInteractorImpl.copyArrayListProperties(realm, realm.where(Session::class.java)
                .equalTo("componentId", componentId)
                .greaterThanOrEqualTo("startTime", startTime)
                .lessThanOrEqualTo("startTime", endTime)
                .findAll())
            // In MY_AGENDA a session counts only if it is joined once merged with its stored
            // state. Failing that, any meeting starting that day counts, whatever its component.
            if ("MY_AGENDA" == agendaState) {
                for (session in sessionList) {
                    if (SessionHelper.isJoined(SessionHelper.updateSessionFromRealm(realm, session))) {
                        return@use true
                    }
                }
                realm.where(Meeting::class.java)
                    .greaterThanOrEqualTo("startTime", startTime)
                    .lessThanOrEqualTo("startTime", endTime)
                    .count() > 0
            } else {
                sessionList.isNotEmpty()
            }
        }
    }

    @JvmStatic
    fun prepareDaysOfWeek(): Array<DayOfWeek> {
        // The first day follows the default locale; for en-US that gives SUNDAY through SATURDAY,
        // since plus wraps around the week.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        return Array(7) { firstDayOfWeek.plus(it.toLong()) }
    }

    /**
     * Fills the legend's text children with the short names of the week days, in order.
     */
    @JvmStatic
    fun setupLegendLayout(legendLayout: ViewGroup, daysOfWeek: Array<DayOfWeek>) {
        for (index in 0 until legendLayout.childCount) {
            val child = legendLayout.getChildAt(index)
            // A child that is not a TextView still takes up its index, so the label at index i
            // always names daysOfWeek[i].
            if (child is TextView && index < daysOfWeek.size) {
                child.text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault()).uppercase(Locale.getDefault())
            }
        }
    }

    @JvmStatic
    fun setupCalendarDatePicker(imageLeftArrow: ImageView, imageRightArrow: ImageView, willShowArrows: Boolean,
                                onLeftClick: () -> Unit, onRightClick: () -> Unit) {
        // Click listeners are attached even when the arrows are hidden; only visibility depends on
        // willShowArrows.
        ViewUtils.setVisible(imageLeftArrow, willShowArrows)
        ViewUtils.setVisible(imageRightArrow, willShowArrows)
        imageLeftArrow.setOnClickListener { onLeftClick() }
        imageRightArrow.setOnClickListener { onRightClick() }
    }

    /**
     * Binds the calendar's day cells: days of other months stay empty, days with sessions (from
     * [mapSessionDays] or [hasItemGetter]) get a dot, today the accent colour and days of
     * [endMonth] are hidden. [isYear] cells take no clicks.
     */
    @JvmStatic
    fun setupDayBinder(calendarView: CalendarView, mapSessionDays: Set<LocalDate>, endMonth: YearMonth?, isYear: Boolean,
                       dayClickSetter: OnAsyncSetter<CalendarDay>?, isTodayGetter: OnAsyncGetter<Boolean, LocalDate>,
                       hasItemGetter: OnAsyncGetter<Boolean, LocalDate>) {

        class DayViewContainer(view: View) : ViewContainer(view) {
            val textDay = view.findViewById<TextView>(R.id.text_calendar_day)
            val viewDot = view.findViewById<View>(R.id.view_calendar_dot)
            lateinit var day: CalendarDay

            init {
                // Year cells, or a null setter, get no listener at all. Otherwise clicks on days
                // of the neighbouring months are ignored.
                if (!isYear && dayClickSetter != null) {
                    view.setOnClickListener {
                        if (day.owner == DayOwner.THIS_MONTH) {
                            dayClickSetter.onObjectResult(day)
                        }
                    }
                }
            }
        }

        calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)

            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // The click listener built in init reads this field, so every bind refreshes it
                // before doing anything else.
                container.day = day
                // A null endMonth hides nothing; otherwise every day of that month is drawn blank,
                // like days of other months.
                val isVisible = day.owner == DayOwner.THIS_MONTH && day.date.yearMonth != endMonth
                if (!isVisible) {
                    container.textDay?.text = null
                    ViewUtils.setVisible(container.viewDot, false)
                    return
                }
                container.textDay?.text = day.day.toString()
                // The precomputed set is checked first, so hasItemGetter runs only for days
                // missing from it.
                val hasItem = mapSessionDays.contains(day.date) || hasItemGetter.onGet(day.date)
                ViewUtils.setVisible(container.viewDot, hasItem)
                container.textDay?.setTextColor(ResourceHelper.getColor(
                    when {
                        // Today takes the accent colour even when it has sessions; black applies
                        // only to other days with items.
                        isTodayGetter.onGet(day.date) -> R.color.color_accent
                        hasItem -> R.color.black
                        else -> R.color.calendar_day_inactive
                    }))
            }
        }
    }
}
