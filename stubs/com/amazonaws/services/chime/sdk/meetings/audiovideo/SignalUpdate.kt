// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): SignalUpdate.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

data class SignalUpdate(val attendeeInfo: AttendeeInfo, val signalStrength: SignalStrength)
