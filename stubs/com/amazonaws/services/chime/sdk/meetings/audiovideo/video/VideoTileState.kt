// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): VideoTileState.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

import com.amazonaws.services.chime.sdk.meetings.utils.DefaultModality
import com.amazonaws.services.chime.sdk.meetings.utils.ModalityType

data class VideoTileState(
    val tileId: Int,
    val attendeeId: String,
    var videoStreamContentWidth: Int,
    var videoStreamContentHeight: Int,
    val isLocalTile: Boolean
) {
    val isContent: Boolean = DefaultModality(attendeeId).hasModality(ModalityType.Content)
}
