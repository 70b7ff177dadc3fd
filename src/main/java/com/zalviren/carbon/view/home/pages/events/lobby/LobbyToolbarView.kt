/*
 * Declares what a lobby toolbar fragment's view must offer its presenter: main-thread dispatch,
 * dialogs, toasts and snackbars, layout state changes, title updates and block display. Most
 * feedback calls come in pairs, one taking a string resource id and one taking nullable text. The
 * dialog variants with an OnAsyncSetter<Int?> give the caller a callback from the dialog.
 */
package com.zalviren.carbon.view.home.pages.events.lobby

import androidx.annotation.StringRes
import com.zalviren.carbon.model.entity.LobbyBlock
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import io.reactivex.rxjava3.core.Completable

interface LobbyToolbarView : BaseToolbarFragmentView {
    fun runOnMainThread(runnable: Runnable?)

    fun showErrorDialog(@StringRes messageRes: Int)

    fun showErrorDialog(
        @StringRes messageRes: Int,
        callback: OnAsyncSetter<Int?>?
    )

    fun showErrorDialog(message: String?)

    fun showErrorDialog(message: String?, callback: OnAsyncSetter<Int?>?)

    fun showInfoDialog(@StringRes messageRes: Int)

    fun showInfoDialog(@StringRes titleRes: Int, @StringRes messageRes: Int)

    fun showInfoDialog(message: String?)

    fun showInfoDialog(title: String?, message: String?)

    fun showInfoDialog(title: String?, message: String?, callback: OnAsyncSetter<Int?>?)

    fun showSnackbarError(@StringRes messageRes: Int)

    fun showToast(@StringRes messageRes: Int)

    fun showToast(message: String?)

    fun setMultiStateFrameLayoutState(state: Int)

    fun showSnackbar(@StringRes messageRes: Int)

    fun showSnackbar(message: String?)

    fun onErrorState()

    fun onErrorState(message: String?)

    override fun onNoDataState()

    fun onNoDataState(message: String?)

    fun updateToolbarTitle(title: String)

    fun onBackPressed(): Boolean

    /**
     * Returns a Completable instead of rendering synchronously, so a presenter can subscribe and
     * run follow-up work once the blocks are shown.
     */
    fun showBlocks(blockList: List<LobbyBlock>): Completable
    fun blockManipulationFinished()
}
