/*
 * Builds GraphQL variables for updating a live stream's data, with the same fields, defaults and
 * write order as LiveStreamDataCreateInput. A field is written only if its Input is defined, so a
 * field left absent is not sent at all, while one set to a null value is sent as null.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * providerType has no default, so even an update must name it; all other fields start absent.
 */
data class LiveStreamDataUpdateInput(
    val webPlatform: Input<WebPlatformEnum> = Input.absent(),
    val providerType: StreamingProviderEnum,
    val url: Input<String> = Input.absent(),
    val code: Input<String> = Input.absent(),
    val isRecording: Input<Boolean> = Input.absent(),
    val password: Input<String> = Input.absent(),
    val isCcEnabled: Input<Boolean> = Input.absent(),
    val ccWidgetTextCode: Input<String> = Input.absent(),
    val ccWidgetAudioCode: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (webPlatform.defined) {
            // A null value inside a defined Input makes the ?. call yield null, which is written
            // as an explicit null.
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
            // Booleans go through writeBoolean, so true or false keeps its boolean type in the
            // variables.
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
