package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SessionSetTracksInput(
  val componentId: Int,
  val sessionIds: List<Int>,
  val trackIds: List<Int>,
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
    writer.f("componentId", componentId)
      // g is called even when a list is empty; the loop then adds no items, and item order follows
      // the list.
      writer.g("sessionIds") { listItemWriter ->
        for (sessionIds_item in sessionIds) {
          listItemWriter.a(sessionIds_item)
        }
      }
      writer.g("trackIds") { listItemWriter ->
        for (trackIds_item in trackIds) {
          listItemWriter.a(trackIds_item)
        }
      }
    }
  }
}
