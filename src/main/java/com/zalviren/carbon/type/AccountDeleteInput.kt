/*
 * Names the account to delete by its id and its attendeeId, and writes both into a GraphQL input
 * object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AccountDeleteInput(
  val attendeeId: Int,
  val id: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("attendeeId", attendeeId)
    writer.writeInt("id", id)
  }
}
