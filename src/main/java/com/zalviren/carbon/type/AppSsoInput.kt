/*
 * Describes single sign-on input for a GraphQL request, mixing two plain strings with three nested
 * input objects. The marshaller checks each Input's defined flag, so untouched fields stay out of
 * the request, and hands nested objects to their own marshallers.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class AppSsoInput(
  val buttonName: Input<String> = Input.absent(),
  val buttonImage: Input<String> = Input.absent(),
  val contact: Input<AppContactInput> = Input.absent(),
  val saml: Input<AppSamlInput> = Input.absent(),
  val identityProvider: Input<AppIdentityProviderInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (buttonName.defined) {
      writer.writeString("buttonName", buttonName.value)
    }
    if (buttonImage.defined) {
      writer.writeString("buttonImage", buttonImage.value)
    }
    if (contact.defined) {
      // If the value is null, ?. gives a null marshaller and the key is written as null.
      writer.writeObject("contact", contact.value?.marshaller())
    }
    if (saml.defined) {
      writer.writeObject("saml", saml.value?.marshaller())
    }
    if (identityProvider.defined) {
      writer.writeObject("identityProvider", identityProvider.value?.marshaller())
    }
  }
}
