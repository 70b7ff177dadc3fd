/*
 * Holds a new team member's first and last name, email and role as a GraphQL input object for
 * Apollo to serialize.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LRTeamMemberInput(
  val firstName: String,
  val lastName: String,
  val email: String,
  val role: LRTeamMemberRoleEnum
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("firstName", firstName)
    writer.writeString("lastName", lastName)
    writer.writeString("email", email)
    // The role is sent as its raw string, so UNKNOWN__ would be sent as that literal.
    writer.writeString("role", role.rawValue)
  }
}
