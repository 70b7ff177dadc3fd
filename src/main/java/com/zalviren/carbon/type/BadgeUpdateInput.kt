/*
 * Builds a GraphQL update input for one badge. The id and eventId fields are always written, and
 * each of the four string fields is written only when it is given.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BadgeUpdateInput(
  val id: Int,
  val eventId: Int,
  val name: Input<String> = Input.absent(),
  val color: Input<String> = Input.absent(),
  val visibility: Input<String> = Input.absent(),
  val externalId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      writer.writeInt("id", id)
      writer.writeInt("eventId", eventId)
      // Optional fields are only written when they were set
      if (name.defined) {
        // An Input created from null is still defined, so the field is sent with a null value,
        // while an absent Input leaves the key out.
        writer.writeString("name", name.value)
      }
      if (color.defined) {
        writer.writeString("color", color.value)
      }
      if (visibility.defined) {
        writer.writeString("visibility", visibility.value)
      }
      if (externalId.defined) {
        writer.writeString("externalId", externalId.value)
      }
    }
  }
}
