/*
 * Describes a partial update of one live display feature as GraphQL input. The id and eventId
 * fields are always written. Every other field defaults to Input.absent() and is written only when
 * the caller marks it defined, so unset fields are left out of the request instead of being sent
 * as null.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LiveDisplayFeatureUpdateInput(
  val id: Int,
  val eventId: Int,
  val componentId: Input<Int> = Input.absent(),
  val name: Input<String> = Input.absent(),
  val pictureUrl: Input<String> = Input.absent(),
  val animationSpeed: Input<Double> = Input.absent(),
  val emptyScreenMessage: Input<String> = Input.absent(),
  val orderValue: Input<Int> = Input.absent(),
  val isEnabled: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    writer.writeInt("eventId", eventId)
    // For example, id = 3, eventId = 9 and name = Input.optional("Stage") write only id, eventId
    // and name, and every later check is skipped.
    if (componentId.defined) {
      writer.writeInt("componentId", componentId.value)
    }
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (pictureUrl.defined) {
      writer.writeString("pictureUrl", pictureUrl.value)
    }
    if (animationSpeed.defined) {
      writer.writeDouble("animationSpeed", animationSpeed.value)
    }
    if (emptyScreenMessage.defined) {
      writer.writeString("emptyScreenMessage", emptyScreenMessage.value)
    }
    if (orderValue.defined) {
      writer.writeInt("orderValue", orderValue.value)
    }
    if (isEnabled.defined) {
      writer.writeBoolean("isEnabled", isEnabled.value)
    }
  }
}
