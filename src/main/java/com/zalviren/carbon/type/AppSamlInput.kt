/*
 * Carries optional SAML sign-in settings as GraphQL input; the marshaller writes the two strings
 * and the integer provider id only for fields whose Input is defined, leaving the rest out of the
 * request.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class AppSamlInput(
    val apiKey: Input<String?> = Input.absent(),
    val authDomain: Input<String?> = Input.absent(),
    val providerId: Input<Int?> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (apiKey.defined) {
            writer.writeString("apiKey", apiKey.value)
        }
        if (authDomain.defined) {
            writer.writeString("authDomain", authDomain.value)
        }
        if (providerId.defined) {
            // providerId is the only numeric field here, so it goes through writeInt.
            writer.writeInt("providerId", providerId.value)
        }
    }
}
