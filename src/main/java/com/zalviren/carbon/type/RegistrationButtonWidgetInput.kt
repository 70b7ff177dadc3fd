/*
 * Describes optional button colors and text. Each field is sent only when its Input is defined, so
 * an instance built from defaults marshals to an empty object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RegistrationButtonWidgetInput(
  val buttonColor: Input<String> = Input.absent(),
  val textColor: Input<String> = Input.absent(),
  val buttonText: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (buttonColor.defined) {
      writer.writeString("buttonColor", buttonColor.value)
    }
    if (textColor.defined) {
      writer.writeString("textColor", textColor.value)
    }
    if (buttonText.defined) {
      writer.writeString("buttonText", buttonText.value)
    }
  }
}
