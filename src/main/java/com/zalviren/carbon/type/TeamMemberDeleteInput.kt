/*
 * Identifies one membership to remove by its team id and planner id, and always writes both as
 * integers.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TeamMemberDeleteInput(
  val teamId: Int,
  val plannerId: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("teamId", teamId)
    writer.writeInt("plannerId", plannerId)
  }
}
