/*
 * Builds a GraphQL input from item and event ids plus a list of member inputs, each nested object
 * written by its own marshaller.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LRTeamCreateInput(
  val itemId: Int,
  val eventId: Int,
  val teamMembers: List<LRTeamMemberInput>,
) : InputType {
  override fun marshaller() = InputFieldMarshaller { writer ->
    writer.writeInt("itemId", itemId)
    writer.writeInt("eventId", eventId)
    writer.writeList("teamMembers") { listItemWriter ->
      this.teamMembers.forEach {
        // Member field layout comes from LRTeamMemberInput, not from here.
        listItemWriter.writeObject(it.marshaller())
      }
    }
  }
}
