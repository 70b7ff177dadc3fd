package com.zalviren.carbon.view.amazon

import com.drarerex.frame.provider.widget.OnAsyncGetter

/**
 * What the stream player asks of the screen that shows it.
 */
interface AmazonPlayerView {

    fun fetchStreamInfo()

    fun isDevicePortrait(): Boolean

    fun onCaptionButtonClick(isEnabled: Boolean)

    fun onCaptionFullScreen()

    fun onPlayerContentState()

    fun onPlayerLoadMoreState()

    fun showHeadphoneWarningDialog(onAsyncGetter: OnAsyncGetter<Unit, Unit>)
}
