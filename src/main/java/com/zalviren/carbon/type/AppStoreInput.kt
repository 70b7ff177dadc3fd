/*
 * Builds the GraphQL input object for app store text; the Apollo writer receives each of name,
 * subtitle and description only when it is set.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AppStoreInput(
        val name: Input<String> = Input.absent(),
        val subtitle: Input<String> = Input.absent(),
        val description: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (name.defined) {
            writer.writeString("name", name.value)
        }
        if (subtitle.defined) {
            writer.writeString("subtitle", subtitle.value)
        }
        if (description.defined) {
            writer.writeString("description", description.value)
        }
    }
}
