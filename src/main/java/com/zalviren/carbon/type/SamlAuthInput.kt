/*
 * Carries a SAML request and its relay state as a GraphQL input object, and its marshaller writes
 * both non-null fields under those same names.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class SamlAuthInput(
    val samlRequest: String,
    val relayState: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("samlRequest", samlRequest)
    writer.writeString("relayState", relayState)
  }
}
