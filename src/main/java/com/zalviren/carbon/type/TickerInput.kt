/*
 * Describes a ticker entry as a GraphQL input object, with a required message and order value and
 * an optional id.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TickerInput(
        val id: Input<Int> = Input.Companion.absent(),
        val message: String,
        val orderValue: Int
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            if (id.defined) writer.writeInt("id", id.value)
            writer.writeString("message", message)
            writer.writeInt("orderValue", orderValue)
        }
    }
}
