package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Only id and componentId are required. A new field needs both a parameter here and a guarded
 * write in marshaller(), or it is never sent.
 */
data class ItemUpdateInput(
  val id: Int,
  val componentId: Int,
  val name: Input<String> = Input.c.a(),
  val info: Input<String> = Input.c.a(),
  val pictureUrl: Input<String> = Input.c.a(),
  val overview: Input<String> = Input.c.a(),
  val url: Input<String> = Input.c.a(),
  val outcome: Input<String> = Input.c.a(),
  val webPlatform: Input<WebPlatformEnum> = Input.c.a(),
  val externalId: Input<String> = Input.c.a(),
  val forwardData: Input<Boolean> = Input.c.a(),
  val orderValue: Input<Int> = Input.c.a(),
  val contactEmail: Input<String> = Input.c.a(),
  val meetingLink: Input<String> = Input.c.a(),
  val contactEmailButtonTitle: Input<String> = Input.c.a(),
  val meetingLinkButtonTitle: Input<String> = Input.c.a(),
  val boothSize: Input<ItemBoothSizeEnum> = Input.c.a(),
  val coverUrl: Input<String> = Input.c.a(),
  val isChatEnabled: Input<Boolean> = Input.c.a(),
  val contentType: Input<ItemContentType> = Input.c.a(),
  val contentData: Input<ItemContentDataInput> = Input.c.a(),
  val trackIds: Input<List<Int>> = Input.c.a(),
  val sessionIds: Input<List<Int>> = Input.c.a(),
  val itemIds: Input<List<Int>> = Input.c.a(),
  val regionIds: Input<List<Int>> = Input.c.a(),
  val attachments: Input<List<AttachmentInput>> = Input.c.a(),
  val propertyGroups: Input<List<PropertyGroupInput>> = Input.c.a(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.f("id", id)
    writer.f("componentId", componentId)
    // Each optional field is written only when its `b` is true. Otherwise no key is written at
    // all. When `b` is true but `a` is null, the key is still written, with a null value.
    if (name.b) {
      writer.a("name", name.a as String?)
    }
    if (info.b) {
      writer.a("info", info.a as String?)
    }
    if (pictureUrl.b) {
      writer.a("pictureUrl", pictureUrl.a as String?)
    }
    if (overview.b) {
      writer.a("overview", overview.a as String?)
    }
    if (url.b) {
      writer.a("url", url.a as String?)
    }
    if (outcome.b) {
      writer.a("outcome", outcome.a as String?)
    }
    if (webPlatform.b) {
      // Enums go out as their rawValue. A null enum stays null instead of being converted.
      writer.a("webPlatform", (webPlatform.a as WebPlatformEnum?)?.rawValue)
    }
    if (externalId.b) {
      writer.a("externalId", externalId.a as String?)
    }
    if (forwardData.b) {
      writer.e("forwardData", forwardData.a as Boolean?)
    }
    if (orderValue.b) {
      writer.f("orderValue", orderValue.a as Int?)
    }
    if (contactEmail.b) {
      writer.a("contactEmail", contactEmail.a as String?)
    }
    if (meetingLink.b) {
      writer.a("meetingLink", meetingLink.a as String?)
    }
    if (contactEmailButtonTitle.b) {
      writer.a("contactEmailButtonTitle", contactEmailButtonTitle.a as String?)
    }
    if (meetingLinkButtonTitle.b) {
      writer.a("meetingLinkButtonTitle", meetingLinkButtonTitle.a as String?)
    }
    if (boothSize.b) {
      writer.a("boothSize", (boothSize.a as ItemBoothSizeEnum?)?.rawValue)
    }
    if (coverUrl.b) {
      writer.a("coverUrl", coverUrl.a as String?)
    }
    if (isChatEnabled.b) {
      writer.e("isChatEnabled", isChatEnabled.a as Boolean?)
    }
    if (contentType.b) {
      writer.a("contentType", (contentType.a as ItemContentType?)?.rawValue)
    }
    if (contentData.b) {
      // Nested inputs write their own fields through their own marshaller. Null is passed through
      // unchanged.
      writer.h("contentData", (contentData.a as ItemContentDataInput?)?.marshaller())
    }
    if (trackIds.b) {
      // A null list is passed on as null, not as an empty ListWriter, so null and an empty list
      // stay distinct.
      writer.c("trackIds", (trackIds.a as List<Int>?)?.let { trackIds ->
        InputFieldWriter.ListWriter { listItemWriter ->
          trackIds.forEach {
            listItemWriter.a(it)
          }
        }
      })
    }
    if (sessionIds.b) {
      writer.c("sessionIds", (sessionIds.a as List<Int>?)?.let { sessionIds ->
        InputFieldWriter.ListWriter { listItemWriter ->
          sessionIds.forEach {
            listItemWriter.a(it)
          }
        }
      })
    }
    if (itemIds.b) {
      writer.c("itemIds", (itemIds.a as List<Int>?)?.let { itemIds ->
        InputFieldWriter.ListWriter { listItemWriter ->
          itemIds.forEach {
            listItemWriter.a(it)
          }
        }
      })
    }
    if (regionIds.b) {
      writer.c("regionIds", (regionIds.a as List<Int>?)?.let { regionIds ->
        InputFieldWriter.ListWriter { listItemWriter ->
          regionIds.forEach {
            listItemWriter.a(it)
          }
        }
      })
    }
    if (attachments.b) {
      writer.c("attachments", (attachments.a as List<AttachmentInput>?)?.let { attachments ->
        InputFieldWriter.ListWriter { listItemWriter ->
          attachments.forEach {
            // Each attachment is written as a nested object through its own marshaller, in list
            // order.
            listItemWriter.e(it.marshaller())
          }
        }
      })
    }
    if (propertyGroups.b) {
      writer.c("propertyGroups", (propertyGroups.a as List<PropertyGroupInput>?)?.let { propertyGroups ->
        InputFieldWriter.ListWriter { listItemWriter ->
          propertyGroups.forEach {
            listItemWriter.e(it.marshaller())
          }
        }
      })
    }
  }
}
