/*
 * Holds three optional identity-provider strings for a GraphQL mutation; the marshaller writes
 * each one only when its Input was set, in the order entity, signinUrl, certificate.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class AppIdentityProviderInput(
    val entity: Input<String?> = Input.absent(),
    val signinUrl: Input<String?> = Input.absent(),
    val certificate: Input<String?> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (entity.defined) {
            // An Input defined with a null value is written as an explicit null, unlike an absent
            // one, which is skipped.
            writer.writeString("entity", entity.value)
        }
        if (signinUrl.defined) {
            writer.writeString("signinUrl", signinUrl.value)
        }
        if (certificate.defined) {
            writer.writeString("certificate", certificate.value)
        }
    }
}
