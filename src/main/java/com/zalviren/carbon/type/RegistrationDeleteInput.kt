/*
 * Wraps the integer id of a registration to delete as a GraphQL input object.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class RegistrationDeleteInput(
  val id: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // The id is a required Int, so it is written with no defined check.
    it.writeInt("id", id)
  }
}
