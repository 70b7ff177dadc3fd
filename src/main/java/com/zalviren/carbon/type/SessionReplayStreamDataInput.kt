package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Same fields and write order as SessionLiveStreamDataInput; only providerType must be passed, and
 * the rest default to Input.a().
 */
data class SessionReplayStreamDataInput(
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
      // A null enum passes through as null via ?.; otherwise its rawValue string is written.
      writer.a("webPlatform", webPlatform.a?.rawValue)
    }
    // Written unconditionally since providerType can never be null.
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
