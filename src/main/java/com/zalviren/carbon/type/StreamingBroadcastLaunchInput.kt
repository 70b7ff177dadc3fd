/*
 * Writes an event id, provider string, streamable type and streamable id into a GraphQL input
 * object; all are required and written in declaration order.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class StreamingBroadcastLaunchInput(
  val eventId: Int,
  val provider: String,
  val streamableType: StreamableTypeEnum,
  val streamableId: Int,
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    writer.writeString("provider", provider)
    // The enum is written as its raw string, so LIVE_STREAM is sent as "LIVE_STREAM".
    writer.writeString("streamableType", streamableType.rawValue)
    writer.writeInt("streamableId", streamableId)
    }
  }
}
