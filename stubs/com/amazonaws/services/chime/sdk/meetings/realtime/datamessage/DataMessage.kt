// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): DataMessage.
package com.amazonaws.services.chime.sdk.meetings.realtime.datamessage

data class DataMessage(
    val timestampMs: Long,
    val topic: String,
    val data: ByteArray,
    val senderAttendeeId: String
) {
    fun text(): String = String(data, Charsets.UTF_8)

    override fun equals(other: Any?): Boolean = other is DataMessage && timestampMs == other.timestampMs &&
            topic == other.topic && data.contentEquals(other.data) && senderAttendeeId == other.senderAttendeeId

    override fun hashCode(): Int = 31 * (31 * timestampMs.hashCode() + topic.hashCode()) + data.contentHashCode()
}
