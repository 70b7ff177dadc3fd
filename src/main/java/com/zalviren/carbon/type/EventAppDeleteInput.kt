/*
 * Wraps a single required integer id as a GraphQL input object, and the marshaller writes only
 * that field, under the key "id".
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class EventAppDeleteInput(
  val id: Int,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.apply {
      writeInt("id", id)
    }
  }
}
