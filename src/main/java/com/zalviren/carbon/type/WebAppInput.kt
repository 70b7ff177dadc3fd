/*
 * A GraphQL input of web app settings: an enabled flag, a subdomain and a custom domain, each
 * optional.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class WebAppInput(
  val isEnabled: Input<Boolean?> = Input.absent(),
  val subdomain: Input<String?> = Input.absent(),
  val customDomain: Input<String?> = Input.absent()
) : InputType {
  /**
   * Only defined fields are written; a defined null is sent as an explicit null, which differs
   * from leaving the field absent.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (isEnabled.defined) {
      writer.writeBoolean("isEnabled", isEnabled.value)
    }
    if (subdomain.defined) {
      writer.writeString("subdomain", subdomain.value)
    }
    if (customDomain.defined) {
      writer.writeString("customDomain", customDomain.value)
    }
  }
}
