/*
 * Builds optional Firebase project settings as GraphQL input; each field defaults to absent and is
 * written only when defined, so an instance built from defaults emits no fields.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class AppFirebaseInput(
    val projectId: Input<String?> = Input.absent(),
    val apiKey: Input<String?> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (projectId.defined) {
            writer.writeString("projectId", projectId.value)
        }
        if (apiKey.defined) {
            // A defined Input with a null value is written as an explicit null.
            writer.writeString("apiKey", apiKey.value)
        }
    }
}
