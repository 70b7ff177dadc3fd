/*
 * Writes the two required integer ids for deleting an app; both are always sent, and there are no
 * optional fields.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class AppDeleteInput(
    val id: Int,
    val eventId: Int,
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("id", id)
        writer.writeInt("eventId", eventId)
    }
}
