/*
 * Holds event and team IDs as a GraphQL input object; its marshaller writes both as non-null Int
 * fields.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LiveDisplayChangeTeamInput(
  val eventId: Int,
  val teamId: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    writer.writeInt("teamId", teamId)
  }
}
