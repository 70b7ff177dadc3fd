// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): CaptureSourceObserver.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

interface CaptureSourceObserver {
    fun onCaptureStarted()
    fun onCaptureStopped()
    fun onCaptureFailed(error: CaptureSourceError)
}
