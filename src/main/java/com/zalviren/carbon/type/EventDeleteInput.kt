/*
 * Names the event to delete; its marshaller writes the single required id as an integer field.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@kotlin.Suppress("unused")
data class EventDeleteInput(
        val id: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
  }
}
