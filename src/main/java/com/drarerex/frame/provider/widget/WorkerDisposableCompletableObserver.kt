package com.drarerex.frame.provider.widget

import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.base.BaseView

import io.reactivex.rxjava3.observers.DisposableCompletableObserver

/**
 * Completable observer bound to a view: on completion it can switch the view to its content
 * state, and on error it hands the message to onError(String), which shows it on the view when
 * showErrorMessage is true.
 */
open class WorkerDisposableCompletableObserver @JvmOverloads constructor(
    private val view: BaseView?,
    private val changeContentStateOnComplete: Boolean,
    private val showErrorMessage: Boolean = true
) : DisposableCompletableObserver() {

    private val TAG: String = javaClass.simpleName

    override fun onComplete() {
        Logger.d(TAG, "onComplete() called")
        if (changeContentStateOnComplete) {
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
