/*
 * Wraps a team ID and an event ID as a GraphQL input object whose marshaller writes both as Int
 * fields.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LRTeamResendInvitationInput(
  val teamId: Int,
  val eventId: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("teamId", teamId)
    writer.writeInt("eventId", eventId)
  }
}
