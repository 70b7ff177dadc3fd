/*
 * Holds the arguments for creating a video room and writes them as a GraphQL input object.
 * componentId, name and status are always written, while the five Input-wrapped fields default to
 * absent and are written only when defined.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class VideoRoomCreateInput(
  val componentId: Int,
  val name: String,
  val description: Input<String?> = Input.Companion.absent(),
  val pictureUrl: Input<String?> = Input.Companion.absent(),
  val moderatorIds: Input<List<Int>?> = Input.Companion.absent(),
  val status: VideoRoomStatusEnum,
  val sessionIds: Input<List<Int>?> = Input.Companion.absent(),
  val itemIds: Input<List<Int>?> = Input.Companion.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      writer.writeInt("componentId", this.componentId)
      writer.writeString("name", this.name)
      // Checking defined keeps an absent field out of the payload, while a defined null is still
      // written as null.
      if (this.description.defined) {
        writer.writeString("description", this.description.value)
      }
      if (this.pictureUrl.defined) {
        writer.writeString("pictureUrl", this.pictureUrl.value)
      }
      if (this.moderatorIds.defined) {
        // A defined null list passes null instead of a ListWriter; otherwise each id is written as
        // an int in order.
        writer.writeList("moderatorIds", this.moderatorIds.value?.let { _l -> InputFieldWriter.ListWriter { _a -> _l.forEach { _a.writeInt(it) } } })
      }
      // Status goes out as the enum's rawValue, so ENABLED becomes the string "ENABLED".
      writer.writeString("status", this.status.rawValue)
      if (this.sessionIds.defined) {
        writer.writeList("sessionIds", this.sessionIds.value?.let { _l -> InputFieldWriter.ListWriter { _a -> _l.forEach { _a.writeInt(it) } } })
      }
      if (this.itemIds.defined) {
        writer.writeList("itemIds", this.itemIds.value?.let { _l -> InputFieldWriter.ListWriter { _a -> _l.forEach { _a.writeInt(it) } } })
      }
    }
  }
}
