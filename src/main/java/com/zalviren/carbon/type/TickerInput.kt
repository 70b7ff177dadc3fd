package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TickerInput(
        val id: Input<Int> = Input.c.a(),
        val message: String,
        val orderValue: Int
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            if (id.b) writer.f("id", id.a)
            writer.a("message", message)
            writer.f("orderValue", orderValue)
        }
    }
}
