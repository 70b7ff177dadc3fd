/*
 * Holds the arguments for creating a session and serializes them into a GraphQL input object
 * through Apollo's marshaller. The four required fields are always written. Each optional field is
 * wrapped in Input so that "not provided" can be told apart from "provided". Nested stream data,
 * attachments and property groups are written by their own marshallers.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every optional property defaults to Input.absent(), so callers list only what they send; passing
 * just capacity = Input.fromNullable(50) emits capacity beside the four required fields and
 * nothing else.
 */
@StabilityInferred(parameters = 0)
data class SessionCreateInput(
  val componentId: Int,
  val name: String,
  val startTime: Int,
  val endTime: Int,
  val overview: Input<String> = Input.absent(),
  val orderValue: Input<Int> = Input.absent(),
  val denialMessage: Input<String> = Input.absent(),
  val checkinStatus: Input<String> = Input.absent(),
  val capacity: Input<Int> = Input.absent(),
  val externalId: Input<String> = Input.absent(),
  val regionId: Input<Int> = Input.absent(),
  val isStreamEnabled: Input<Boolean> = Input.absent(),
  val isChatEnabled: Input<Boolean> = Input.absent(),
  val streamData: Input<SessionStreamDataInput> = Input.absent(),
  val itemIds: Input<List<Int>?> = Input.absent(),
  val trackIds: Input<List<Int>?> = Input.absent(),
  val attendeeIds: Input<List<Int>?> = Input.absent(),
  val attachments: Input<List<AttachmentInput>?> = Input.absent(),
  val propertyGroups: Input<List<PropertyGroupInput>?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      writer.writeInt("componentId", componentId)
      writer.writeString("name", name)
      writer.writeInt("startTime", startTime)
      writer.writeInt("endTime", endTime)
      // An absent field is skipped entirely, but a defined one is written even when its value is
      // null, so a defined null reaches the writer instead of being dropped.
      if (overview.defined) {
        writer.writeString("overview", overview.value)
      }
      if (orderValue.defined) {
        writer.writeInt("orderValue", orderValue.value)
      }
      if (denialMessage.defined) {
        writer.writeString("denialMessage", denialMessage.value)
      }
      if (checkinStatus.defined) {
        writer.writeString("checkinStatus", checkinStatus.value)
      }
      if (capacity.defined) {
        writer.writeInt("capacity", capacity.value)
      }
      if (externalId.defined) {
        writer.writeString("externalId", externalId.value)
      }
      if (regionId.defined) {
        writer.writeInt("regionId", regionId.value)
      }
      if (isStreamEnabled.defined) {
        writer.writeBoolean("isStreamEnabled", isStreamEnabled.value)
      }
      if (isChatEnabled.defined) {
        writer.writeBoolean("isChatEnabled", isChatEnabled.value)
      }
      if (streamData.defined) {
        // The safe call hands writeObject a null when streamData was defined as null, rather than
        // calling a marshaller on nothing.
        writer.writeObject("streamData", streamData.value?.marshaller())
      }
      if (itemIds.defined) {
        // For a defined null list, let is skipped and writeList receives null; otherwise each ID
        // is written as an Int in list order, and an empty list is sent as empty rather than
        // omitted.
        writer.writeList("itemIds", itemIds.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
              listItemWriter.writeInt(item)
            }
          }
        })
      }
      if (trackIds.defined) {
        writer.writeList("trackIds", trackIds.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
              listItemWriter.writeInt(item)
            }
          }
        })
      }
      if (attendeeIds.defined) {
        writer.writeList("attendeeIds", attendeeIds.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
              listItemWriter.writeInt(item)
            }
          }
        })
      }
      if (attachments.defined) {
        writer.writeList("attachments", attachments.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
              // Item types are non-null, so each attachment is written through its own marshaller
              // without a per-item null check.
              listItemWriter.writeObject(item.marshaller())
            }
          }
        })
      }
      if (propertyGroups.defined) {
        writer.writeList("propertyGroups", propertyGroups.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
              listItemWriter.writeObject(item.marshaller())
            }
          }
        })
      }
    }
  }
}
