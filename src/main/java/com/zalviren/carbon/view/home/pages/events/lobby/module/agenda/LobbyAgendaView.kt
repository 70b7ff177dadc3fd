/*
 * Declares the screen that shows an event's agenda as a paged list of Session items, which the
 * presenter fills, updates and queries. Section headers travel in the same list as sessions, so
 * fillSessionList receives both together, along with whether more pages remain. Beyond list
 * handling it exposes session conflict and join error dialogs, opening an agenda component, and a
 * set of dialog, toast, snackbar and state overloads.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda

import androidx.annotation.StringRes
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListView
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment

interface LobbyAgendaView : BaseLobbyChildListView<Session> {
    fun getTimeZone(): String?

    fun fillSessionList(sessionAndHeaderList: ArrayList<Session>, hasMoreSessions: Boolean)

    fun updateDayView(day: Day)

    fun onBackPressed(): Boolean

    override fun onResumeOnReturn()

    /**
     * Takes the clashing sessions as one list, so every conflict appears in a single dialog under
     * the given title and description.
     */
    fun showSessionConflictDialog(title: String?,
                                  description: String?,
                                  conflictedSessions: ArrayList<ConflictedSession>)

    fun showSessionJoinErrorDialog(title: String?,
                                   message: String?)

    fun openAgendaComponentFragment(component: Component)

    /**
     * Insert and update report a Boolean result. The second updateItem overload adds a notify flag
     * that the single-argument form lacks.
     */
    override fun insertItem(position: Int, item: Session?): Boolean

    override fun updateItem(item: Session?): Boolean

    override fun updateItem(item: Session?, notify: Boolean): Boolean

    override fun scrollTop()

    /**
     * The calls from here on match LobbyToolbarView one for one. They are declared again because
     * this interface does not extend LobbyToolbarView.
     */
    fun runOnMainThread(runnable: Runnable?)

    fun showErrorDialog(@StringRes messageRes: Int)

    fun showErrorDialog(
            @StringRes messageRes: Int,
            callback: OnAsyncSetter<Int?>?,
    )

    fun showErrorDialog(message: String?)

    fun showErrorDialog(message: String?, callback: OnAsyncSetter<Int?>?)

    fun showInfoDialog(@StringRes messageRes: Int)

    fun showInfoDialog(@StringRes titleRes: Int, @StringRes messageReq: Int)

    fun showInfoDialog(message: String?)

    fun showInfoDialog(title: String?, message: String?)

    fun showInfoDialog(title: String?, message: String?, callback: OnAsyncSetter<Int?>?)

    override fun showSnackbarError(@StringRes messageRes: Int)

    fun showToast(@StringRes messageRes: Int)

    fun showToast(message: String?)

    fun setMultiStateFrameLayoutState(state: Int)

    fun showSnackbar(@StringRes messageRes: Int)

    fun showSnackbar(message: String?)

    fun onErrorState()

    fun onErrorState(message: String?)

    override fun onNoDataState()

    fun onNoDataState(message: String?)
}
