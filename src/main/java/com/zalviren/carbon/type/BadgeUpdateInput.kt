package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The four String fields default to Input.absent(), so a caller names only the ones it needs.
 */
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
      writer.f("id", id)
      writer.f("eventId", eventId)
      // Optional fields are only written when they were set
      if (name.b) {
        writer.a("name", name.a)
      }
      if (color.b) {
        writer.a("color", color.a)
      }
      if (visibility.b) {
        writer.a("visibility", visibility.a)
      }
      if (externalId.b) {
        writer.a("externalId", externalId.a)
      }
    }
  }
}
