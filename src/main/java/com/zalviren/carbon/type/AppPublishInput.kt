/*
 * Packages an app-publish request: appId and teamId are always written as integers, and eventId is
 * included only when the caller supplied it.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class AppPublishInput(
    val appId: Int,
    val teamId: Int,
    val eventId: Input<Int?> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("appId", appId)
        writer.writeInt("teamId", teamId)
        if (eventId.defined) {
            // A defined eventId holding null is sent as null, not omitted.
            writer.writeInt("eventId", eventId.value)
        }
    }
}
