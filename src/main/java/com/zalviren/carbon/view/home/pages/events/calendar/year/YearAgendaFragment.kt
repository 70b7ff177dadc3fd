/*
 * Displays a grid of months, three per row, with a header showing the current year and left and
 * right arrows that jump one year at a time. The presenter turns the calendar items into a month
 * list and calls back setupCalendar, which copies the session days, selects the day, configures
 * the adapter and scrolls to the selected month. Scrolling that settles, arrow taps, scrollToMonth
 * and setCurrentDay all end in setDatePickerText, which refreshes the header and arrow visibility.
 * The Builder assigns timezone, component id, agenda state, sub-component and completion subject
 * onto the built instance. Month taps are sent to telemetry and then forwarded to the presenter.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.R2
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.calendar.year.adapter.YearAgendaAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * Shows the fragment containing the year-view agenda of calendar
 */
class YearAgendaFragment :
    BaseListFragment<
            YearMonth,
            RecyclerView,
            YearAgendaAdapter,
            YearAgendaFragmentView,
            YearAgendaFragmentPresenter>(),
    YearAgendaFragmentView {
    /**
     * Filled by getAgendaSubComponent().inject in initDagger and returned from initPresenter.
     */
    @Inject
    internal lateinit var presenterYearAgenda: YearAgendaFragmentPresenter

    @BindView(R2.id.text_scroll_date)
    internal lateinit var textScrollDate: TextView

    @BindView(R2.id.image_left_arrow)
    internal lateinit var imageLeftArrow: ImageView

    @BindView(R2.id.image_right_arrow)
    internal lateinit var imageRightArrow: ImageView

    @BindView(R2.id.recycler_year_agenda)
    internal lateinit var recyclerYearAgenda: RecyclerView

    @Inject
    internal lateinit var telemetryListener: CarbonTelemetryListener
    private val yearDatePickerFormatter: DateTimeFormatter = CalendarHelper.yearDatePickerFormatter
    /**
     * Days whose selection is active. It is cleared and refilled in place rather than replaced, so
     * the instance handed to the adapter in setupCalendar is the one later edits change.
     */
    private val mapSessionDays = HashSet<LocalDate>()
    /**
     * Given by the Builder and completed in onViewCreated; stays null when the Builder was not
     * given one.
     */
    private var completableSubject: CompletableSubject? = null
    private var agendaSubComponent: AgendaSubComponent? = null
    private var eventLandingSubComponent: EventLandingSubComponent? = null

    /**
     * Last day passed to setCurrentDay; a repeated call with the same day does nothing.
     */
    private var selectedDate: LocalDate? = null

    /**
     * These three are set only by Builder.build and read by initRecyclerAdapter, setupCalendar and
     * the presenter.
     */
    override var timezone = ""
        private set
    override var agendaState = "AGENDA"
        private set
    override var componentId: Long = -1
        private set

    private val yearScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The header is updated only once the list is idle, from the first completely visible
            // month; if no month is completely visible, the header keeps its old text.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val month = findFirstVisibleMonth(recyclerView)
                if (month != null) {
                    setDatePickerText(month)
                }
            }
        }
    }

    @Synchronized
    fun updateItemSelectionActivation(calendarItem: CalendarItem) {
        // add and remove return false when the set is already in the requested state, so the
        // adapter is called only on a real change. For example, activating a day that is already
        // present does not reach the adapter.
        var isNeedUpdate = false
        val localDate = CalendarHelper.getLocalDateFromDay(calendarItem.day)
        if (calendarItem.isSelectionActive) {
            isNeedUpdate = mapSessionDays.add(localDate)
        } else {
            isNeedUpdate = mapSessionDays.remove(localDate)
        }
        if (isNeedUpdate) {
            (listadapter as YearAgendaAdapter).setMapSessionDays(mapSessionDays, localDate.yearMonth)
        }
    }

    /**
     * The presenter calls setupCalendar back only when the list is non-empty and its size exceeds
     * selectedIndex.
     */
    fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int) {
        presenter.initCalendar(calendarItemList, selectedIndex)
    }

    override fun setupCalendar(
        inputSelectedDay: LocalDate,
        selectedMonth: YearMonth,
        inputMapSessionDays: HashSet<LocalDate>,
        yearMonthList: ArrayList<YearMonth>
    ) {
        // The set is filled before setCurrentDay and setupCalendarConfig run, so the adapter gets
        // the full set. fillItemList runs before scrollToMonth, so the scroll is requested after
        // the months are in the list.
        setMapSessionDays(inputMapSessionDays)
        setCurrentDay(inputSelectedDay, false)
        (listadapter as YearAgendaAdapter).setupCalendarConfig(
            inputSelectedDay,
            mapSessionDays,
            CalendarHelper.getTodayLocalDate(timezone)
        )
        fillItemList(yearMonthList)
        scrollToMonth(selectedMonth)
        // The arrow behaviour gets true only when there are more than 12 months, that is, more
        // than one year.
        setupDatePickerClickListener(yearMonthList)
    }

    @Synchronized
    private fun setMapSessionDays(inputMapSessionDays: HashSet<LocalDate>) {
        mapSessionDays.clear()
        mapSessionDays.addAll(inputMapSessionDays)
    }

    @Synchronized
    private fun setupDatePickerClickListener(yearMonthList: ArrayList<YearMonth>) {
        CalendarHelper.setupCalendarDatePicker(
            imageLeftArrow,
            imageRightArrow,
            yearMonthList.size > 12,
            {
                // Left arrow: jumps to January of the year before the first fully visible month.
                // With visible month 2024-05 and first year 2023, it scrolls to 2023-01; if the
                // first year is 2024, 2023 is out of range and nothing moves.
                val month = findFirstVisibleMonth(recyclerYearAgenda)
                if (month != null) {
                    val firstYear = yearMonthList[0].year
                    val monthLeft = YearMonth.of(month.minusYears(1).year, 1)
                    if (monthLeft.year >= firstYear) {
                        scrollToMonth(monthLeft)
                    }
                }
            }
        ) {
            // Right arrow: the mirror case. With visible month 2024-05 and last year 2025, it
            // scrolls to 2025-01; if the last year is 2024, nothing moves.
            val month = findFirstVisibleMonth(recyclerYearAgenda)
            if (month != null) {
                val lastYear = yearMonthList[yearMonthList.size - 1].year
                val monthRight = YearMonth.of(month.plusYears(1).year, 1)
                if (monthRight.year <= lastYear) {
                    scrollToMonth(monthRight)
                }
            }
        }
    }

    @Synchronized
    override fun setCurrentDay(
        inputLocalDate: LocalDate,
        scrollToDate: Boolean
    ) {
        if (inputLocalDate != selectedDate) {
            selectedDate = inputLocalDate
            // scrollToDate is false from setupCalendar and true from the presenter's day event.
            listadapter.setCurrentDay(inputLocalDate, scrollToDate)
            setDatePickerText(inputLocalDate.yearMonth)
        }
    }

    @Synchronized
    fun scrollToDate(inputLocalDate: LocalDate) {
        scrollToMonth(inputLocalDate.yearMonth)
    }

    @Synchronized
    private fun findFirstVisibleMonth(recyclerView: RecyclerView): YearMonth? {
        var firstVisibleMonth: YearMonth? = null
        val layoutManager = recyclerView.layoutManager
        // GridLayoutManager, which initLayoutManager returns, extends LinearLayoutManager, so this
        // check passes for the grid used here.
        if (layoutManager == null || layoutManager !is LinearLayoutManager) return null
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        // A position of -1 means no item is completely visible, so null is returned.
        if (firstCompletelyVisibleItemPosition > -1) {
            val itemAtPosition = listadapter.getItemAtPosition(firstCompletelyVisibleItemPosition)
            if (itemAtPosition != null) {
                firstVisibleMonth = itemAtPosition
            }
        }
        return firstVisibleMonth
    }

    @Synchronized
    fun scrollToMonth(inputYearMonth: YearMonth) {
        listadapter.scrollToMonth(inputYearMonth)
        // The header is updated at once, without waiting for the scroll listener to see the idle
        // state.
        setDatePickerText(inputYearMonth)
    }

    override fun initPresenter(): YearAgendaFragmentPresenter {
        return presenterYearAgenda
    }

    override fun initBaseView(): YearAgendaFragmentView {
        return this
    }

    override fun initLayoutManagerOrientation(): Int {
        return LinearLayoutManager.VERTICAL
    }

    override fun initLayoutManager(): RecyclerView.LayoutManager {
        // Three columns, so each 12-month year fills four rows.
        return GridLayoutManager(
            baseActivity,
            3,
            initLayoutManagerOrientation(),
            false
        )
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_agenda_year
    }

    override fun initRecyclerAdapter(): YearAgendaAdapter {
        return YearAgendaAdapter(
            componentId,
            timezone,
            agendaState,
            object : BaseRecyclerAdapter.ItemClickListener<YearMonth> {
                override fun onItemClicked(item: YearMonth) {
                    super.onItemClicked(item)
                    // The tap is tracked before the presenter posts the month change.
                    telemetryListener.trackCalendarViewNavigation(
                        componentId,
                        1
                    )
                    changeCurrentMonth(item)
                }
            }
        )
    }

    override fun initRecyclerView(): RecyclerView {
        val itemDecor = DividerItemDecoration(baseActivity, DividerItemDecoration.HORIZONTAL)
        recyclerYearAgenda.addItemDecoration(itemDecor)
        recyclerYearAgenda.setItemViewCacheSize(24)
        // Removing the listener before adding it keeps it registered once if initRecyclerView runs
        // again.
        recyclerYearAgenda.removeOnScrollListener(yearScrollListener)
        recyclerYearAgenda.addOnScrollListener(yearScrollListener)
        // Snapping to the top aligns a row with the top edge after a fling, which is the row
        // findFirstVisibleMonth reads.
        val gravitySnapHelper = GravitySnapHelper(Gravity.TOP)
        gravitySnapHelper.attachToRecyclerView(recyclerYearAgenda)
        return recyclerYearAgenda
    }

    @Synchronized
    private fun setDatePickerText(inputMonth: YearMonth) {
        // Any exception from formatting or from the views is logged and swallowed, so it does not
        // escape scroll or click callbacks.
        try {
            textScrollDate.text = yearDatePickerFormatter.format(inputMonth)
            handleDatePickerListener(inputMonth)
        } catch (e: Exception) {
            Logger.e(TAG, "setDatePickerText: ", e)
        }
    }

    @Synchronized
    private fun handleDatePickerListener(inputMonth: YearMonth) {
        // Arrow visibility changes only when there is more than one year of months. The left arrow
        // is hidden in the first year and the right arrow in the last. With 2023-01..2025-12 and
        // month 2023-06, the left arrow is hidden and the right arrow is shown.
        if (listadapter.itemCount > 12) {
            val itemList = (listadapter as YearAgendaAdapter).itemList
            if (ListUtils.isNotEmpty(itemList)) {
                val list = ArrayList(itemList)
                val first = list[0]
                val last = list[list.size - 1]
                ViewUtils.setViewVisibility(imageLeftArrow, inputMonth.year != first.year)
                ViewUtils.setViewVisibility(imageRightArrow, inputMonth.year != last.year)
            }
        }
    }

    @Synchronized
    private fun changeCurrentMonth(inputMonth: YearMonth) {
        presenter.changeCurrentMonth(inputMonth)
    }

    @Synchronized
    private fun getAgendaSubComponent(): AgendaSubComponent {
        // A sub-component given by the Builder is reused, and the event-landing sub-component is
        // then never fetched.
        if (agendaSubComponent == null) {
            agendaSubComponent = getEventLandingSubComponent().createAgendaSubComponent(
                AgendaModule()
            )
        }
        return agendaSubComponent!!
    }

    @Synchronized
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
        }
        return eventLandingSubComponent!!
    }

    override fun initDagger() {
        super.initDagger()
        // Injection must happen here, before initPresenter reads presenterYearAgenda.
        getAgendaSubComponent().inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (completableSubject != null) {
            // Signals subscribers that the view exists. A CompletableSubject ignores a second
            // onComplete, so later view recreation has no further effect.
            completableSubject!!.onComplete()
        }
    }

    /**
     * Collects values that build() writes straight onto the fragment's fields after super.build().
     * The defaults match the fragment's own defaults.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, YearAgendaFragment>() {
        private var timezone: String = ""
        private var componentId: Long = -1
        private var agendaState: String = "AGENDA"
        private var agendaSubComponent: AgendaSubComponent? = null
        private var completableSubject: CompletableSubject? = null
        override fun initClass(): Class<YearAgendaFragment> {
            return YearAgendaFragment::class.java
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun agendaState(agendaState: String): Builder {
            this.agendaState = agendaState
            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun agendaSubComponent(agendaSubComponent: AgendaSubComponent): Builder {
            this.agendaSubComponent = agendaSubComponent
            return this
        }

        fun completableSubject(completableSubject: CompletableSubject): Builder {
            this.completableSubject = completableSubject
            return this
        }

        override fun build(): YearAgendaFragment {
            // Animation is turned off and the insider flag is set before the base build.
            isAnimationActive(false)
            isInsider(true)
            val fragment = super.build()
            fragment.agendaSubComponent = agendaSubComponent
            fragment.timezone = timezone
            fragment.componentId = componentId
            fragment.agendaState = agendaState
            fragment.completableSubject = completableSubject
            return fragment
        }
    }
}
