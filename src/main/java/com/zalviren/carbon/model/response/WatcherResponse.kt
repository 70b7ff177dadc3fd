package com.zalviren.carbon.model.response

/**
 * Viewer count of a stream; the no-argument form (0, hidden) stands in when the watcher call fails.
 */
data class WatcherResponse(
        val viewerCount: Long = 0L,
        val isViewerCountEnabled: Boolean = false
) : BaseResponse()
