/*
 * Declares what the live-stream toolbar presenter asks of its screen: refresh the details, show a
 * toast or a snackbar error, and supply the referrer used when a click is tracked.
 */
package com.zalviren.carbon.view.home.pages.events.livestream

import androidx.annotation.StringRes
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface LiveStreamDetailToolbarView : BaseToolbarFragmentView {
    val telemetryEventReferrer: TelemetryEventReferrer?

    fun updateLiveStreamDetail(liveStream: LiveStream)

    fun showSnackbarError(@StringRes messageId: Int)

    fun showToast(@StringRes messageId: Int)
}
