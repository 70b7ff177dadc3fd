package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Only id is mandatory; every other field defaults to Input.c.a() and is written only inside its
 * guard in marshaller().
 */
@StabilityInferred(parameters = 0)
data class RegistrationUpdateInput(
    val id: Int,
    val title: Input<String> = Input.c.a(),
    val slug: Input<String> = Input.c.a(),
    val description: Input<String> = Input.c.a(),
    val isPaid: Input<Boolean> = Input.c.a(),
    val currency: Input<String> = Input.c.a(),
    val contactEmail: Input<String> = Input.c.a(),
    val themeColor: Input<String> = Input.c.a(),
    val logoUrl: Input<String> = Input.c.a(),
    val coverUrl: Input<String> = Input.c.a(),
    val settings: Input<RegistrationSettingsInput> = Input.c.a(),
    val termsConditions: Input<String> = Input.c.a(),
    val isRefundable: Input<Boolean> = Input.c.a(),
    val refundBeforeDay: Input<Int> = Input.c.a(),
    val checkinStatus: Input<CheckinStatusEnum> = Input.c.a(),
    val organizerInfo: Input<OrganizerInfoInput> = Input.c.a()
) : InputType {
  // Only fields that were explicitly defined are written
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.f("id", id)
    // Unlike id above, every field from here on is written only when its guard passes, so unset
    // fields are left out.
    if (title.b) {
      writer.a("title", title.a)
    }
    if (slug.b) {
      writer.a("slug", slug.a)
    }
    if (description.b) {
      writer.a("description", description.a)
    }
    if (isPaid.b) {
      writer.e("isPaid", isPaid.a)
    }
    if (currency.b) {
      writer.a("currency", currency.a)
    }
    if (contactEmail.b) {
      writer.a("contactEmail", contactEmail.a)
    }
    if (themeColor.b) {
      writer.a("themeColor", themeColor.a)
    }
    if (logoUrl.b) {
      writer.a("logoUrl", logoUrl.a)
    }
    if (coverUrl.b) {
      writer.a("coverUrl", coverUrl.a)
    }
    if (settings.b) {
      // Nested input is written through its own marshaller; a null value passes null to the writer
      // instead of calling marshaller().
      writer.h("settings", settings.a?.marshaller())
    }
    if (termsConditions.b) {
      writer.a("termsConditions", termsConditions.a)
    }
    if (isRefundable.b) {
      writer.e("isRefundable", isRefundable.a)
    }
    if (refundBeforeDay.b) {
      writer.f("refundBeforeDay", refundBeforeDay.a)
    }
    if (checkinStatus.b) {
      // The enum is sent as its rawValue string; a null value stays null rather than throwing.
      writer.a("checkinStatus", checkinStatus.a?.rawValue)
    }
    if (organizerInfo.b) {
      writer.h("organizerInfo", organizerInfo.a?.marshaller())
    }
  }
}
