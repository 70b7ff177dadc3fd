/*
 * Marshals attachment data into a GraphQL input object, mixing required strings that are always
 * written with an optional id and info that are written only when defined.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AttachmentInput(
        val id: Input<Int> = Input.absent(),
        val name: String,
        val url: String,
        val info: Input<String> = Input.absent(),
        val pictureUrl: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (id.defined) {
            writer.writeInt("id", id.value)
        }
        // name, url and pictureUrl are non-null Kotlin strings, so callers must supply all three,
        // while id and info default to absent.
        writer.writeString("name", name)
        writer.writeString("url", url)
        if (info.defined) {
            writer.writeString("info", info.value)
        }
        writer.writeString("pictureUrl", pictureUrl)
    }
}
