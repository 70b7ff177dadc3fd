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

/**
 * Agenda view contract. Most members repeat the base child-list and toolbar view contracts so the
 * presenter can reach them through this type.
 */
interface LobbyAgendaView : BaseLobbyChildListView<Session> {
    /**
     * Nullable time zone for the agenda. The session adapter takes a nullable timezone of the same
     * kind.
     */
    val timeZone: String?

    fun fillSessionList(sessionAndHeaderList: ArrayList<Session>, hasMoreSessions: Boolean)

    fun updateDayView(day: Day?)

    override fun onBackPressed(): Boolean

    override fun onResumeOnReturn()

    /**
     * Takes the full list of clashing sessions so the dialog can show each one, plus a nullable
     * title and description.
     */
    fun showSessionConflictDialog(title: String?,
                                  description: String?,
                                  conflictedSessions: ArrayList<ConflictedSession>)

    fun showSessionJoinErrorDialog(title: String?,
                                   message: String?)

    fun openAgendaComponentFragment(component: Component?)

    /**
     * Returns a Boolean so the caller can tell whether the insert at the given position took
     * effect.
     */
    override fun insertItem(position: Int, item: Any?): Boolean

    override fun updateItem(item: Any?): Boolean

    /**
     * The notify flag lets a caller update an item without triggering a list refresh.
     */
    override fun updateItem(item: Any?, notify: Boolean): Boolean

    override fun scrollTop()

    override val viewState: Int

    override val baseActivity: BaseActivity?

    override val self: BaseFragment

    override val isActive: Boolean

    override fun runOnMainThread(runnable: Runnable?)

    override fun showErrorDialog(@StringRes messageRes: Int)

    override fun showErrorDialog(
            @StringRes messageRes: Int,
            callback: OnAsyncSetter<Int?>?,
    )

    override fun showErrorDialog(message: String?)

    override fun showErrorDialog(message: String?, callback: OnAsyncSetter<Int?>?)

    override fun showInfoDialog(@StringRes messageRes: Int)

    /**
     * The second parameter is named messageReq here, not messageRes as in the toolbar view.
     */
    override fun showInfoDialog(@StringRes titleRes: Int, @StringRes messageReq: Int)

    override fun showInfoDialog(message: String?)

    override fun showInfoDialog(title: String?, message: String?)

    override fun showInfoDialog(title: String?, message: String?, callback: OnAsyncSetter<Int?>?)

    override fun showSnackbarError(@StringRes messageRes: Int)

    override fun showSnackbarError(message: String?, persistent: Boolean)

    override fun showToast(@StringRes messageRes: Int)

    override fun showToast(message: String?)

    override fun setMultiStateFrameLayoutState(state: Int)

    override fun showSnackbar(@StringRes messageRes: Int)

    override fun showSnackbar(message: String?)

    override fun onErrorState()

    override fun onErrorState(message: String?)

    override fun onNoDataState()

    override fun onNoDataState(message: String?)
}
