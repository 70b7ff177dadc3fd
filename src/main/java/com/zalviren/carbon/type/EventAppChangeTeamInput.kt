/*
 * Carries two required integers as a GraphQL input object, and its marshaller always writes both,
 * so neither can be left out of the serialized variables.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class EventAppChangeTeamInput(
  val id: Int,
  val teamId: Int,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.apply {
      writeInt("id", id)
      writeInt("teamId", teamId)
    }
  }
}
