/*
 * Writes a team id, planner id and role, all required, as fields of a GraphQL input object when
 * Apollo marshals it.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TeamMemberUpdateInput(
        val teamId: Int,
        val plannerId: Int,
        val role: RoleEnum
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            writer.writeInt("teamId", teamId)
            writer.writeInt("plannerId", plannerId)
            // The role goes out as its raw string value.
            writer.writeString("role", role.rawValue)
        }
    }
}
