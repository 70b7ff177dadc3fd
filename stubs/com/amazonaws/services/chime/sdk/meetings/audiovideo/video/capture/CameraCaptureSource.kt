// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): CameraCaptureSource.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice

interface CameraCaptureSource : VideoCaptureSource {
    var device: MediaDevice?
    fun switchCamera()
}
