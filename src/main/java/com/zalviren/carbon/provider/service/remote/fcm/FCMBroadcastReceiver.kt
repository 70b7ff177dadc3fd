package com.zalviren.carbon.provider.service.remote.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.base.BasePresenterImpl

/**
 * Listens, while the home screen is open, to the local broadcast FMS sends for each push message
 * and passes the message's extras on the event bus.
 */
class FCMBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.debug(TAG, "onReceive() called with: intent = $intent")
        intent.extras?.let { BasePresenterImpl.getEventBusManager().post(it) }
    }

    companion object {
        private const val TAG = "FCMBroadcastReceiver"
        const val ACTION = "com.zalviren.carbon.action.FCM_MESSAGE"

        @JvmField
        val FILTER = IntentFilter(ACTION)
    }
}
