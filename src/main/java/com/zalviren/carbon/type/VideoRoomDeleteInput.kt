/*
 * Holds the two required integers that identify a video room to delete within a component, and
 * writes both as fields of a GraphQL input object.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class VideoRoomDeleteInput(
  val componentId: Int,
  val id: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      writer.writeInt("componentId", this.componentId)
      writer.writeInt("id", this.id)
    }
  }
}
