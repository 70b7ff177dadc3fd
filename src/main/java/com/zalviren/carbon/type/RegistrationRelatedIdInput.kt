/*
 * Pairs an id with a registrationId as a GraphQL input object.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class RegistrationRelatedIdInput(
  val id: Int,
  val registrationId: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // Both fields are required Ints and are written unconditionally, id first and then
    // registrationId.
    it.writeInt("id", id)
    it.writeInt("registrationId", registrationId)
  }
}
