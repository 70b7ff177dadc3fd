/*
 * Marshals an Apple team description, every field optional, into a GraphQL input object; fields
 * left at their absent default are skipped by the writer.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AppleTeamInput(
        val teamId: Input<String> = Input.absent(),
        val itunesId: Input<Int> = Input.absent(),
        val teamName: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (teamId.defined) {
            writer.writeString("teamId", teamId.value)
        }
        if (itunesId.defined) {
            // itunesId is numeric, so it goes through writeInt, unlike the string identifiers.
            writer.writeInt("itunesId", itunesId.value)
        }
        if (teamName.defined) {
            writer.writeString("teamName", teamName.value)
        }
    }
}
