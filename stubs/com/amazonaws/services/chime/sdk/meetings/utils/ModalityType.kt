// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): ModalityType.
package com.amazonaws.services.chime.sdk.meetings.utils

enum class ModalityType(val value: String) {
    Content("content");
}
