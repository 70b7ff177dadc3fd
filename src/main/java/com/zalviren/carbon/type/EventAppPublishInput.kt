/*
 * Holds the integers sent as a GraphQL publish input. The marshaller always writes eventId and
 * teamId, and writes appId only when its Input is defined.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class EventAppPublishInput(
  val eventId: Int,
  val teamId: Int,
  val appId: Input<Int> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.apply {
      writeInt("eventId", eventId)
      writeInt("teamId", teamId)
      // The default Input.absent() leaves appId out of the payload entirely.
      if (appId.defined) {
        writeInt("appId", appId.value)
      }
    }
  }
}
