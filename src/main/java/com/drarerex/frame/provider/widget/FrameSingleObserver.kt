package com.drarerex.frame.provider.widget

import com.drarerex.frame.provider.helper.Logger

import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * Single observer that only logs; subclasses override what they need and call super.
 */
open class FrameSingleObserver<T : Any> : DisposableSingleObserver<T>() {

    private val TAG: String = javaClass.simpleName

    override fun onSuccess(t: T) {
        Logger.d(TAG, "onSuccess() called with: t = [$t]")
    }

    override fun onError(e: Throwable) {
        Logger.e(TAG, "onError: ", e)
    }
}
