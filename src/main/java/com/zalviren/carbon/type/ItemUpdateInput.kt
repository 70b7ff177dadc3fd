/*
 * Describes the variables for an item update as a GraphQL input object and turns them into fields
 * through Apollo's InputFieldWriter. The id and componentId are plain Ints. Every other property
 * is wrapped in Input, so a field left unset can differ from one set to null. The marshaller
 * writes the two ids first. It then writes each defined optional field in declaration order,
 * sending enums as their raw strings, nested inputs through their own marshallers, and lists
 * through ListWriter callbacks.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every optional property defaults to Input.absent(), so a caller names only the fields to change,
 * and the rest are left out of the written object entirely.
 */
data class ItemUpdateInput(
  val id: Int,
  val componentId: Int,
  val name: Input<String> = Input.Companion.absent(),
  val info: Input<String> = Input.Companion.absent(),
  val pictureUrl: Input<String> = Input.Companion.absent(),
  val overview: Input<String> = Input.Companion.absent(),
  val url: Input<String> = Input.Companion.absent(),
  val outcome: Input<String> = Input.Companion.absent(),
  val webPlatform: Input<WebPlatformEnum> = Input.Companion.absent(),
  val externalId: Input<String> = Input.Companion.absent(),
  val forwardData: Input<Boolean> = Input.Companion.absent(),
  val orderValue: Input<Int> = Input.Companion.absent(),
  val contactEmail: Input<String> = Input.Companion.absent(),
  val meetingLink: Input<String> = Input.Companion.absent(),
  val contactEmailButtonTitle: Input<String> = Input.Companion.absent(),
  val meetingLinkButtonTitle: Input<String> = Input.Companion.absent(),
  val boothSize: Input<ItemBoothSizeEnum> = Input.Companion.absent(),
  val coverUrl: Input<String> = Input.Companion.absent(),
  val isChatEnabled: Input<Boolean> = Input.Companion.absent(),
  val contentType: Input<ItemContentType> = Input.Companion.absent(),
  val contentData: Input<ItemContentDataInput> = Input.Companion.absent(),
  val trackIds: Input<List<Int>> = Input.Companion.absent(),
  val sessionIds: Input<List<Int>> = Input.Companion.absent(),
  val itemIds: Input<List<Int>> = Input.Companion.absent(),
  val regionIds: Input<List<Int>> = Input.Companion.absent(),
  val attachments: Input<List<AttachmentInput>> = Input.Companion.absent(),
  val propertyGroups: Input<List<PropertyGroupInput>> = Input.Companion.absent(),
) : InputType {
  // The returned marshaller only captures this instance, and nothing is written until the writer
  // invokes it.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    // Both ids are written unconditionally, because they are non-nullable constructor parameters
    // with no defaults.
    writer.writeInt("componentId", componentId)
    // defined is true for any Input built with a value, including null. So
    // Input.fromNullable(null) writes "name": null, while the default absent() writes no "name"
    // key at all.
    if (name.defined) {
      writer.writeString("name", name.value as String?)
    }
    if (info.defined) {
      writer.writeString("info", info.value as String?)
    }
    if (pictureUrl.defined) {
      writer.writeString("pictureUrl", pictureUrl.value as String?)
    }
    if (overview.defined) {
      writer.writeString("overview", overview.value as String?)
    }
    if (url.defined) {
      writer.writeString("url", url.value as String?)
    }
    if (outcome.defined) {
      writer.writeString("outcome", outcome.value as String?)
    }
    if (webPlatform.defined) {
      // The enum is sent as its rawValue string, and the safe call turns a defined null into a
      // written null.
      writer.writeString("webPlatform", (webPlatform.value as WebPlatformEnum?)?.rawValue)
    }
    if (externalId.defined) {
      writer.writeString("externalId", externalId.value as String?)
    }
    if (forwardData.defined) {
      // Booleans and Ints use typed write methods, so a defined null is passed through as null
      // rather than a default value.
      writer.writeBoolean("forwardData", forwardData.value as Boolean?)
    }
    if (orderValue.defined) {
      writer.writeInt("orderValue", orderValue.value as Int?)
    }
    if (contactEmail.defined) {
      writer.writeString("contactEmail", contactEmail.value as String?)
    }
    if (meetingLink.defined) {
      writer.writeString("meetingLink", meetingLink.value as String?)
    }
    if (contactEmailButtonTitle.defined) {
      writer.writeString("contactEmailButtonTitle", contactEmailButtonTitle.value as String?)
    }
    if (meetingLinkButtonTitle.defined) {
      writer.writeString("meetingLinkButtonTitle", meetingLinkButtonTitle.value as String?)
    }
    if (boothSize.defined) {
      // The booth size follows the same raw-string rule as webPlatform.
      writer.writeString("boothSize", (boothSize.value as ItemBoothSizeEnum?)?.rawValue)
    }
    if (coverUrl.defined) {
      writer.writeString("coverUrl", coverUrl.value as String?)
    }
    if (isChatEnabled.defined) {
      writer.writeBoolean("isChatEnabled", isChatEnabled.value as Boolean?)
    }
    if (contentType.defined) {
      writer.writeString("contentType", (contentType.value as ItemContentType?)?.rawValue)
    }
    if (contentData.defined) {
      // A nested input delegates to its own marshaller, and a defined null passes a null
      // marshaller in place of an object.
      writer.writeObject("contentData", (contentData.value as ItemContentDataInput?)?.marshaller())
    }
    if (trackIds.defined) {
      // A null list gives no ListWriter and is written as null. An empty list gives a ListWriter
      // that writes nothing, so [1, 2] and [] stay distinct.
      writer.writeList("trackIds", (trackIds.value as List<Int>?)?.let { trackIds ->
        InputFieldWriter.ListWriter { listItemWriter ->
          trackIds.forEach {
            // Elements are written one by one in list order. For example, trackIds [5, 9] becomes
            // [5, 9].
            listItemWriter.writeInt(it)
          }
        }
      })
    }
    if (sessionIds.defined) {
      // The session id list is written under the same null-versus-empty rules as trackIds.
      writer.writeList("sessionIds", (sessionIds.value as List<Int>?)?.let { sessionIds ->
        InputFieldWriter.ListWriter { listItemWriter ->
          sessionIds.forEach {
            listItemWriter.writeInt(it)
          }
        }
      })
    }
    if (itemIds.defined) {
      // This item id list is separate from the required id field, and each entry is written as an
      // Int.
      writer.writeList("itemIds", (itemIds.value as List<Int>?)?.let { itemIds ->
        InputFieldWriter.ListWriter { listItemWriter ->
          itemIds.forEach {
            listItemWriter.writeInt(it)
          }
        }
      })
    }
    if (regionIds.defined) {
      // The region ids follow the same list handling as the other id lists.
      writer.writeList("regionIds", (regionIds.value as List<Int>?)?.let { regionIds ->
        InputFieldWriter.ListWriter { listItemWriter ->
          regionIds.forEach {
            listItemWriter.writeInt(it)
          }
        }
      })
    }
    if (attachments.defined) {
      // Each attachment is written as a nested object built by its own marshaller, not as a
      // scalar.
      writer.writeList("attachments", (attachments.value as List<AttachmentInput>?)?.let { attachments ->
        InputFieldWriter.ListWriter { listItemWriter ->
          attachments.forEach {
            listItemWriter.writeObject(it.marshaller())
          }
        }
      })
    }
    if (propertyGroups.defined) {
      // The property groups are serialized like attachments, with one nested object per list
      // element, in list order.
      writer.writeList("propertyGroups", (propertyGroups.value as List<PropertyGroupInput>?)?.let { propertyGroups ->
        InputFieldWriter.ListWriter { listItemWriter ->
          propertyGroups.forEach {
            listItemWriter.writeObject(it.marshaller())
          }
        }
      })
    }
  }
}
