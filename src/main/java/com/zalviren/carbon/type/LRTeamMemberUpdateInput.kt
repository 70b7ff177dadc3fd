/*
 * Carries event, team and team member IDs plus a role as a GraphQL input object for Apollo to
 * serialize.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LRTeamMemberUpdateInput(
  val eventId: Int,
  val teamId: Int,
  val teamMemberId: Int,
  val role: LRTeamMemberRoleEnum
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    writer.writeInt("teamId", teamId)
    writer.writeInt("teamMemberId", teamMemberId)
    // The role is written as its raw string value, not as the enum name.
    writer.writeString("role", role.rawValue)
  }
}
