/*
 * Gathers the data to create a registration. The required values are always written. Currency,
 * settings and organizer info are written only when their Input is defined, so an absent field is
 * left out of the request.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RegistrationCreateInput(
  val eventId: Int,
  val title: String,
  val slug: String,
  val description: String,
  val isPaid: Boolean,
  val currency: Input<String> = Input.absent(),
  val contactEmail: String,
  val settings: Input<RegistrationSettingsInput> = Input.absent(),
  val organizerInfo: Input<OrganizerInfoInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    writer.writeString("title", title)
    writer.writeString("slug", slug)
    writer.writeString("description", description)
    writer.writeBoolean("isPaid", isPaid)
    if (currency.defined) {
      writer.writeString("currency", currency.value)
    }
    writer.writeString("contactEmail", contactEmail)
    if (settings.defined) {
      // The nested input writes its own fields through its own marshaller. A defined but null
      // value passes a null marshaller under the settings key.
      writer.writeObject("settings", settings.value?.marshaller())
    }
    if (organizerInfo.defined) {
      writer.writeObject("organizerInfo", organizerInfo.value?.marshaller())
    }
  }
}
