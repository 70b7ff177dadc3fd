/*
 * Carries the event id for refreshing a live display and writes it as the GraphQL input field
 * eventId.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LiveDisplayRefreshInput(
  val eventId: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
  }
}
