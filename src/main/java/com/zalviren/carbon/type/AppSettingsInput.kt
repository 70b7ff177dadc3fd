/*
 * Builds the app settings object sent as GraphQL input, where each field wraps a nested input type
 * or an enum. The marshaller writes only the fields whose Input is defined, and hands each nested
 * object to its own marshaller. Fields left at Input.absent() are left out of the request
 * entirely, while a defined Input holding null is written as an explicit null.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class AppSettingsInput(
  val firebase: Input<AppFirebaseInput> = Input.absent(),
  val playStore: Input<PlayStoreInput> = Input.absent(),
  val appStore: Input<AppStoreInput> = Input.absent(),
  val splash: Input<AppSplashInput> = Input.absent(),
  val apple: Input<AppleTeamInput> = Input.absent(),
  val google: Input<GoogleTeamInput> = Input.absent(),
  val sso: Input<AppSsoInput> = Input.absent(),
  val signUpLoginOption: Input<AppSettingsAuthMethodEnum> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (firebase.defined) {
      writer.writeObject("firebase", firebase.value?.marshaller())
    }
    if (playStore.defined) {
      writer.writeObject("playStore", playStore.value?.marshaller())
    }
    if (appStore.defined) {
      writer.writeObject("appStore", appStore.value?.marshaller())
    }
    if (splash.defined) {
      writer.writeObject("splash", splash.value?.marshaller())
    }
    if (apple.defined) {
      writer.writeObject("apple", apple.value?.marshaller())
    }
    if (google.defined) {
      writer.writeObject("google", google.value?.marshaller())
    }
    if (sso.defined) {
      writer.writeObject("sso", sso.value?.marshaller())
    }
    if (signUpLoginOption.defined) {
      // The enum is sent as its rawValue string, so a defined null value writes a null string
      // rather than dropping the key.
      writer.writeString("signUpLoginOption", signUpLoginOption.value?.rawValue)
    }
  }
}
