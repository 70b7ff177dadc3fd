// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): VideoCaptureSource.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource

interface VideoCaptureSource : VideoSource {
    fun start()
    fun stop()
    fun addCaptureSourceObserver(observer: CaptureSourceObserver)
    fun removeCaptureSourceObserver(observer: CaptureSourceObserver)
}
