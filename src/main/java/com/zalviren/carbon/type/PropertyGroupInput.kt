/*
 * Serializes a property group as a GraphQL input object through Apollo's field writer. Only
 * defined Input fields are written, so absent ones are left out of the request, and nested
 * properties reuse each PropertyInput's own marshaller.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PropertyGroupInput(
        val id: Input<Int> = Input.absent(),
        val name: Input<String> = Input.absent(),
        val properties: Input<List<PropertyInput>?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (id.defined) {
            writer.writeInt("id", id.value)
        }
        if (name.defined) {
            writer.writeString("name", name.value)
        }
        if (properties.defined) {
            // A defined but null list gives let nothing to run on, so writeList receives null
            // instead of a list writer.
            writer.writeList("properties", properties.value ?.let { value ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    value.forEach() { listItem ->
                        listItemWriter.writeObject(listItem.marshaller())
                    }
                }
            })
        }
    }
}
