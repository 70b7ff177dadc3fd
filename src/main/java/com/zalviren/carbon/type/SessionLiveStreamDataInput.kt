package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * providerType is the only parameter without a default, so callers must supply it; every other
 * field can be left out.
 */
data class SessionLiveStreamDataInput(
  val webPlatform: Input<WebPlatformEnum?> = Input.a(),
  val providerType: StreamingProviderEnum,
  val url: Input<String?> = Input.a(),
  val code: Input<String?> = Input.a(),
  val isRecording: Input<Boolean?> = Input.a(),
  val password: Input<String?> = Input.a(),
  val isCcEnabled: Input<Boolean?> = Input.a(),
  val ccWidgetTextCode: Input<String?> = Input.a(),
  val ccWidgetAudioCode: Input<String?> = Input.a()
) : InputType {
  // Only defined optional inputs are written; providerType is always sent.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (webPlatform.b) {
      // The enum is written as its rawValue string; a null webPlatform stays null through ?.
      // instead of throwing.
      writer.a("webPlatform", webPlatform.a?.rawValue)
    }
    // No guard here because providerType is non-null, so every marshal writes it.
    writer.a("providerType", providerType.rawValue)
    if (url.b) {
      writer.a("url", url.a)
    }
    if (code.b) {
      writer.a("code", code.a)
    }
    if (isRecording.b) {
      writer.e("isRecording", isRecording.a)
    }
    if (password.b) {
      writer.a("password", password.a)
    }
    if (isCcEnabled.b) {
      writer.e("isCcEnabled", isCcEnabled.a)
    }
    if (ccWidgetTextCode.b) {
      writer.a("ccWidgetTextCode", ccWidgetTextCode.a)
    }
    if (ccWidgetAudioCode.b) {
      writer.a("ccWidgetAudioCode", ccWidgetAudioCode.a)
    }
  }
}
