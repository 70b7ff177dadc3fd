/*
 * Shows one agenda as a tabbed calendar: a pager with a day page, a month page and, when the items
 * span more than one month, a year page, plus a nested happening-now fragment. The Builder writes
 * its values straight onto the new instance, initDagger injects the presenter through the agenda
 * subcomponent, and onViewCreated asks the presenter to run with the agenda state, component id
 * and timezone. initCalendar returns a Completable that builds the pages and waits for each
 * child's subject in order. It then stores the current day, sets up the day page's own pager and,
 * on the main thread, attaches the happening-now fragment. Track and filter getters and setters
 * forward to the day page, with fixed defaults while it is absent.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state

import android.os.Bundle
import android.view.View
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.google.android.material.tabs.TabLayout
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.DynamicViewPager
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.CompletableSubject
import javax.inject.Inject

/**
 * Acts as its own view (initBaseView returns this) and takes its presenter from field injection
 * rather than creating one.
 */
class AgendaStateFragment : BaseFragment<AgendaStateFragmentView, AgendaStateFragmentPresenter>(),
    AgendaStateFragmentView {

    @BindView(R.id.tab_layout_calendar)
    internal lateinit var tabLayoutCalendar: TabLayout

    @BindView(R.id.view_pager_calendar)
    internal lateinit var viewPagerCalendar: DynamicViewPager

    @BindView(R.id.msfl_agenda_state)
    internal lateinit var msflAgendaState: MultiStateFrameLayout

    @Inject
    internal lateinit var presenterAgendaState: AgendaStateFragmentPresenter

    @Inject
    internal lateinit var telemetryListener: CarbonTelemetryListener

    /**
     * Set only by Builder.build and called from the day page's filter callback in
     * prepareDayAgendaFragmentTask.
     */
    private lateinit var updateFilterImageMethod: (updateAll: Boolean, trackList: ArrayList<Track>) -> Unit

    /**
     * -1 and the empty timezone are the values left when the Builder is not given one; both are
     * passed to every child and to the presenter.
     */
    private var componentId = -1L
    private var timezone: String = ""
    private var eventId = -1L

    /**
     * Passed unchanged to each child page, to the presenter and to CalendarHelper when picking the
     * first and last calendar items.
     */
    private var agendaState = "AGENDA"

    /**
     * Either handed in by the Builder or created lazily by getAgendaSubComponent.
     */
    private var agendaSubComponent: AgendaSubComponent? = null
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private var trackList = ArrayList<Track>()

    // calendar
    private var calendarViewState: Int = 0
    /**
     * Null until initCalendar runs, so setCalendarViewState treats the page count as 0 and ignores
     * every request before then.
     */
    private var viewPagerCalendarAdapter: BaseFragmentPagerTitleAdapter? = null

    private var dayAgendaFragment: DayAgendaFragment? = null
    private var monthAgendaFragment: MonthAgendaFragment? = null
    private var yearAgendaFragment: YearAgendaFragment? = null
    private var happeningNowFragment: HappeningNowFragment? = null

    /**
     * Stays null until the setup chain runs setCurrentDayTask; scrollToSelectedDay does nothing
     * while it is null.
     */
    private var currentDay: Day? = null //todo save

    override fun initBaseView(): AgendaStateFragmentView {
        return this
    }

    override fun initPresenter(): AgendaStateFragmentPresenter {
        return presenterAgendaState
    }

    override fun getAgendaState(): String {
        return agendaState
    }

    override fun getComponentId() = componentId

    @Synchronized
    private fun getAgendaSubComponent(): AgendaSubComponent { //todo reset
        // Reuses the Builder's subcomponent when one was given; otherwise derives one from the
        // event landing subcomponent. Synchronized so that two callers cannot both create one.
        if (agendaSubComponent == null) {
            agendaSubComponent =
                getEventLandingSubComponent().createAgendaSubComponent(AgendaModule())
        }
        return agendaSubComponent!!
    }

    @Synchronized
    private fun getEventLandingSubComponent(): EventLandingSubComponent { //todo reset
        // Falls back to EventLandingFragment's static accessor only when
        // setEventLandingSubComponent has not supplied a value.
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
        }
        return eventLandingSubComponent!!
    }

    fun setEventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?) {
        this.eventLandingSubComponent = eventLandingSubComponent
    }

    override fun getTimezone() = timezone

    /**
     * With no day page the answer is true; isSelectAllActive also defaults to true, while
     * isTrackAvailable defaults to false.
     */
    fun isNoTrackActive(): Boolean {
        dayAgendaFragment?.let {
            return it.isNoTrackActive
        }
        return true
    }

    /**
     * Only the day and happening-now fragments hold these flags; the month and year pages are not
     * updated.
     */
    fun setNoTrackActive(isNoTrackActive: Boolean) {
        dayAgendaFragment?.isNoTrackActive = isNoTrackActive
        happeningNowFragment?.isNoTrackActive = isNoTrackActive
    }

    fun isSelectAllActive(): Boolean {
        dayAgendaFragment?.let {
            return it.isSelectAllActive
        }
        return true
    }

    fun isTrackAvailable(): Boolean {
        dayAgendaFragment?.let {
            return it.isTrackAvailable
        }
        return false
    }

    fun setSelectAllActive(isSelectAllActive: Boolean) {
        dayAgendaFragment?.isSelectAllActive = isSelectAllActive
        happeningNowFragment?.isSelectAllActive = isSelectAllActive
    }

    fun setActiveTrackList(trackList: ArrayList<Track>) {
        dayAgendaFragment?.setActiveTrackList(trackList)
        happeningNowFragment?.setTrackList(trackList)
    }

    @Synchronized
    override fun setCalendarViewState(viewState: Int, isUserClick: Boolean) {
        Logger.d(
            TAG,
            "setCalendarViewState() called with: viewState = $viewState, isUserClick = $isUserClick"
        )
        // Accepts only a new index that is below the page count. For example, with only day and
        // month pages (count 2), a request for 2 is ignored because 2 is not less than 2. A user
        // click only scrolls the page to the current day, while a call from outside moves the
        // pager itself.
        if (viewState != calendarViewState && (viewPagerCalendarAdapter?.count ?: 0) > viewState) {
            calendarViewState = viewState
            if (isUserClick) {
                scrollToSelectedDay(viewState)
            } else {
                viewPagerCalendar.currentItem = viewState
            }
        }
    }

    @Synchronized
    private fun changeCalendarViewState(inputCalendarViewState: Int) {
        // Skips calls for the already active index. Otherwise it updates the local state through
        // setCalendarViewState and then notifies the presenter. The presenter is notified even
        // when the range check in setCalendarViewState rejected the index.
        if (calendarViewState != inputCalendarViewState) {
            setCalendarViewState(inputCalendarViewState, true)
            presenterAgendaState.changeCalendarViewState(inputCalendarViewState)
        }
    }

    @Synchronized
    private fun scrollToSelectedDay(viewState: Int) {
        Logger.d(TAG, "scrollToSelectedDay() called with: viewState = $viewState")
        // Indices follow the order in which initCalendar adds pages: 0 day, 1 month, 2 year. Any
        // other index does nothing.
        currentDay?.let { currentDay ->
            when (viewState) {
                0 -> {
                    dayAgendaFragment?.scrollToDay(currentDay)
                }
                1 -> {
                    monthAgendaFragment?.scrollToMonth(CalendarHelper.getYearMonthFromDay(currentDay))
                }
                2 -> {
                    yearAgendaFragment?.scrollToDate(CalendarHelper.getLocalDateFromDay(currentDay))
                }
                else -> {
                }
            }
        }
    }

    @Synchronized
    override fun setCurrentDay(inputDay: Day) {
        // A day equal to the stored one leaves the field untouched.
        if (inputDay != currentDay) {
            currentDay = inputDay
        }
    }

    @Synchronized
    private fun setCurrentDayTask(inputDay: Day): Completable {
        // fromAction defers the assignment until subscription, so the day is stored only after
        // every calendar page has completed.
        return Completable.fromAction { setCurrentDay(inputDay) }
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_agenda_state
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return msflAgendaState
    }

    override fun initCalendar(
        calendarItemList: ArrayList<CalendarItem>,
        selectedIndex: Int,
        selectedDay: Day,
        eventId: Long,
        isSessionReminderEnabled: Boolean
    ): Completable {
        // fromCallable defers all page building until the returned Completable is subscribed.
        return Single.fromCallable {
            ArrayList<Completable>()
        }.flatMapCompletable { completableList ->
            viewPagerCalendarAdapter = BaseFragmentPagerTitleAdapter(childFragmentManager)

            // dayAgendaFragment
            completableList.add(CompletableSubject.create().run {
                // The subject itself is handed to the child through completableSubject(this). This
                // wrapper runs the child's initCalendar, with a shallow copy of the item list,
                // only after the child completes that subject.
                val dayCompletable = doOnComplete {
                    dayAgendaFragment?.initCalendar(
                        ArrayList(calendarItemList),
                        selectedIndex
                    )
                }
                // Inside run, this is the CompletableSubject, not the fragment.
                dayAgendaFragment = DayAgendaFragment.Builder().agendaSubComponent(
                    getAgendaSubComponent()
                ).timezone(
                    timezone
                ).componentId(componentId).agendaState(agendaState).completableSubject(
                    this
                ).build()
                viewPagerCalendarAdapter?.addFragment(
                    dayAgendaFragment,
                    ResourceHelper.getString(
                        R.string.day
                    )
                )
                return@run dayCompletable
            })

            // monthAgendaFragment
            completableList.add(CompletableSubject.create().run {
                val monthCompletable = doOnComplete {
                    monthAgendaFragment?.initCalendar(
                        ArrayList(calendarItemList),
                        selectedIndex
                    )
                }
                monthAgendaFragment = MonthAgendaFragment.Builder().agendaSubComponent(
                    getAgendaSubComponent()
                ).timezone(
                    timezone
                ).componentId(componentId).agendaState(agendaState).completableSubject(
                    this
                ).build()
                viewPagerCalendarAdapter?.addFragment(
                    monthAgendaFragment,
                    ResourceHelper.getString(
                        R.string.month
                    )
                )
                return@run monthCompletable
            })

            // yearAgendaFragment
            var isYear = calendarViewState == 2
            // A year page is always added when the stored view state is already 2. Otherwise it is
            // added only for a non-empty list whose last item falls in a later month than the
            // first. For example, March to May gives a year page, while March to March leaves two
            // tabs.
            if (!isYear && ListUtils.isNotEmpty(
                    calendarItemList
                )
            ) {
                // The true/false flag selects which related item CalendarHelper returns; the code
                // stores the true result as the first date and the false result as the last.
                val calendarFirstDate = CalendarHelper.getRelatedCalendarItem(
                    calendarItemList, componentId, agendaState, true
                ).day
                val yearMonthFirst =
                    CalendarHelper.getYearMonthFromDay(
                        calendarFirstDate
                    )

                val calendarLastDate = CalendarHelper.getRelatedCalendarItem(
                    calendarItemList, componentId, agendaState, false
                ).day
                val yearMonthLast =
                    CalendarHelper.getYearMonthFromDay(
                        calendarLastDate
                    )
                isYear = yearMonthLast.isAfter(yearMonthFirst)
            }
            // When no year page is added, index 2 is out of range, so setCalendarViewState and the
            // clamp in setupTabLayoutCalendar keep the state at 0 or 1.
            if (isYear) {
                completableList.add(CompletableSubject.create().run {
                    val yearCompletable = doOnComplete {
                        yearAgendaFragment?.initCalendar(
                            ArrayList(calendarItemList), selectedIndex
                        )
                    }
                    yearAgendaFragment = YearAgendaFragment.Builder().agendaSubComponent(
                        getAgendaSubComponent()
                    ).timezone(
                        timezone
                    ).componentId(componentId).agendaState(agendaState).completableSubject(
                        this
                    ).build()
                    viewPagerCalendarAdapter?.addFragment(
                        yearAgendaFragment,
                        ResourceHelper.getString(R.string.year)
                    )
                    return@run yearCompletable
                })
            }

            viewPagerCalendarAdapter?.let {
                // Sets the offscreen limit to the page count, so every page stays within the
                // retained range while the user swipes.
                viewPagerCalendar.offscreenPageLimit = it.count
                viewPagerCalendar.adapter = it
            }

            setupTabLayoutCalendar()

            // concat subscribes to the children one after another, so the month page initializes
            // only after the day page's subject completes. If a subject never completes, the
            // additional-views setup after it never runs.
            Completable.concat(completableList)
        }.andThen(setupAdditionalViewsTask(eventId, isSessionReminderEnabled, selectedDay))
    }

    @Synchronized
    override fun updateItemSelectionActivation(inputCalendarItem: CalendarItem) {
        dayAgendaFragment?.updateItemSelectionActivation(inputCalendarItem)
        monthAgendaFragment?.updateItemSelectionActivation(inputCalendarItem)
        yearAgendaFragment?.updateItemSelectionActivation(inputCalendarItem)
    }

    //-----------------------------------------------------------------------------------
    private fun setupTabLayoutCalendar() {
        //TODO: No smooth scroll in ViewPager.
        tabLayoutCalendar.isSmoothScrollingEnabled = false
        // setupWithViewPager creates one tab per adapter page, so tabCount matches the page count
        // used below.
        tabLayoutCalendar.setupWithViewPager(viewPagerCalendar)
        // Clamps a stored state that has no matching tab. For example, a state of 5 with three
        // tabs becomes min(2, 5) = 2.
        calendarViewState =
            Math.min(tabLayoutCalendar.tabCount - 1, calendarViewState) //fool proof
        viewPagerCalendar.currentItem = calendarViewState
        viewPagerCalendarAdapter?.count?.let {
            // Custom click handlers are attached only when there is more than one page; a single
            // page hides the tab bar instead.
            if (it > 1) {
                for (tabPosition in 0 until it) {
                    tabLayoutCalendar.getTabAt(tabPosition)?.view?.setOnClickListener { view ->
                        Logger.d(
                            TAG,
                            "setupTabLayoutCalendar() setOnClickListener called with: tabPosition = $tabPosition "
                        )
                        // Telemetry records the tab position before the state changes, including
                        // clicks on the tab that is already selected.
                        telemetryListener.trackCalendarViewTabClick(componentId, tabPosition)
                        changeCalendarViewState(tabPosition)
                    }
                }
                tabLayoutCalendar.visibility = View.VISIBLE
            } else {
                tabLayoutCalendar.visibility = View.GONE
            }
        }
    }

    private fun prepareDayAgendaFragmentTask(
        sessionEventId: Long,
        isSessionReminderEnabled: Boolean,
        inputDay: Day
    ): Completable {
        // The nullable day page is wrapped in a list so that a missing page leads to an
        // immediately completing Completable.
        return Single.create<ArrayList<DayAgendaFragment>> { dayAgendaFragmentSingleEmitter ->
            val dayAgendaFragmentList = ArrayList<DayAgendaFragment>()
            dayAgendaFragment?.let { dayAgendaFragmentList.add(it) }
            dayAgendaFragmentSingleEmitter.onSuccess(dayAgendaFragmentList)
        }.flatMapCompletable { inputDayAgendaFragmentList ->
            if (ListUtils.isNotEmpty(inputDayAgendaFragmentList)) {
                // Passes the Builder's track list. The callback's own trackList parameter shadows
                // the field, so updateFilterImageMethod receives whatever list the day page
                // reports.
                inputDayAgendaFragmentList[0].setupViewPager(
                    sessionEventId,
                    isSessionReminderEnabled,
                    inputDay,
                    trackList
                ) { updateAll, trackList ->
                    updateFilterImageMethod(updateAll, trackList)
                }
            } else {
                Completable.complete()
            }
        }
    }

    private fun prepareHappeningNowFragment(
        sessionEventId: Long,
        isSessionReminderEnabled: Boolean,
        inputDay: Day
    ): Completable {
        return Completable.create {
            dayAgendaFragment?.let {
                // Built only when a day page exists, copying its track availability, no-track,
                // select-all and track list values. It reads the agendaSubComponent field
                // directly; initCalendar has already filled that field through
                // getAgendaSubComponent.
                happeningNowFragment =
                    HappeningNowFragment.Builder().agendaSubComponent(agendaSubComponent)
                        .eventId(sessionEventId).timezone(timezone)
                        .componentId(componentId).trackAvailable(it.isTrackAvailable)
                        .noTrackActive(it.isNoTrackActive)
                        .selectAllActive(it.isSelectAllActive)
                        .trackList(it.trackList)
                        .parentBaseContainerId(R.id.frame_agenda_toolbar_outer)
                        .isSessionReminderEnabled(isSessionReminderEnabled)
                        .agendaState(agendaState).build()

                // Puts the new fragment into the happening-now container, replacing whatever that
                // container held.
                replaceFragment(R.id.frame_happening_now_nest, happeningNowFragment!!)
            }
            // Completes whether or not a day page existed, so the chain always finishes.
            it.onComplete()
        }
    }

    private fun setupAdditionalViewsTask(
        sessionEventId: Long,
        isSessionReminderEnabled: Boolean,
        inputDay: Day
    ): Completable {
        // Order matters: the day is stored first, then the day page's pager is set up. observeOn
        // then delivers that completion on the main thread, so the happening-now fragment is
        // created and its fragment transaction made there.
        return setCurrentDayTask(inputDay)
            .andThen(prepareDayAgendaFragmentTask(sessionEventId, isSessionReminderEnabled, inputDay))
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(prepareHappeningNowFragment(sessionEventId, isSessionReminderEnabled, inputDay))
    }

    /**
     * Returns a new empty list while there is no day page or it reports null; getWholeItemList
     * does the same.
     */
    fun getTrackList(): ArrayList<Track> {
        dayAgendaFragment?.getTrackList()?.let {
            return it
        }
        return ArrayList()
    }

    fun getWholeItemList(): ArrayList<Session> {
        dayAgendaFragment?.getWholeItemList()?.let {
            return it
        }
        return ArrayList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the presenter with values the Builder placed on this instance before the view
        // existed.
        presenter.executeAgendaState(agendaState, componentId, timezone)
    }

    override fun initDagger() {
        super.initDagger()
        // Fills presenterAgendaState and telemetryListener through the agenda subcomponent,
        // creating that subcomponent if the Builder gave none.
        getAgendaSubComponent().inject(this)
    }

    /**
     * Holds values in its own fields and copies them onto the fragment in build, not through
     * arguments.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, AgendaStateFragment>() {
        private var timezone: String = ""
        private var componentId = -1L
        private var eventId = -1L

        private var agendaState = "AGENDA"

        private var agendaSubComponent: AgendaSubComponent? = null
        private var trackList = ArrayList<Track>()

        /**
         * Must be set through updateFilterImageMethod before build, because build reads this
         * lateinit field and Kotlin throws when it is uninitialized.
         */
        private lateinit var updateFilterImageMethod: (updateAll: Boolean, trackList: ArrayList<Track>) -> Unit

        // calendar
        private var calendarViewState: Int = 0

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun agendaState(agendaState: String): Builder {
            this.agendaState = agendaState
            return this
        }

        fun agendaSubComponent(agendaSubComponent: AgendaSubComponent): Builder {
            this.agendaSubComponent = agendaSubComponent
            return this
        }

        fun calendarViewState(calendarViewState: Int): Builder {
            this.calendarViewState = calendarViewState
            return this
        }

        fun trackList(trackList: ArrayList<Track>): Builder {
            this.trackList = trackList
            return this
        }

        fun updateFilterImageMethod(updateFilterImageMethod: (updateAll: Boolean, trackList: ArrayList<Track>) -> Unit): Builder {
            this.updateFilterImageMethod = updateFilterImageMethod
            return this
        }

        override fun initClass(): Class<AgendaStateFragment> {
            return AgendaStateFragment::class.java
        }

        /**
         * Disables animation and sets the insider flag before super.build creates the instance.
         */
        override fun build(): AgendaStateFragment {
            isAnimationActive(false)
            isInsider(true)
            val agendaStateFragment = super.build()
            // A null subcomponent is copied as-is, which leaves the fragment to create one lazily
            // later.
            agendaStateFragment.agendaSubComponent = agendaSubComponent
            agendaStateFragment.timezone = timezone
            agendaStateFragment.componentId = componentId
            agendaStateFragment.eventId = eventId
            agendaStateFragment.agendaState = agendaState
            agendaStateFragment.calendarViewState = calendarViewState
            agendaStateFragment.trackList = trackList
            agendaStateFragment.updateFilterImageMethod = updateFilterImageMethod
            return agendaStateFragment
        }
    }
}
