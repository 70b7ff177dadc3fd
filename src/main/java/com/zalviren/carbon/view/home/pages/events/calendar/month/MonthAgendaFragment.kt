/*
 * Shows a month-by-month agenda calendar and reports taps on session days back to its presenter.
 * The presenter calls setupCalendar with the visible range, the selected day and the set of
 * session days; the fragment then binds day cells, month headers and footers, the scroll listener
 * and the arrow buttons. A tap on a session day goes through changeCurrentDay, which redraws the
 * highlight locally and then tells the presenter. mapSessionDays is the shared state: the day
 * binder reads it and updateItemSelectionActivation edits it. The Builder copies its settings onto
 * the fragment, and the optional completion subject fires once the view exists.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject

class MonthAgendaFragment : BaseFragment<MonthAgendaFragmentView, MonthAgendaFragmentPresenter>(), MonthAgendaFragmentView {

    /**
     * These defaults (-1, an empty zone, "AGENDA") stay in place unless the Builder supplies
     * values.
     */
    private var componentId: Long = -1L
    private var timezone: String = ""
    private var agendaState: String = "AGENDA"
    private var completableSubject: CompletableSubject? = null
    private var agendaSubComponent: AgendaSubComponent? = null
    private var eventLandingSubComponent: EventLandingSubComponent? = null

    override fun getTimezone(): String {
        return timezone
    }

    override fun getComponentId(): Long {
        return componentId
    }

    override fun getAgendaState(): String {
        return agendaState
    }

    @BindView(R.id.calendarView)
    internal lateinit var calendarView: CalendarView

    @BindView(R.id.legendLayout)
    internal lateinit var legendLayout: ViewGroup

    @BindView(R.id.text_scroll_date)
    internal lateinit var textScrollDate: TextView

    @BindView(R.id.image_left_arrow)
    internal lateinit var imageLeftArrow: ImageView

    @BindView(R.id.image_right_arrow)
    internal lateinit var imageRightArrow: ImageView

    /**
     * The Builder may already have set agendaSubComponent. Only when it has not is a subcomponent
     * created from the event landing subcomponent, and the result is cached.
     */
    @Synchronized
    private fun getAgendaSubComponent(): AgendaSubComponent {
        if (agendaSubComponent == null) {
            val eventLandingSubComponent = getEventLandingSubComponent()
            agendaSubComponent = eventLandingSubComponent.createAgendaSubComponent(AgendaModule())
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

    @Synchronized
    private fun handleDatePickerListener(inputYearMonth: YearMonth) {
        if (willShowArrows(startMonth, endMonth)) {
            val startYearMonth = startMonth ?: inputYearMonth
            val endYearMonth = endMonth?.minusMonths(1) ?: inputYearMonth

            ViewUtils.setVisible(imageLeftArrow, startYearMonth.isBefore(inputYearMonth))
            ViewUtils.setVisible(imageRightArrow, endYearMonth.isAfter(inputYearMonth))
        }
    }

    @Synchronized
    private fun setDatePickerText(inputYearMonth: YearMonth) {
        // Runs from the calendar scroll listener, so a failure in formatting or arrow handling is
        // logged instead of thrown.
        try {
            textScrollDate.text = monthDatePickerFormatter.format(inputYearMonth)

            handleDatePickerListener(inputYearMonth)
        } catch (e: Exception) {
            Logger.e(TAG, "setDatePickerText: ", e)
        }
    }

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var selectedDate: LocalDate? = null
    private val monthDatePickerFormatter = CalendarHelper.getMonthDatePickerFormatter()

    /**
     * Both arrows step from the first visible month. The right arrow refuses to land on endMonth,
     * which keeps the trailing month out of reach.
     */
    @Synchronized
    private fun setupDatePickerClickListener(startMonth: YearMonth?, endMonth: YearMonth) {
        CalendarHelper.setupCalendarDatePicker(imageLeftArrow, imageRightArrow, willShowArrows(startMonth, endMonth), {
            calendarView.findFirstVisibleMonth()?.let {
                val newMonth = it.yearMonth.minusMonths(1)
                scrollToMonth(newMonth)
            }
        }, {
            calendarView.findFirstVisibleMonth()?.let {
                val newMonth = it.yearMonth.plusMonths(1)
                if (newMonth != endMonth) {
                    scrollToMonth(newMonth)
                }
            }
        })
    }

    @Synchronized
    private fun willShowArrows(startMonth: YearMonth?, endMonth: YearMonth?): Boolean {
        return if (startMonth != null && endMonth != null) {
            startMonth != endMonth.minusMonths(1)
        } else false
    }

    @Synchronized
    override fun scrollToMonth(inputMonth: YearMonth) {
        calendarView.smoothScrollToMonth(inputMonth)
    }

    @Synchronized
    override fun setCurrentDay(inputSelectedDay: LocalDate, scrollToDate: Boolean) {
        val oldDate = selectedDate
        if (oldDate != inputSelectedDay) {
            selectedDate = inputSelectedDay
            calendarView.notifyDateChanged(inputSelectedDay)
            oldDate?.let {
                calendarView.notifyDateChanged(it)
            }
            if (scrollToDate) {
                calendarView.smoothScrollToDate(inputSelectedDay)
            }
        }
    }

    /**
     * The day binder keeps a reference to this same set, so it is only ever changed in place and
     * never replaced.
     */
    private val mapSessionDays = HashSet<LocalDate>()

    @Synchronized
    private fun setMapSessionDays(inputMapSessionDays: HashSet<LocalDate>) {
        mapSessionDays.clear()
        mapSessionDays.addAll(inputMapSessionDays)
    }

    @Synchronized
    private fun changeCurrentDay(inputDate: LocalDate) {
        setCurrentDay(inputDate, false)
        presenter.changeCurrentDay(inputDate)
    }

    override fun initBaseView(): MonthAgendaFragmentView {
        return this
    }

    /**
     * presenterMonthAgenda is lateinit, so initDagger must already have injected it by the time
     * this is called.
     */
    override fun initPresenter(): MonthAgendaFragmentPresenter {
        return presenterMonthAgenda
    }

    /**
     * Fields are stored first because the binders and arrow logic created below read startMonth,
     * endMonth and mapSessionDays.
     */
    override fun setupCalendar(inputSelectedDay: LocalDate, selectedMonth: YearMonth,
                               startMonth: YearMonth, endMonth: YearMonth, inputMapSessionDays: HashSet<LocalDate>) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.setMapSessionDays(inputMapSessionDays)

        // Today is worked out once, in the fragment's timezone, and every later day bind compares
        // against this fixed value.
        val todayLocalDate = CalendarHelper.getTodayLocalDate(timezone)

        val daysOfWeek = CalendarHelper.prepareDaysOfWeek()
        CalendarHelper.setupLegendLayout(legendLayout, daysOfWeek)

        // Taps count only for session days outside the trailing endMonth. Each accepted tap is
        // logged to telemetry with a value of 0 before it changes the day.
        CalendarHelper.setupDayBinder(calendarView, mapSessionDays, endMonth, false, object : OnAsyncSetter<CalendarDay> {
            override fun onObjectResult(inputResult: CalendarDay) {
                super.onObjectResult(inputResult)
                if (inputResult.date.yearMonth != endMonth && mapSessionDays.contains(inputResult.date)) {
                    telemetryListener.trackCalendarViewNavigation(componentId, 0)
                    changeCurrentDay(inputResult.date)
                }
            }
        },
                object : OnAsyncGetter<Boolean, LocalDate> {
            override fun onGet(input: LocalDate): Boolean {
                return input == todayLocalDate
            }
        }, object : OnAsyncGetter<Boolean, LocalDate> {
            // Marks a day as having items by turning the date into the helper's day value in this
            // timezone and looking it up for this component and agenda state.
            override fun onGet(input: LocalDate): Boolean {
                val day = CalendarHelper.getDayFromLocalDate(input, timezone)
                return CalendarHelper.hasItemAccordingDay(day, componentId, agendaState)
            }
        })

        class MonthViewHeaderContainer(view: View) : ViewContainer(view) {
            val viewNest = view.findViewById<View>(R.id.frame_header)
            val textView = view.findViewById<TextView>(R.id.headerTextView)!!
        }

        class MonthViewFooterContainer(view: View) : ViewContainer(view) {
            val viewNest = view.findViewById<View>(R.id.frame_footer)
        }

        // Set up the month header binder.
        calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewHeaderContainer> {
            private val monthTitleFormatter = CalendarHelper.getMonthTitleFormatter()

            override fun create(view: View) = MonthViewHeaderContainer(view)
            override fun bind(container: MonthViewHeaderContainer, month: CalendarMonth) {
                // Show the header if it isn't the last month.
                ViewUtils.setVisible(container.viewNest, month.yearMonth != endMonth)
                container.textView.text = monthTitleFormatter.format(month.yearMonth)
            }
        }

        calendarView.monthFooterBinder = object : MonthHeaderFooterBinder<MonthViewFooterContainer> {
            override fun create(view: View) = MonthViewFooterContainer(view)
            override fun bind(container: MonthViewFooterContainer, month: CalendarMonth) {
                // Show the footer if it isn't the last month.
                ViewUtils.setVisible(container.viewNest, month.yearMonth != endMonth)
            }
        }
        calendarView.monthScrollListener = {
            setDatePickerText(it.yearMonth)
        }

        // The first entry of daysOfWeek sets which weekday starts each row, so the legend and the
        // grid agree.
        calendarView.setup(startMonth, endMonth, daysOfWeek.first())

        // The selected day is highlighted without animation, and then the calendar jumps straight
        // to selectedMonth rather than scrolling smoothly.
        setCurrentDay(inputSelectedDay, false)
        calendarView.scrollToMonth(selectedMonth)

        setupDatePickerClickListener(startMonth, endMonth)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Signals anyone holding the subject that the view now exists. When no subject was given,
        // nothing happens.
        completableSubject?.onComplete()
    }

    @Synchronized
    fun updateItemSelectionActivation(calendarItem: CalendarItem) {
        val localDate = CalendarHelper.getLocalDateFromDay(calendarItem.day)
        val isChanged = if (calendarItem.isSelectionActive)
            mapSessionDays.add(localDate)
        else mapSessionDays.remove(localDate)
        if (isChanged)
            calendarView.notifyDateChanged(localDate)
    }

    override fun initDagger() {
        super.initDagger()
        // Fills presenterMonthAgenda and telemetryListener from the lazily obtained subcomponent.
        getAgendaSubComponent().inject(this)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_agenda_month
    }

    /**
     * Forwards the items and selected index to the presenter, which is expected to call
     * setupCalendar in return.
     */
    fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int) {
        presenter.initCalendar(calendarItemList, selectedIndex)
    }

    class Builder : BaseFragment.CoreBuilder<Builder, MonthAgendaFragment>() {

        private var timezone: String = ""
        private var agendaState: String = "AGENDA"
        private var componentId: Long = -1
        private var agendaSubComponent: AgendaSubComponent? = null
        private var completableSubject: CompletableSubject? = null

        override fun initClass(): Class<MonthAgendaFragment> {
            return MonthAgendaFragment::class.java
        }

        /**
         * Turns off animation and marks the fragment as insider before the base builder creates
         * it. The stored settings are then copied onto that new instance.
         */
        override fun build(): MonthAgendaFragment {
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

        fun completableSubject(completableSubject: CompletableSubject): Builder {
            this.completableSubject = completableSubject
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

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun agendaSubComponent(agendaSubComponent: AgendaSubComponent): Builder {
            this.agendaSubComponent = agendaSubComponent
            return this
        }
    }

    @Inject
    internal lateinit var presenterMonthAgenda: MonthAgendaFragmentPresenter

    @Inject
    internal lateinit var telemetryListener: CarbonTelemetryListener

}
