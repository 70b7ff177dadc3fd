/*
 * Writes a detail string, type id and component id into a GraphQL input object; all three are
 * required and always written in declaration order.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SocialAccountCreateInput(
  val detail: String,
  val typeId: Int,
  val componentId: Int,
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
    writer.writeString("detail", detail)
    writer.writeInt("typeId", typeId)
    writer.writeInt("componentId", componentId)
    }
  }
}
