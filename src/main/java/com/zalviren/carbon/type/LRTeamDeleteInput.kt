/*
 * Identifies a team and event, written as two integer fields of a GraphQL input object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LRTeamDeleteInput(
  val teamId: Int,
  val eventId: Int,
) : InputType {
  override fun marshaller() = InputFieldMarshaller { writer ->
    writer.writeInt("teamId", teamId)
    writer.writeInt("eventId", eventId)
  }
}
