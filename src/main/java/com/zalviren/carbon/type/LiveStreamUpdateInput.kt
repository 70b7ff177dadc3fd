/*
 * Builds the GraphQL input for a live stream update: id and componentId are always written, and
 * the optional fields are written only when set.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LiveStreamUpdateInput(
    val id: Int,
    val componentId: Int,
    val isChatEnabled: Input<Boolean> = Input.absent(),
    val `data`: Input<LiveStreamDataUpdateInput> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    writer.writeInt("componentId", componentId)
    // An absent Input leaves the key out entirely, while a defined one holding null still writes
    // the key with a null value.
    if (isChatEnabled.defined) {
      writer.writeBoolean("isChatEnabled", isChatEnabled.value)
    }
    if (`data`.defined) {
      writer.writeObject("data", `data`.value?.marshaller())
    }
  }
}
