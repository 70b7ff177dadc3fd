package com.drarerex.frame.provider.widget

import com.drarerex.frame.provider.helper.Logger

import io.reactivex.rxjava3.observers.DisposableCompletableObserver

/**
 * Completable observer that only logs; subclasses override what they need and call super.
 */
open class FrameCompletableObserver : DisposableCompletableObserver() {

    private val TAG: String = javaClass.simpleName

    override fun onComplete() {
        Logger.d(TAG, "onComplete() called")
    }

    override fun onError(e: Throwable) {
        Logger.e(TAG, "onError: ", e)
    }
}
