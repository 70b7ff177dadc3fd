// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): SignalStrength.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

enum class SignalStrength(val value: Int) {
    None(0),
    Low(1),
    High(2);
}
