/*
 * Loads one session's participants page by page and shapes each list before the base presenter
 * hands it to the view. executeAttendeeList stores the event and session ids that the fetch task
 * reads, then starts the base load. The first page gets the current user inserted or removed
 * according to join status, with a count row placed on top, while later pages get only the user
 * adjustment. An event-bus handler reacts to updates of the same session by changing the view's
 * rows and total, and the comparator keeps the count row first and the current user second. The
 * initial load falls back to a cached copy on offline errors.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

import io.reactivex.rxjava3.core.Single

import java.util.ArrayList
import java.util.Comparator

@StabilityInferred(parameters = 0)
class SessionParticipantsPresenterImpl(
    eventInteractor: EventInteractor,
    attendeeInteractor: AttendeeInteractor,
    connectionInteractor: ConnectionInteractor,
    private val sessionInteractor: SessionInteractor
) : BasePaginatedAttendeeListPresenterImpl<Attendee, SessionParticipantsView>(
    eventInteractor,
    attendeeInteractor,
    connectionInteractor
)
    , SessionParticipantsPresenter {

    /**
     * Set only by executeAttendeeList and null until then; while null, fetches emit an empty list
     * and the user is never added.
     */
    private var eventId: Long? = null

    private var sessionId: Long? = null


    /**
     * The ids are stored before delegating because fetchAttendeeListTask reads them when the load
     * runs.
     */
    override fun executeAttendeeList(eventId: Long, componentId: Long, sessionId: Long) {
        this.eventId = eventId
        this.sessionId = sessionId

        executeAttendeeList(componentId)
    }

    @Synchronized
    private fun fetchAttendeeListTask(): Single<ArrayList<Attendee>> {
        // fromCallable reads dynamicUrl at subscription time, so each load or load-more uses the
        // current value; the first argument is true when that value is empty.
        return Single.fromCallable { dynamicUrl }
            .flatMap { s: String? ->
                val eventId: Long? = eventId
                val sessionId: Long? = sessionId

                if (eventId != null && sessionId != null) {
                    sessionInteractor.getAttendeeListPage(!TextUtilsFrame.isNotEmpty(s), s, eventId, componentId, sessionId)
                        .flatMap { holder -> handlePaginationData(holder) }
                } else Single.just(ArrayList<Attendee>())

            }
    }

    private fun addJoinCountHeader(attendeeList: ArrayList<Attendee>) {
        // Only a non-empty list gets the row, and the row is built from its first element.
        if (ListUtils.isNotEmpty(attendeeList))
            attendeeList.add(0, makeJoinCountHeader(attendeeList[0]))
    }

    @Synchronized
    private fun makeJoinCountHeader(inputAttendee: Attendee?): Attendee {
        // The row starts as a copy of the given attendee. If copying throws or the input is null,
        // a new Attendee(-1) is used instead, and in both cases id ends up as -1.
        var attendee: Attendee? = null
        try {
            if (inputAttendee != null)
                attendee = ListUtils.copyOf(inputAttendee, Attendee::class.java)
        } catch (e: Exception) {
            Logger.e(TAG, "makeJoinCountHeader: ", e)
        }

        // List item type 1 marks the joined-participant count header
        if (attendee != null) {
            attendee.id = -1
            attendee.listItemType = 1
        } else {
            attendee = Attendee(-1)
            attendee.listItemType = 1
        }

        return attendee
    }

    @Synchronized
    private fun shouldMyselfExist(): Boolean {
        val aLong = sessionId
        // False when sessionId is null; otherwise the result is whatever SessionHelper reports for
        // the stored session.
        return aLong?.let { SessionHelper.isJoined(SessionHelper.getSession(it)) } ?: false
    }

    private fun handleMyself(inputList: ArrayList<Attendee>): ArrayList<Attendee> {
        // With no eventId or no attendee record for the current user, the list is returned
        // unchanged; contains and remove depend on Attendee equality.
        val myEventAttendee = eventId?.let { AttendeeHelper.getMyEventAttendee(it) }

        if (myEventAttendee != null) {
            if (shouldMyselfExist()) {
                // A joined user is inserted at index 0 if absent; a user who has not joined is
                // removed.
                if (!inputList.contains(myEventAttendee))
                    inputList.add(0, myEventAttendee)
            } else inputList.remove(myEventAttendee)
        }

        return inputList
    }

    override fun addItemList(inputList: ArrayList<Attendee>) {
        // Later pages get only the user adjustment, never a count row.
        super.addItemList(handleMyself(inputList))
    }

    override fun fillItemList(list: ArrayList<Attendee>) {
        var list = list
        // Order matters here: the user goes to index 0 first, and then the count row is inserted
        // above it. For a joined user, [A, B] becomes [me, A, B] and then [count, me, A, B], with
        // the row copied from me.
        list = handleMyself(list)
        addJoinCountHeader(list)

        super.fillItemList(list)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.debug(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = $updateSessionEvent")

        val aLong = sessionId
        val eId = eventId
        val session = updateSessionEvent.getObject()

        // Only updates for the session this presenter shows are handled; all others are ignored.
        if (aLong != null && session != null && aLong == session.id) {
            if (eId != null) {
                val myEventAttendee = AttendeeHelper.getMyEventAttendee(eId)
                if (myEventAttendee != null) {
                    // Leaving the session passes the user's row to view.updateItem with true,
                    // while joining adds rows.
                    if (!SessionHelper.isJoined(session)) {
                        view.updateItem(myEventAttendee, true)
                    } else {
                        val adapterList = view.wholeItemList

                        // An empty adapter first gets a count row at index 0, so the user then
                        // lands at index 1 below it.
                        if (!ListUtils.isNotEmpty(adapterList))
                            view.insertItem(0, makeJoinCountHeader(myEventAttendee))

                        if (!adapterList.contains(myEventAttendee))
                            view.insertItem(1, myEventAttendee)
                    }
                }
            }

            // The new attendee count is pushed even when eventId is null; in the fragment this
            // also refreshes its headers.
            view.setTotalItemCount(session.attendeeCount)
        }
    }

    override fun initComparatorToSort(): Comparator<Attendee> {
        // The current user is read once, when the comparator is built.
        val myUser = SessionManager.getCurrentUser()

        return object : Comparator<Attendee> {
            // Count header first, then the current user
            override fun compare(o1: Attendee, o2: Attendee): Int {
                if (o1.listItemType == 1)
                    return -1
                else if (o2.listItemType == 1) return 1

                // Rows that are neither the count row nor the current user compare as 0.
                return if (o1.user.getId() == myUser.getId()) -1
                else if (o2.user.getId() == myUser.getId()) 1
                else 0
            }
        }
    }

    // --------------------------------------------------------------------------------------------
    // Utils stuff
    // --------------------------------------------------------------------------------------------
    override fun getInitialLoadTask(): Single<ArrayList<Attendee>> {
        // For errors where OfflineErrorManager.isOfflineError is true, a no-connection snackbar is shown and a
        // cached copy is used when sessionId is known. Otherwise the error goes to Single.j.
        return fetchAttendeeListTask()
            .onErrorResumeNext { e ->
                if (OfflineErrorManager.isOfflineError(e)) {
                    // The snackbar is shown before the fallback, so the message appears even when
                    // cached data replaces the failed result.
                    view.showSnackbarError(R.string.error_no_connection)

                    val aLong = sessionId
                    if (aLong != null)
                        return@onErrorResumeNext eventInteractor.getHolderAttendeesCopy(realm, 2, componentId, aLong)

                }

                // Errors that are not offline errors, and offline errors without a sessionId,
                // still fail the load.
                Single.error(e)
            }
    }

    override fun getLoadMoreTask(): Single<ArrayList<Attendee>> {
        // Load-more has no offline fallback, so its errors pass through unchanged.
        return fetchAttendeeListTask()
    }
}
