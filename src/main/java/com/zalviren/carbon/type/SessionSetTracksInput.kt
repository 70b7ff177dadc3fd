/*
 * Carries a component id and two id lists and writes them as a GraphQL input object through
 * Apollo's field marshaller, with componentId first and then each list item by item.
 */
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
    writer.writeInt("componentId", componentId)
      // writeList is called even when a list is empty, with no items added; items keep their list
      // order.
      writer.writeList("sessionIds") { listItemWriter ->
        for (sessionIds_item in sessionIds) {
          listItemWriter.writeInt(sessionIds_item)
        }
      }
      writer.writeList("trackIds") { listItemWriter ->
        for (trackIds_item in trackIds) {
          listItemWriter.writeInt(trackIds_item)
        }
      }
    }
  }
}
