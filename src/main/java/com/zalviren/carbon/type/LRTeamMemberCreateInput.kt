/*
 * Wraps event and team ids with one nested member input in a GraphQL input object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LRTeamMemberCreateInput(
  val eventId: Int,
  val teamId: Int,
  val teamMember: LRTeamMemberInput,
) : InputType {
  override fun marshaller() = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    writer.writeInt("teamId", teamId)
    // Uses the member's own marshaller, the same form LRTeamCreateInput uses for each list entry.
    writer.writeObject("teamMember", teamMember.marshaller())
  }
}
