/*
 * Carries one registrationId as a GraphQL input object, written out by its marshaller.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class RegistrationIdInput(
  val registrationId: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // The field is a plain non-optional Int, so it is written every time.
    it.writeInt("registrationId", registrationId)
  }
}
