// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): MeetingSessionStatus.
package com.amazonaws.services.chime.sdk.meetings.session

data class MeetingSessionStatus(val statusCode: MeetingSessionStatusCode?)
