/*
 * Declares what every lobby module fragment offers. It re-declares the framework fragment view
 * calls and adds content, load, error and no-data state switches, plus dialogs, snackbars and
 * toasts taking either a string resource or text. Two lobby-specific calls sit alongside these.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base

import androidx.annotation.StringRes
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.BaseFragmentView

interface BaseLobbyModuleView : BaseFragmentView {
    override fun activityBackPress()
    override fun initBackStackCountLimitOnBackPress(): Int
    override fun isInsider(): Boolean
    fun onBackPressed(): Boolean
    /**
     * BaseLobbyModuleFragment implements this by completing its builder-supplied
     * CompletableSubject and reporting state 0 to its view-state callback.
     */
    fun onBlockLoadedCompletely()

    override fun onContentState()
    fun onErrorState()
    fun onErrorState(message: String)
    override fun onLoadMoreState()
    override fun onLoadState()
    override fun onNoDataState()
    fun onNoDataState(noDataMsg: String)
    override fun onResumeOnReturn()
    override fun onRetry()
    /**
     * BaseLobbyModuleFragment reports state 4 to its view-state callback and then calls
     * removeSelf.
     */
    fun removeBlockItself()
    fun runOnMainThread(imUI: Runnable)
    override fun setMenuVisibility(menuVisible: Boolean)
    fun setMultiStateFrameLayoutState(state: Int)
    fun showErrorDialog(@StringRes messageId: Int)
    fun showErrorDialog(@StringRes messageId: Int, callback: OnAsyncSetter<Int>?)
    fun showErrorDialog(message: String)
    fun showErrorDialog(message: String, callback: OnAsyncSetter<Int>?)
    fun showInfoDialog(@StringRes title: Int, @StringRes message: Int)
    override fun showInfoDialog(@StringRes titleId: Int, @StringRes messageId: Int, callback: OnAsyncSetter<Int>)
    fun showInfoDialog(title: String, message: String)
    fun showInfoDialog(title: String, message: String, callback: OnAsyncSetter<Int>?)
    fun showInfoDialog(message: String)
    fun showInfoDialog(@StringRes message: Int)
    fun showSnackbar(@StringRes messageId: Int)
    fun showSnackbar(message: String)
    override fun showSnackbarError(message: String)
    fun showSnackbarError(@StringRes messageId: Int)
    fun showToast(message: String)
    fun showToast(@StringRes messageId: Int)
}
