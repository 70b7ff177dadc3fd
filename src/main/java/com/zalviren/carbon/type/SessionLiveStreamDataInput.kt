/*
 * Serializes a set of streaming settings into a GraphQL input object by writing each constructor
 * value as a named field when Apollo calls marshaller(). Every optional field is wrapped in
 * Apollo's Input, which separates "not set" from "set to null", so callers decide which keys the
 * request carries.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SessionLiveStreamDataInput(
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
      // An Input that is defined with a null value writes an explicit null here, while an absent
      // one leaves the key out entirely; the safe call passes that null through instead of
      // dereferencing it.
      writer.writeString("webPlatform", webPlatform.value?.rawValue)
    }
    writer.writeString("providerType", providerType.rawValue)
    if (url.defined) {
      writer.writeString("url", url.value)
    }
    if (code.defined) {
      writer.writeString("code", code.value)
    }
    if (isRecording.defined) {
      // writeBoolean sends a JSON boolean rather than a string, and a defined null still goes out
      // as an explicit null.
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
