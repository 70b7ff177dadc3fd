package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Bulk polls order update input
 */
@StabilityInferred(parameters = 0)
data class PollBulkUpdateOrderInput(
  /**
   * Id of the event in which the polls are updated
   */
  val eventId: Int,
  /**
   * Polls with changed order
   */
  val orders: List<OrderValueInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeInt("eventId", eventId)
    it.writeList("orders") { listItemWriter ->
      orders.forEach {
        // Each entry is written as a nested object by its own marshaller, in list order. An empty
        // list writes an empty "orders" array.
        listItemWriter.writeObject(it.marshaller())
      }
    }
  }
}
