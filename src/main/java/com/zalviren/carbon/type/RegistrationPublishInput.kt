/*
 * Names a registration to publish by id, with an optional teamId, as a GraphQL input object.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class RegistrationPublishInput(
  val id: Int,
  val teamId: Input<Int> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeInt("id", id)
    // The teamId key is sent only when defined, so the Input.absent() default omits it, while id
    // above is always written.
    if (teamId.defined) {
      it.writeInt("teamId", teamId.value)
    }
  }
}
