/*
 * Click extension that throttles taps through RxBinding and runs the callback on the main thread
 * for the first click in each one-second window; disposing the result stops listening.
 */
package com.torvotra.pingplacepicker.ui

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun View.onclick(callback: () -> Unit): Disposable =
    clicks()
        .throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { callback() }
