package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.provider.enums.realtime.RealtimeCommonKeys
import com.google.firebase.database.DatabaseReference

object PollingHelper {

    /**
     * Polls of a component live under the session they belong to, or else under the live stream.
     * With neither id there is no reference.
     */
    @JvmStatic
    fun getComponentPollingReference(databaseReferenceEventDependent: DatabaseReference, eventId: Long,
                                     componentId: Long, sessionId: Long?, liveStreamId: Long?): DatabaseReference? {
        val reference = databaseReferenceEventDependent.child(eventId.toString())
            .child(RealtimeCommonKeys.POLLING)
            .child(componentId.toString())
        return when {
            sessionId != null -> reference.child(RealtimeCommonKeys.SESSION).child(sessionId.toString())
            liveStreamId != null -> reference.child(RealtimeCommonKeys.LIVE_STREAM).child(liveStreamId.toString())
            else -> null
        }
    }

}
