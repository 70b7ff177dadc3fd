/*
 * Carries the arguments for updating a web item. id and componentId are always written, while url,
 * webPlatform and forwardData are written only when defined, so an absent field is left out of the
 * input object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class WebItemUpdateInput(
  val id: Int,
  val componentId: Int,
  val url: Input<String> = Input.absent(),
  val webPlatform: Input<WebPlatformEnum> = Input.absent(),
  val forwardData: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    writer.writeInt("componentId", componentId)
    // Checking defined separates an absent field from one set to null, and the null one is still
    // written.
    if (url.defined) {
      writer.writeString("url", url.value)
    }
    if (webPlatform.defined) {
      writer.writeString("webPlatform", webPlatform.value?.rawValue)
    }
    if (forwardData.defined) {
      writer.writeBoolean("forwardData", forwardData.value)
    }
  }
}
