package com.drarerex.frame.provider.widget

import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.base.BaseView

import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * Single observer bound to a view: on success it can switch the view to its content state, and on
 * error it hands the message to onError(String), which shows it on the view when showErrorMessage
 * is true.
 */
open class WorkerDisposableSingleObserver<T : Any> @JvmOverloads constructor(
    private val view: BaseView?,
    private val changeContentStateOnSuccess: Boolean,
    private val showErrorMessage: Boolean = true
) : DisposableSingleObserver<T>() {

    private val TAG: String = javaClass.simpleName

    override fun onSuccess(t: T) {
        Logger.d(TAG, "onSuccess() called with: t = [$t]")
        if (changeContentStateOnSuccess) {
            view?.onContentState()
        }
    }

    override fun onError(e: Throwable) {
        Logger.e(TAG, "onError: ", e)
        onError(e.localizedMessage ?: e.toString())
    }

    open fun onError(errorMessage: String) {
        if (showErrorMessage) {
            view?.showSnackbarError(errorMessage)
        }
    }
}
