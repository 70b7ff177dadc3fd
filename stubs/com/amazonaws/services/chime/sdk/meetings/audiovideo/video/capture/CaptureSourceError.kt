// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): CaptureSourceError.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

enum class CaptureSourceError(val value: Int) {
    Unknown(0),
    SystemFailure(1),
    ConfigurationFailure(2);
}
