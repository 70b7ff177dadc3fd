/*
 * Wraps an event ID and a team ID as a GraphQL input object; the marshaller writes eventId first,
 * then teamId, both as Int.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LeadRetrievalProductChangeTeamInput(
  val eventId: Int,
  val teamId: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    writer.writeInt("teamId", teamId)
  }
}
