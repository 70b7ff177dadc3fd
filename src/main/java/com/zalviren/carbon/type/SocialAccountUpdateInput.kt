/*
 * Writes an id, detail, type id and component id into a GraphQL input object; nothing is optional,
 * and each field is always written, with id first.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SocialAccountUpdateInput(
  val id: Int,
  val detail: String,
  val typeId: Int,
  val componentId: Int,
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    writer.writeString("detail", detail)
    writer.writeInt("typeId", typeId)
    writer.writeInt("componentId", componentId)
    }
  }
}
