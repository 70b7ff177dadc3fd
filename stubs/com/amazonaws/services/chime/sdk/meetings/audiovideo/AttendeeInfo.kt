// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): AttendeeInfo.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

data class AttendeeInfo(val attendeeId: String, val externalUserId: String) : Comparable<AttendeeInfo> {
    override fun compareTo(other: AttendeeInfo): Int = attendeeId.compareTo(other.attendeeId)
}
