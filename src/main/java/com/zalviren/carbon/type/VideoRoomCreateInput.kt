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
  val description: Input<String?> = Input.c.a(),
  val pictureUrl: Input<String?> = Input.c.a(),
  val moderatorIds: Input<List<Int>?> = Input.c.a(),
  val status: VideoRoomStatusEnum,
  val sessionIds: Input<List<Int>?> = Input.c.a(),
  val itemIds: Input<List<Int>?> = Input.c.a()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      writer.f("componentId", this.componentId)
      writer.a("name", this.name)
      // Each optional field is written only when its b flag is set, so an unset field is left out
      // of the input entirely.
      if (this.description.b) {
        writer.a("description", this.description.a)
      }
      if (this.pictureUrl.b) {
        writer.a("pictureUrl", this.pictureUrl.a)
      }
      if (this.moderatorIds.b) {
        // If a holds null, ?.let yields null, so null is passed rather than a writer for an empty
        // list.
        writer.c("moderatorIds", this.moderatorIds.a?.let { _l -> InputFieldWriter.ListWriter { _a -> _l.forEach { _a.a(it) } } })
      }
      // Status goes out as its rawValue string.
      writer.a("status", this.status.rawValue)
      if (this.sessionIds.b) {
        writer.c("sessionIds", this.sessionIds.a?.let { _l -> InputFieldWriter.ListWriter { _a -> _l.forEach { _a.a(it) } } })
      }
      if (this.itemIds.b) {
        writer.c("itemIds", this.itemIds.a?.let { _l -> InputFieldWriter.ListWriter { _a -> _l.forEach { _a.a(it) } } })
      }
    }
  }
}
