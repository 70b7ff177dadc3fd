/*
 * Writes the app id and the Apple team name and id into a GraphQL input object; all three are
 * required, so each is written unconditionally in declaration order.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AppVerifyAppleInput(
        val appId: Int,
        val teamName: String,
        val teamId: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("appId", appId)
        writer.writeString("teamName", teamName)
        writer.writeString("teamId", teamId)
    }
}
