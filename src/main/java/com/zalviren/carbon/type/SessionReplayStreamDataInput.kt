/*
 * Writes the GraphQL input fields for a replay stream's provider, link, access and caption
 * settings, in the order they are declared. Each optional value sits in an Input whose default is
 * absent, so a caller sets only the fields it needs and leaves every other key out of the request.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SessionReplayStreamDataInput(
  val webPlatform: Input<WebPlatformEnum?> = Input.absent(),
  val providerType: StreamingProviderEnum,
  val url: Input<String?> = Input.absent(),
  val code: Input<String?> = Input.absent(),
  val isRecording: Input<Boolean?> = Input.absent(),
  val password: Input<String?> = Input.absent(),
  val isCcEnabled: Input<Boolean?> = Input.absent(),
  val ccWidgetTextCode: Input<String?> = Input.absent(),
  val ccWidgetAudioCode: Input<String?> = Input.absent()
) : InputType {
  // Only defined optional inputs are written; providerType is always sent.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (webPlatform.defined) {
      // Enum values go out as their rawValue strings; a defined but null webPlatform becomes an
      // explicit JSON null.
      writer.writeString("webPlatform", webPlatform.value?.rawValue)
    }
    // providerType is a required, non-null constructor argument, so it needs no defined check and
    // is never left out.
    writer.writeString("providerType", providerType.rawValue)
    if (url.defined) {
      writer.writeString("url", url.value)
    }
    if (code.defined) {
      writer.writeString("code", code.value)
    }
    if (isRecording.defined) {
      // Booleans are written with writeBoolean so they serialize as JSON true or false, not as
      // text.
      writer.writeBoolean("isRecording", isRecording.value)
    }
    if (password.defined) {
      writer.writeString("password", password.value)
    }
    if (isCcEnabled.defined) {
      writer.writeBoolean("isCcEnabled", isCcEnabled.value)
    }
    if (ccWidgetTextCode.defined) {
      writer.writeString("ccWidgetTextCode", ccWidgetTextCode.value)
    }
    if (ccWidgetAudioCode.defined) {
      writer.writeString("ccWidgetAudioCode", ccWidgetAudioCode.value)
    }
  }
}
