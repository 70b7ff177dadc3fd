/*
 * Describes the input object sent to the GraphQL server when creating an item, and turns it into
 * GraphQL input fields through Apollo's marshaller mechanism. The caller builds an ItemCreateInput
 * and Apollo calls marshaller() and then marshal() with a writer. Only componentId and pictureUrl
 * are required. Every other field is wrapped in Input, so the marshaller can tell an omitted field
 * from one that was deliberately sent as null. Nested inputs such as contentData, attachments and
 * propertyGroups are written by calling their own marshallers inside this one.
 */
package com.zalviren.carbon.type

/**
 * Every Input field defaults to Input.absent(), so a caller only names the fields it wants sent.
 * Because this is a data class, copy() is the way to change a single field while keeping all the
 * others. For example, ItemCreateInput(componentId = 5, pictureUrl = "p") marshals to just those
 * two keys.
 */
public data class ItemCreateInput(
    public val componentId: kotlin.Int,
    public val name: com.apollographql.apollo.api.Input<kotlin.String?> = com.apollographql.apollo.api.Input.absent(),
    public val info: com.apollographql.apollo.api.Input<kotlin.String?> = com.apollographql.apollo.api.Input.absent(),
    public val pictureUrl: kotlin.String,
    public val overview: com.apollographql.apollo.api.Input<kotlin.String?> = com.apollographql.apollo.api.Input.absent(),
    public val url: com.apollographql.apollo.api.Input<kotlin.String?> = com.apollographql.apollo.api.Input.absent(),
    public val outcome: com.apollographql.apollo.api.Input<kotlin.String?> = com.apollographql.apollo.api.Input.absent(),
    public val webPlatform: com.apollographql.apollo.api.Input<com.zalviren.carbon.type.WebPlatformEnum?> = com.apollographql.apollo.api.Input.absent(),
    public val externalId: com.apollographql.apollo.api.Input<kotlin.String?> = com.apollographql.apollo.api.Input.absent(),
    public val forwardData: com.apollographql.apollo.api.Input<kotlin.Boolean?> = com.apollographql.apollo.api.Input.absent(),
    public val orderValue: com.apollographql.apollo.api.Input<kotlin.Int?> = com.apollographql.apollo.api.Input.absent(),
    public val contactEmail: com.apollographql.apollo.api.Input<kotlin.String?> = com.apollographql.apollo.api.Input.absent(),
    public val meetingLink: com.apollographql.apollo.api.Input<kotlin.String?> = com.apollographql.apollo.api.Input.absent(),
    public val contactEmailButtonTitle: com.apollographql.apollo.api.Input<kotlin.String?> = com.apollographql.apollo.api.Input.absent(),
    public val meetingLinkButtonTitle: com.apollographql.apollo.api.Input<kotlin.String?> = com.apollographql.apollo.api.Input.absent(),
    public val boothSize: com.apollographql.apollo.api.Input<com.zalviren.carbon.type.ItemBoothSizeEnum?> = com.apollographql.apollo.api.Input.absent(),
    public val coverUrl: com.apollographql.apollo.api.Input<kotlin.String?> = com.apollographql.apollo.api.Input.absent(),
    public val isChatEnabled: com.apollographql.apollo.api.Input<kotlin.Boolean?> = com.apollographql.apollo.api.Input.absent(),
    public val contentType: com.apollographql.apollo.api.Input<com.zalviren.carbon.type.ItemContentType?> = com.apollographql.apollo.api.Input.absent(),
    public val contentData: com.apollographql.apollo.api.Input<com.zalviren.carbon.type.ItemContentDataInput?> = com.apollographql.apollo.api.Input.absent(),
    public val trackIds: com.apollographql.apollo.api.Input<kotlin.collections.List<kotlin.Int>?> = com.apollographql.apollo.api.Input.absent(),
    public val sessionIds: com.apollographql.apollo.api.Input<kotlin.collections.List<kotlin.Int>?> = com.apollographql.apollo.api.Input.absent(),
    public val itemIds: com.apollographql.apollo.api.Input<kotlin.collections.List<kotlin.Int>?> = com.apollographql.apollo.api.Input.absent(),
    public val regionIds: com.apollographql.apollo.api.Input<kotlin.collections.List<kotlin.Int>?> = com.apollographql.apollo.api.Input.absent(),
    public val attachments: com.apollographql.apollo.api.Input<kotlin.collections.List<com.zalviren.carbon.type.AttachmentInput>?> = com.apollographql.apollo.api.Input.absent(),
    public val propertyGroups: com.apollographql.apollo.api.Input<kotlin.collections.List<com.zalviren.carbon.type.PropertyGroupInput>?> = com.apollographql.apollo.api.Input.absent()
) : com.apollographql.apollo.api.InputType {
  // Each call returns a new anonymous marshaller that closes over this instance's val properties.
  // Nothing is written until marshal() runs.
  public override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller =
      object : com.apollographql.apollo.api.internal.InputFieldMarshaller {
    // Fields are written in declaration order. Each Input field goes through the same two-way
    // check: if `defined` is false the key is skipped entirely, and if it is true the value is
    // written even when it is null. For example, name set as defined with a null value writes
    // "name": null, while the absent default writes no "name" key at all.
    public override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter): Unit {
      // Plain non-null Int, so it is written on every call with no `defined` check.
      writer.writeInt("componentId", componentId)
      if (name.defined) {
        writer.writeString("name", name.value)
      }
      if (info.defined) {
        writer.writeString("info", info.value)
      }
      // Like componentId, this is a required non-null String and is always written.
      writer.writeString("pictureUrl", pictureUrl)
      if (overview.defined) {
        writer.writeString("overview", overview.value)
      }
      if (url.defined) {
        writer.writeString("url", url.value)
      }
      if (outcome.defined) {
        writer.writeString("outcome", outcome.value)
      }
      if (webPlatform.defined) {
        // Enums are sent as their rawValue string. The safe call makes a defined but null enum
        // produce a null string instead of throwing.
        writer.writeString("webPlatform", webPlatform.value?.rawValue)
      }
      if (externalId.defined) {
        writer.writeString("externalId", externalId.value)
      }
      if (forwardData.defined) {
        writer.writeBoolean("forwardData", forwardData.value)
      }
      if (orderValue.defined) {
        writer.writeInt("orderValue", orderValue.value)
      }
      if (contactEmail.defined) {
        writer.writeString("contactEmail", contactEmail.value)
      }
      if (meetingLink.defined) {
        writer.writeString("meetingLink", meetingLink.value)
      }
      if (contactEmailButtonTitle.defined) {
        writer.writeString("contactEmailButtonTitle", contactEmailButtonTitle.value)
      }
      if (meetingLinkButtonTitle.defined) {
        writer.writeString("meetingLinkButtonTitle", meetingLinkButtonTitle.value)
      }
      if (boothSize.defined) {
        writer.writeString("boothSize", boothSize.value?.rawValue)
      }
      if (coverUrl.defined) {
        writer.writeString("coverUrl", coverUrl.value)
      }
      if (isChatEnabled.defined) {
        writer.writeBoolean("isChatEnabled", isChatEnabled.value)
      }
      if (contentType.defined) {
        writer.writeString("contentType", contentType.value?.rawValue)
      }
      if (contentData.defined) {
        // The nested input writes its own fields through its marshaller. A defined null value
        // passes a null marshaller, which writes contentData as null.
        writer.writeObject("contentData", contentData.value?.marshaller())
      }
      if (trackIds.defined) {
        // When the list is null, `let` is skipped and writeList gets a null ListWriter, so the key
        // is written as null. An empty list writes an empty array. The same pattern is used for
        // sessionIds, itemIds and regionIds.
        writer.writeList("trackIds", trackIds.value?.let{ _item0 ->
          com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { listItemWriter ->
            _item0.forEach { 
              // The lambda runs only when the writer invokes the ListWriter, so elements are read
              // at serialization time, one Int per entry in list order.
              listItemWriter.writeInt(it)
            }
          }
          })
      }
      if (sessionIds.defined) {
        writer.writeList("sessionIds", sessionIds.value?.let{ _item0 ->
          com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { listItemWriter ->
            _item0.forEach { 
              listItemWriter.writeInt(it)
            }
          }
          })
      }
      if (itemIds.defined) {
        writer.writeList("itemIds", itemIds.value?.let{ _item0 ->
          com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { listItemWriter ->
            _item0.forEach { 
              listItemWriter.writeInt(it)
            }
          }
          })
      }
      if (regionIds.defined) {
        writer.writeList("regionIds", regionIds.value?.let{ _item0 ->
          com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { listItemWriter ->
            _item0.forEach { 
              listItemWriter.writeInt(it)
            }
          }
          })
      }
      if (attachments.defined) {
        writer.writeList("attachments", attachments.value?.let{ _item0 ->
          com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { listItemWriter ->
            _item0.forEach { 
              // Each attachment is serialized as a nested object by its own marshaller. The list
              // holds non-null elements, so `it` is never null here.
              listItemWriter.writeObject(it.marshaller())
            }
          }
          })
      }
      if (propertyGroups.defined) {
        writer.writeList("propertyGroups", propertyGroups.value?.let{ _item0 ->
          com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { listItemWriter ->
            _item0.forEach { 
              // Works the same way as attachments: each PropertyGroupInput becomes one object
              // entry in the propertyGroups array.
              listItemWriter.writeObject(it.marshaller())
            }
          }
          })
      }
    }
  }
}
