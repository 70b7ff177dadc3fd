/*
 * Builds the argument object for a GraphQL update of one registration. The caller sets only the
 * fields to change and leaves the rest absent. The marshaller turns the instance into named fields
 * on the writer it is given. It writes id every time and each optional field only when its Input
 * is defined. The nested settings and organizerInfo objects go through their own marshallers, and
 * the enum is sent as its raw string.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class RegistrationUpdateInput(
    val id: Int,
    val title: Input<String> = Input.Companion.absent(),
    val slug: Input<String> = Input.Companion.absent(),
    val description: Input<String> = Input.Companion.absent(),
    val isPaid: Input<Boolean> = Input.Companion.absent(),
    val currency: Input<String> = Input.Companion.absent(),
    val contactEmail: Input<String> = Input.Companion.absent(),
    val themeColor: Input<String> = Input.Companion.absent(),
    val logoUrl: Input<String> = Input.Companion.absent(),
    val coverUrl: Input<String> = Input.Companion.absent(),
    val settings: Input<RegistrationSettingsInput> = Input.Companion.absent(),
    val termsConditions: Input<String> = Input.Companion.absent(),
    val isRefundable: Input<Boolean> = Input.Companion.absent(),
    val refundBeforeDay: Input<Int> = Input.Companion.absent(),
    val checkinStatus: Input<CheckinStatusEnum> = Input.Companion.absent(),
    val organizerInfo: Input<OrganizerInfoInput> = Input.Companion.absent()
) : InputType {
  // Only fields that were explicitly defined are written
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    // A defined Input whose value is null still reaches the writer with null, so a defined null
    // and an absent field produce different payloads: an absent title omits the key, while a
    // defined null title writes null.
    if (title.defined) {
      writer.writeString("title", title.value)
    }
    if (slug.defined) {
      writer.writeString("slug", slug.value)
    }
    if (description.defined) {
      writer.writeString("description", description.value)
    }
    if (isPaid.defined) {
      writer.writeBoolean("isPaid", isPaid.value)
    }
    if (currency.defined) {
      writer.writeString("currency", currency.value)
    }
    if (contactEmail.defined) {
      writer.writeString("contactEmail", contactEmail.value)
    }
    if (themeColor.defined) {
      writer.writeString("themeColor", themeColor.value)
    }
    if (logoUrl.defined) {
      writer.writeString("logoUrl", logoUrl.value)
    }
    if (coverUrl.defined) {
      writer.writeString("coverUrl", coverUrl.value)
    }
    if (settings.defined) {
      // A defined but null settings value passes null instead of a marshaller, so the nested
      // object is written as null rather than left out.
      writer.writeObject("settings", settings.value?.marshaller())
    }
    if (termsConditions.defined) {
      writer.writeString("termsConditions", termsConditions.value)
    }
    if (isRefundable.defined) {
      writer.writeBoolean("isRefundable", isRefundable.value)
    }
    if (refundBeforeDay.defined) {
      writer.writeInt("refundBeforeDay", refundBeforeDay.value)
    }
    if (checkinStatus.defined) {
      // The enum is sent by its rawValue string, not its Kotlin name, and a null value writes a
      // null string.
      writer.writeString("checkinStatus", checkinStatus.value?.rawValue)
    }
    if (organizerInfo.defined) {
      writer.writeObject("organizerInfo", organizerInfo.value?.marshaller())
    }
  }
}
