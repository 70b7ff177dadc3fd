/*
 * Bundles a stream item, its interaction item and a list of sse token strings; either item may be
 * null.
 */
package com.zalviren.carbon.model.amazon

import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem

data class StreamHolder(
    val attendeeInteractionItem: AttendeeInteractionItem?,
    val streamItem: StreamItem?,
    val sseTokenArrayList: ArrayList<String>
)
