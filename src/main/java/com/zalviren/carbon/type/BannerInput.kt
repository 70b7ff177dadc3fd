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
      if (id.b) {
        writer.f("id", id.a)
      }
      // name and pictureUrl are not wrapped in Input, so they are written on every call.
      writer.a("name", name)
      writer.a("pictureUrl", pictureUrl)
      if (webPlatform.b) {
        // The enum's rawValue is sent. ?. passes null on when webPlatform.a is null.
        writer.a("webPlatform", webPlatform.a?.rawValue)
      }
      if (forwardData.b) {
        writer.e("forwardData", forwardData.a)
      }
      if (targetType.b) {
        // As with webPlatform, rawValue is sent, or null when targetType.a is null.
        writer.a("targetType", targetType.a?.rawValue)
      }
      if (targetId.b) {
        writer.f("targetId", targetId.a)
      }
      if (targetUrl.b) {
        writer.a("targetUrl", targetUrl.a)
      }
      if (orderValue.b) {
        writer.f("orderValue", orderValue.a)
      }
    }
  }
}
