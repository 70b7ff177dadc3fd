// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): MeetingSessionStatusCode.
package com.amazonaws.services.chime.sdk.meetings.session

enum class MeetingSessionStatusCode(val value: Int) {
    OK(0),
    Left(1);
}
