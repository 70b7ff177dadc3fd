/*
 * Serializes an event id and a list of ids into a GraphQL input object, and both fields are always
 * written.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BadgeDeleteInput(
  val eventId: Int,
  val ids: List<Int>
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      writer.writeInt("eventId", eventId)
      // The ids are written in list order.
      writer.writeList("ids") { listItemWriter ->
        ids.forEach { listItemWriter.writeInt(it) }
      }
    }
  }
}
