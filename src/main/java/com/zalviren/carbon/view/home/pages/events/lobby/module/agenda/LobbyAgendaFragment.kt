/*
 * Shows an event's agenda sessions as a lobby module and sends taps on a session row to the
 * meeting detail, session detail, live stream, replay or join flows. There are two modes: a short
 * summary inside the lobby, or a list that fills its parent and has a see full agenda row. The
 * base list fragment gets its views, adapter and presenter from the init overrides, and the
 * presenter answers through the LobbyAgendaView callbacks: fillSessionList, updateDayView, the
 * dialogs and openAgendaComponentFragment. eventId and timezone come from the Builder and are
 * carried across state saves by willSaveVariables. When either one is null, most actions only log.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.zalviren.carbon.R
import com.zalviren.carbon.R2
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.SessionConflictDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter.LobbyAgendaSessionAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListFragment
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import com.drarerex.frame.model.Day
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.nest.NestFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

class LobbyAgendaFragment :

    BaseLobbyChildListFragment<Session, LobbyAgendaView>(), LobbyAgendaView {

    @BindView(R2.id.text_see_full_agenda)
    lateinit var textSeeFullAgenda: TextView

    @BindView(R2.id.linear_see_full_agenda)
    lateinit var linearSeeFullAgenda: LinearLayout

    @BindView(R2.id.frame_agenda_parent)
    lateinit var frameAgendaParent: FrameLayout

    @BindView(R2.id.constraint_agenda_parent)
    lateinit var constraintAgendaParent: ConstraintLayout

    @BindView(R2.id.recycler_session_list)
    lateinit var recyclerSessionList: RecyclerView
    @BindView(R2.id.multiStateFrameLayout_session_list)
    lateinit var msflSessionList: MultiStateFrameLayout
    @BindView(R2.id.text_title)
    lateinit var textTitle: TextView
    @BindView(R2.id.text_show_more)
    lateinit var textShowMore: TextView

    @BindView(R2.id.text_day)
    lateinit var textDay: TextView

    @BindView(R2.id.text_date)
    lateinit var textDate: TextView

    /**
     * This value is handed to the adapter once, when initRecyclerAdapter builds it, so a later
     * change does not reach rows already set up. When it is null, the agenda component screen
     * shows a snackbar error instead and the conflict dialog is not shown.
     */
    var timezone: String? = null
    /**
     * When this is null, the live, replay, detail and join actions write a log line instead of
     * calling the presenter or opening a screen.
     */
    var eventId: Long? = null

    @Inject
    lateinit var presenterLobbyAgenda: LobbyAgendaPresenter

    /**
     * Join tap: if SessionHelper wants a reminder, the join is held until the user picks one of
     * the options built from the session's start time. Otherwise the join goes ahead at once with
     * no reminder.
     */
    private val joinSessionClickListener = object: BaseRecyclerAdapter.ItemClickListener<Session>{
        override fun onItemClicked(session: Session) {
            Logger.info(TAG, "onItemClicked() called join session with: item = [$session]")
            if (SessionHelper.shouldShowReminderDialog(session)) {
                ReminderHelper.showReminderDialog(ReminderHelper.getReminderOptions(session.startTime), null,
                        object : SessionReminderDialogFragment.ReminderSelectionListener {
                            override fun onReminderSelect(reminderOption: ReminderOption) {
                                updateJoinStatus(session, reminderOption)
                            }
                        })
            } else {
                updateJoinStatus(session, null)
            }
        }
    }

    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    private var joinLiveStreamClickListener: BaseRecyclerAdapter.ItemClickListener<Session> = object : BaseRecyclerAdapter.ItemClickListener<Session> {
        override fun onItemClicked(session: Session) {
            Logger.info(TAG, "onItemClicked: live stream session: $session")

            // The eventId check comes before telemetry, so a tap with no eventId records no
            // watch-live event.
            eventId?.let {
                telemetry.trackSessionWatchLiveClick(session)
                presenterLobbyAgenda.openLiveData(it, session)

            } ?: Logger.d(TAG, "joinLiveStreamClickListener.onItemClicked() called with null eventId")
        }
    }

    /**
     * Works like the live stream listener, but records a replay click and asks the presenter for
     * replay data. Its log text still says live stream.
     */
    private var viewRecordingClickListener: BaseRecyclerAdapter.ItemClickListener<Session> = object : BaseRecyclerAdapter.ItemClickListener<Session> {
        override fun onItemClicked(session: Session) {
            Logger.info(TAG, "onItemClicked: live stream session: $session")
            eventId?.let {
                telemetry.trackSessionWatchReplayClick(session)
                presenterLobbyAgenda.openReplayData(it, session)

            } ?: Logger.d(TAG, "viewRecordingClickListener.onItemClicked() called with null eventId")
        }
    }

    private val openSessionDetailClickListener = object : BaseRecyclerAdapter.ItemClickListener<Session> {
        override fun onItemClicked(item: Session?) {
            Logger.info(TAG, "onItemClicked() called open session with: session = [$item]")
            item?.let {
                // Meeting sessions open the meeting detail page with an id converted from the
                // session id. This branch does not need eventId.
                if (it.isMeeting) {
                    // from sessionObj id a meeting id is calculated
                    // we are not opening normal agenda item flow but meeting detail page instead.
                    addFragmentToParent(parentBaseContainerId, MeetingDetailFragment.Builder()
                            .connectionDetailSubComponent(connectionsSubComponent?.createConnectionDetailSubComponent(ConnectionDetailModule()))
                            .meetingId(MeetingHelper.convertId(it.id))
                            .timezone(timezone)
                            .build())
                } else {
                    // The updated flag is cleared and written to Realm synchronously before the
                    // detail screen opens, so the change is stored before updateItem redraws the
                    // row.
                    if (it.isUpdated) {
                        it.isUpdated = false
                        RealmInteractorImpl.copyToRealmOrUpdateSync(it)
                    }
                    telemetry.trackSessionClick(it, TelemetryEventReferrer(componentId, "LOBBY"))
                    eventId?.let { eventId ->
                        addFragmentToParent(parentBaseContainerId,
                                AgendaDetailToolbarFragment.Builder()
                                        .agendaSubComponent(agendaSubComponent)
                                        .session(it)
                                        .timezone(timezone)
                                        .eventId(eventId)
                                        .build())

                    } ?: Logger.d(TAG, "openSessionDetailClickListener.onItemClicked(): eventId is null")
                    // Runs even when eventId is null and no detail screen opened, so the row still
                    // drops its updated state.
                    updateItem(it)
                }
            }
        }

    }

    // cached lazily from the event landing screen
    private var eventLandingSubComponent: EventLandingSubComponent? = null
        get() {
            // If the static lookup returns null, field stays null and the lookup is tried again on
            // the next read instead of being cached.
            if (field == null) {
                field = EventLandingFragment.getEventLandingSubComponent()
            }
            return field
        }

    /**
     * The session is marked as joining and only its own row is redrawn before the presenter is
     * called, so the row can show the joining state while the request runs.
     */
    fun updateJoinStatus(session: Session, reminderOption: ReminderOption?) {
        try{
            session.isJoining = true
            // update only one item instead of complete list
            val adapter = listadapter
            if (adapter != null) {
                // If the session is not in the adapter's list, indexOf gives -1 and no row is
                // redrawn.
                var index = ListUtils.indexOf((adapter as BaseLobbyChildListAdapter<Session>).itemList, session)
                if (index != -1) {
                    listadapter.postNotifyItemChanged(index)
                }
            }
        }
        catch (e: Exception){
            // A failed cast or notify is only logged, and the presenter call below still runs.
            Logger.e(TAG, "updateJoinStatus: ", e)
        }

        eventId?.let { eventId ->
            presenterLobbyAgenda.updateJoinStatus(eventId, session, reminderOption)
        } ?: Logger.d(TAG, "updateJoinStatus called with null eventId")
    }

    /**
     * The show-more view appears only in summary mode when the presenter says more sessions exist.
     * For example, a summary with hasMoreSessions true takes the visibility from
     * initShowMoreVisibility, while a full list always hides it.
     */
    override fun fillSessionList(sessionAndHeaderList: ArrayList<Session>, hasMoreSessions: Boolean) {
        if (isSummary && hasMoreSessions) {
            showMoreTextView?.visibility = initShowMoreVisibility()
        } else {
            showMoreTextView?.visibility = View.GONE
        }
        fillItemList(sessionAndHeaderList)
    }

    override fun getTimeZone(): String? {
        return timezone
    }

    override fun initBaseView(): LobbyAgendaView {
        return this
    }

    override fun initContainerView(): ViewGroup {
        return frameAgendaParent
    }

    /**
     * presenterLobbyAgenda and telemetry are lateinit, so reading them before this inject call
     * throws. The !! throws if the event landing screen supplies no subcomponent.
     */
    override fun initDagger() {
        super.initDagger()
        eventLandingSubComponent!!.createLobbySubComponent(LobbyModule()).inject(this)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_lobby_agenda
    }

    override fun initPresenter(): LobbyAgendaPresenter {
        return presenterLobbyAgenda
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return msflSessionList
    }

    override fun initRecyclerView(): RecyclerView {
        return recyclerSessionList
    }

    override fun initRecyclerAdapter(): BaseLobbyChildListAdapter<Session> {
        // The listeners are passed in a fixed order: open detail, live stream, replay, join. The
        // adapter keeps the timezone as it is at this moment.
        return LobbyAgendaSessionAdapter(timezone, openSessionDetailClickListener, joinLiveStreamClickListener, viewRecordingClickListener, joinSessionClickListener)
    }

    override fun initShowMoreTextView(): TextView {
        return textShowMore
    }

    override fun initTitleTextView(): TextView {
        return textTitle
    }

    override val isPageFetchingActive: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The bound views are used only after the super call returns.
        val parent = super.onCreateView(inflater, container, savedInstanceState)
        // if fragment is used as summary, the see full agenda row is hidden,
        // otherwise the list is stretched to fill its parent and the row is shown
        if (isSummary) {
            linearSeeFullAgenda?.visibility = View.GONE
        } else {
            // layout_height = 0dp
            val params = multiStateFrameLayout.layoutParams
            if (params != null) {
                params.height = 0
                // The params are assigned back to the view so the new height takes effect. The
                // constraint parent's params are changed in place and are not assigned back.
                multiStateFrameLayout.layoutParams = params
            }
            // layout_height = matchParent
            constraintAgendaParent.layoutParams?.let {
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            linearSeeFullAgenda?.visibility = View.VISIBLE
            textSeeFullAgenda?.setOnClickListener {
                // eventId is passed as it is, even when null.
                presenterLobbyAgenda.openAgendaComponent(eventId)
            }
        }
        return parent
    }

    override fun onShowMoreClicked() {
        // Show more opens a nested copy of this fragment with the same eventId, timezone, blockId
        // and container but with isSummary false. That copy takes the full-height layout and shows
        // the see full agenda row.
        addFragmentToParent(parentBaseContainerId, NestFragment.Builder()
                .setTitle(title)
                .setFragment(LobbyAgendaFragment.Builder()
                        .eventId(eventId)
                        .timezone(timezone)
                        .isSummary(false)
                        .blockId(blockId)
                        .parentBaseContainerId(parentBaseContainerId)
                        .build())
                .build())
    }

    override fun openAgendaComponentFragment(component: Component) {
        // The timezone is required by the agenda toolbar screen. Without it the user sees a retry
        // snackbar and no screen opens.
        timezone?.let {
            addFragmentToParent(parentBaseContainerId,
                    AgendaToolbarFragment.Builder()
                            .eventLandingSubComponent(eventLandingSubComponent)
                            .componentId(component.id)
                            .timezone(it)
                            .build())
        } ?: run {
            showSnackbarError(R.string.please_try_again)
            Logger.d(TAG, "openAgendaComponentFragment() called with null timezone")
        }
    }

    override fun showSessionConflictDialog(title: String?, description: String?, conflictedSessions: ArrayList<ConflictedSession>) {
        timezone?.let {
            // The dialog shows the conflicting sessions in this fragment's timezone. The null
            // branch only logs, and the log names updateJoinStatus.
            SessionConflictDialogFragment.Builder()
                    .setTitle(title)
                    .setDescription(description)
                    .setSessionList(conflictedSessions)
                    .setTimezone(it)
                    .show()
        } ?: Logger.d(TAG, "updateJoinStatus called with null timezone")
    }

    override fun showSessionJoinErrorDialog(title: String?, message: String?) {
        // An empty or null title falls back to the generic session join error string. The OK
        // button only logs.
        dialogManager.showDialog(AlertDialogBuilder()
                .setTitle(if (!TextUtilsFrame.isNotEmpty(title)) ResourceHelper.getString(R.string.session_join_error) else title)
                .setMessage(message)
                .setPositiveButtonText(R.string.ok)
                .setPositiveButtonListener { dialog, which ->
                    Logger.info(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]")
                })
    }

    override fun updateDayView(day: Day) {
        textDay.text = formatDayText(day)
        // The day's milliseconds are divided by 1000 before formatting, for example 1500 ms
        // becomes 1 s with the remainder dropped. The pattern gives the full month name, the day
        // without padding and a four-digit year in the fragment's timezone.
        textDate.text = DateHelper.formatDate(day.dateTime.millis / 1000, "MMMM d, yyyy", timezone)
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        // eventId and timezone are added after the base class's own saved values. On restore each
        // setter casts the stored Any back to Long? or String?.
        val saving = super.willSaveVariables()
        saving.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any?) {
                eventId = input as Long?
            }
        }))
        saving.add(VariableHolder(timezone, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any?) {
                timezone = input as String?
            }
        }))
        return saving
    }

    /**
     * Returns the weekday in sentence case. For example "MONDAY" becomes "monday", then the first
     * "m" becomes "M", giving "Monday". An empty weekday is returned unchanged.
     */
    private fun formatDayText(day: Day): String {
        var dayText = day.localFullWeekday

        if (TextUtilsFrame.isNotEmpty(dayText)) {
            // The replaced text is the lowercased first character, so after lowercasing its first
            // match is always the character at index 0.
            dayText = dayText.toLowerCase(Locale.ROOT)
                    .replaceFirst(dayText[0].toString().toLowerCase(Locale.ROOT),
                            dayText[0].toString().toUpperCase(Locale.ROOT))
        }

        return dayText
    }

    /**
     * A new agenda subcomponent is made on every read, straight from the static event landing
     * lookup and without the cached field above.
     */
    private val agendaSubComponent: AgendaSubComponent
        get() = EventLandingFragment.getEventLandingSubComponent()
                .createAgendaSubComponent(AgendaModule())

    /**
     * A new connections subcomponent is made from the home activity's component on every read. The
     * result is handed to the meeting detail builder.
     */
    private val connectionsSubComponent: ConnectionsSubComponent?
        get() = HomeActivity.getHomeControllerComponent().createConnectionsSubComponent(ConnectionsModule())

    /**
     * Holds eventId and timezone next to the base builder's settings and copies them onto the
     * fragment once the base build has made it.
     */
    class Builder : BaseLobbyChildListFragment.Builder<Session, LobbyAgendaView, LobbyAgendaFragment>() {
        var eventId: Long? = null

        var timezone: String? = null


        override fun initClass(): Class<LobbyAgendaFragment>? {
            return LobbyAgendaFragment::class.java
        }

        override fun build(): LobbyAgendaFragment {
            val fragment = super.build()
            // These are plain fields on the fragment. They survive recreation only through
            // willSaveVariables.
            fragment.timezone = timezone
            fragment.eventId = eventId
            return fragment
        }

        fun eventId(eventId: Long?): Builder {
            this.eventId = eventId
            return this
        }

        fun timezone(timezone: String?): Builder {
            this.timezone = timezone
            return this
        }

    }

}
