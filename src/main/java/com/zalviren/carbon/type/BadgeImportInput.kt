/*
 * Sends an event id and a file as a GraphQL input object, passing the file to the writer as the
 * UPLOAD custom type.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BadgeImportInput(
  val eventId: Int,
  val file: Any
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      writer.writeInt("eventId", eventId)
      writer.writeCustom("file", CustomType.UPLOAD, file)
    }
  }
}
