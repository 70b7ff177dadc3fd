/*
 * Builds a GraphQL input object for a banner. The name and pictureUrl fields are always written,
 * while id and the platform, targeting and ordering fields are written only when set. Enum fields
 * are sent as their raw string values.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BannerInput(
  val id: Input<Int> = Input.absent(),
  val name: String,
  val pictureUrl: String,
  val webPlatform: Input<WebPlatformEnum> = Input.absent(),
  val forwardData: Input<Boolean> = Input.absent(),
  val targetType: Input<BannerTargetTypeEnum> = Input.absent(),
  val targetId: Input<Int> = Input.absent(),
  val targetUrl: Input<String> = Input.absent(),
  val orderValue: Input<Int> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      // Optional fields are only written when they were set
      if (id.defined) {
        // When id is absent, the written object has no id key at all.
        writer.writeInt("id", id.value)
      }
      writer.writeString("name", name)
      writer.writeString("pictureUrl", pictureUrl)
      if (webPlatform.defined) {
        // A webPlatform that is defined but null becomes a null string through the safe call, so
        // the field is still sent, as null.
        writer.writeString("webPlatform", webPlatform.value?.rawValue)
      }
      if (forwardData.defined) {
        writer.writeBoolean("forwardData", forwardData.value)
      }
      if (targetType.defined) {
        writer.writeString("targetType", targetType.value?.rawValue)
      }
      if (targetId.defined) {
        writer.writeInt("targetId", targetId.value)
      }
      if (targetUrl.defined) {
        writer.writeString("targetUrl", targetUrl.value)
      }
      if (orderValue.defined) {
        writer.writeInt("orderValue", orderValue.value)
      }
    }
  }
}
