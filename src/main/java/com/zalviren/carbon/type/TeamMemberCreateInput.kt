/*
 * Describes adding a member to a team. teamId and email are always written, while role and message
 * are written only when supplied.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TeamMemberCreateInput(
  val teamId: Int,
  val role: Input<RoleEnum> = Input.absent(),
  val email: String,
  val message: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("teamId", teamId)
    if (role.defined) {
      // The role is written as its enum rawValue. A role defined as null passes null to the
      // writer.
      writer.writeString("role", role.value?.rawValue)
    }
    writer.writeString("email", email)
    if (message.defined) {
      writer.writeString("message", message.value)
    }
  }
}
