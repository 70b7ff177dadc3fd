/*
 * Shows the paginated participant list for one session on the agenda detail screen, acting as both
 * the list view and the owner of the adapter and presenter that the base list fragment wires
 * together. The Builder puts componentId and sessionId on the new instance, and willSaveVariables
 * carries them, plus eventId, through save and restore. executeParticipantList passes the ids to
 * the presenter, whose results come back through the base class. Each new total from
 * setTotalItemCount refreshes both the capacity header above the list and the count row at the top
 * of the adapter.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import butterknife.BindView

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.adapter.SessionParticipantsAdapter
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class SessionParticipantsFragment : BasePaginatedAttendeeListFragment<Attendee, SessionParticipantsAdapter, SessionParticipantsView, SessionParticipantsPresenter>()
    , SessionParticipantsView {

    /**
     * Header above the list; updateOuterHeader shows it only when a limited session with positive
     * capacity has no participants yet, and hides it otherwise.
     */
    @BindView(R.id.item_header)
    internal lateinit var itemHeader: TextView



    /**
     * Filled from agendaDetailSubComponent in initDagger and handed to the base class by
     * initPresenter.
     */
    @Inject
    internal lateinit var paginatedAttendeesPresenter: SessionParticipantsPresenter

    /**
     * Set by Builder.build and restored through willSaveVariables; executeParticipantList will not
     * load while it is null.
     */
    private var componentId: Long? = null

    /**
     * Same lifecycle as componentId; also read by the adapter and by updateOuterHeader to look up
     * the session.
     */
    private var sessionId: Long? = null

    // --------------------------------------------------------------------------------------------
    // Init stuff
    // --------------------------------------------------------------------------------------------
    override fun initPresenter(): SessionParticipantsPresenter {
        return paginatedAttendeesPresenter
    }

    override fun initRecyclerAdapter(): SessionParticipantsAdapter {
        // A missing sessionId reaches the adapter as -1.
        return SessionParticipantsAdapter(timezone, sessionId
            ?: -1, attendeeList, itemClickListener, addClickListener)
    }

    override fun initBaseView(): SessionParticipantsView {
        return this
    }

    override fun initDagger() {
        super.initDagger()
        // Runs after the base injection so this fragment's own fields are filled from the agenda
        // detail subcomponent.
        agendaDetailSubComponent.inject(this)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_session_participant_list
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        // Reuses the base layout and changes only its empty state, whose text is the global
        // no-data string formatted with the word for session.
        multiStateFrameLayout = super.initMultiStateLayout()
        multiStateFrameLayout.setNoDataIcon(-1)
        multiStateFrameLayout.setNoDataText(ResourceHelper.getFormattedString(R.string.no_data_text_global, ResourceHelper.getString(R.string.session)))

        return multiStateFrameLayout
    }

    // --------------------------------------------------------------------------------------------
    // Lifecycle stuff
    // --------------------------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onLoadMoreState()
    }

    // --------------------------------------------------------------------------------------------
    // Utils stuff
    // --------------------------------------------------------------------------------------------
    @Synchronized
    override fun setTotalItemCount(totalItemCount: Long) {
        // Base handling runs first, and the headers are refreshed afterwards for every new total,
        // including totals pushed from the presenter's session-update handler.
        super.setTotalItemCount(totalItemCount)

        updateParticipantCountHeader()
    }

    @Synchronized
    private fun updateOuterHeader() {
        // The header shows only when the session is found, the adapter exists and reports no
        // participants, and the session is limited with positive capacity. For example, a limited
        // session with capacity 20 and 0 participants shows it, while capacity 0 or any
        // participant hides it.
        val aLong = sessionId
        val foundSession = aLong?.let { SessionHelper.getSession(it) }

        val adapter = listadapter
        if (foundSession != null && adapter != null) {
            if (adapter.getTotalParticipantCount() < 1
                && foundSession.isSessionLimited
                && foundSession.getCapacity() > 0
            ) {
                itemHeader.isAllCaps = true
                itemHeader.text = adapter.getParticipantHeaderText()
                ViewUtils.setViewVisibility(itemHeader, true)

                return
            }
        }

        // Every other case hides the header, including a null sessionId, an unknown session or a
        // missing adapter.
        ViewUtils.setViewVisibility(itemHeader, false)
    }

    @Synchronized
    private fun updateParticipantCountHeader() {
        updateOuterHeader()

        // If the adapter's first item is the count row, it is passed back to updateItem; an empty
        // list or an ordinary first item is left alone.
        val adapter = listadapter
        if (adapter != null) {
            val attendee = adapter.getItemAtPosition(0) as Attendee?

            // List item type 1 is the joined-participant count header
            if (attendee != null && attendee.listItemType == 1)
                updateItem(attendee)
        }
    }

    fun executeParticipantList() {
        // The ids are copied to locals so the null checks hold for the call. If either is missing,
        // the list goes to its no-data state and a retry message is shown instead of loading.
        val cId = componentId
        val sId = sessionId

        if (cId != null && sId != null)
            presenter.executeAttendeeList(eventId, cId, sId)
        else {
            onNoDataState()
            showSnackbarError(R.string.please_try_again)
        }
    }

    // --------------------------------------------------------------------------------------------
    // Save-restore stuff
    // --------------------------------------------------------------------------------------------
    override fun willSaveVariables(): List<VariableHolder> {
        // Appends to the base list; each holder pairs a field's current value with a setter that
        // writes a restored value back into that field.
        val list = super.willSaveVariables()

        list.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                eventId = (input as Long)!!
            }
        }))
        list.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                componentId = input as Long?
            }
        }))
        list.add(VariableHolder(sessionId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                sessionId = input as Long?
            }
        }))

        return list
    }

    // --------------------------------------------------------------------------------------------
    // Inner classes
    // --------------------------------------------------------------------------------------------
    @StabilityInferred(parameters = 0)
    class Builder : BasePaginatedAttendeeListFragment.Builder<Attendee, SessionParticipantsFragment.Builder, SessionParticipantsFragment>() {

        private var componentId: Long? = null
        private var sessionId: Long? = null

        override fun initClass(): Class<SessionParticipantsFragment> {
            return SessionParticipantsFragment::class.java
        }

        override fun build(): SessionParticipantsFragment {
            // These fixed options are set before super.build so the base builder sees them.
            isAnimationActive(false)
            isInsider(true)

            val fragment = super.build()!!
            // The ids are written directly onto the built instance.
            fragment.componentId = componentId
            fragment.sessionId = sessionId
            return fragment
        }

        fun componentId(componentId: Long?): Builder {
            this.componentId = componentId
            return this
        }

        fun sessionId(sessionId: Long?): Builder {
            this.sessionId = sessionId
            return this
        }
    }
}
