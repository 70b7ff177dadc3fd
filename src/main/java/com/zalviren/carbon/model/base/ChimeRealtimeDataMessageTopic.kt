/*
 * String constants naming three realtime data message topics.
 */
package com.zalviren.carbon.model.base

object ChimeRealtimeDataMessageTopic {
    const val JOIN = "JOIN"
    const val JOIN_RESPONSE = "JOIN_RESPONSE"
    const val BAN_NOTIFY = "BAN_NOTIFY"
}
