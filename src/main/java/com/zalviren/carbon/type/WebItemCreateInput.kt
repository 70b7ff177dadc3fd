/*
 * Carries the arguments for creating a web item and writes them as a GraphQL input object:
 * componentId and url are always written, and the two Input fields only when defined, so absent
 * ones are left out.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class WebItemCreateInput(
  val componentId: Int,
  val url: String,
  val webPlatform: Input<WebPlatformEnum> = Input.absent(),
  val forwardData: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
  writer ->
    writer.writeInt("componentId", componentId)
    writer.writeString("url", url)
    if (webPlatform.defined) {
      // The enum is sent as its rawValue string, and a null value stays null.
      writer.writeString("webPlatform", webPlatform.value?.rawValue)
    }
    if (forwardData.defined) {
      writer.writeBoolean("forwardData", forwardData.value)
    }
  }
}
