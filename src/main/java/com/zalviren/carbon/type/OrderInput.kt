/*
 * Describes one order request for GraphQL: the model's raw string is written first, then every
 * order value is written as a nested object through its own marshaller.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class OrderInput(
  val model: OrderableEnum,
  val orders: List<OrderValueInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("model", model.rawValue)
    // The list keeps the order of the orders property.
    writer.writeList("orders") { listItemWriter ->
      orders.forEach { it.marshaller().let(listItemWriter::writeObject) }
    }
  }
}
