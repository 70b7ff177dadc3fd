/*
 * Holds the values needed to create an account and writes all three of them, attendeeId, typeId
 * and detail, into a GraphQL input object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AccountCreateInput(
  val attendeeId: Int,
  val typeId: Int,
  val detail: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("attendeeId", attendeeId)
    writer.writeInt("typeId", typeId)
    writer.writeString("detail", detail)
  }
}
