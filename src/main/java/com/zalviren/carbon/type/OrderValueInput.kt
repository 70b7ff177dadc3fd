/*
 * A GraphQL input pairing an id with its order value.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class OrderValueInput(
  val id: Int,
  val orderValue: Int
) : InputType {
  /**
   * Both fields are required, so both are always written, unlike the optional inputs.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    writer.writeInt("orderValue", orderValue)
  }
}
