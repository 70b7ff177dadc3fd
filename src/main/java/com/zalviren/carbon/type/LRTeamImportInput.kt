/*
 * Pairs an event id with an untyped file value as a GraphQL input object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LRTeamImportInput(
  val eventId: Int,
  val file: Any,
) : InputType {
  override fun marshaller() = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    // Written as a custom scalar tagged CustomType.UPLOAD, not as a plain field.
    writer.writeCustom("file", CustomType.UPLOAD, file)
  }
}
