/*
 * Packs team, event and member IDs into an Apollo GraphQL input object that writes them as Int
 * fields.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LRTeamMemberIdInput(
  val teamId: Int,
  val eventId: Int,
  val memberId: Int
) : InputType {
  /**
   * All three fields are always written, since none is optional.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("teamId", teamId)
    writer.writeInt("eventId", eventId)
    writer.writeInt("memberId", memberId)
  }
}
