/*
 * Callback for handing over a tile's view once it can show video.
 */
package com.zalviren.carbon.model.base

import android.view.View

interface TileOwner {
    fun onVideoViewReadyForVideo(videoView: View, tileId: Int)
}
