package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class OrderPurchaserInput(
  val id: Int,
  val registrationId: Int,
  val purchaserFirstName: String,
  val purchaserLastName: String,
  val purchaserEmail: String,
  val billingAddress: Input<String> = Input.c.a(),
  val billingCity: Input<String> = Input.c.a(),
  val billingState: Input<String> = Input.c.a(),
  val billingCountry: Input<String> = Input.c.a(),
  val billingZipcode: Input<String> = Input.c.a()
) : InputType {
  /**
   * The id, registration id and three purchaser name and email fields are always written. Each
   * billing field has its own check, so any subset of them can be sent, and fields left at the
   * Input.c.a() default follow the same per-field check.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.f("id", id)
    writer.f("registrationId", registrationId)
    writer.a("purchaserFirstName", purchaserFirstName)
    writer.a("purchaserLastName", purchaserLastName)
    writer.a("purchaserEmail", purchaserEmail)
    // Optional billing fields are only written when they were defined
    if (billingAddress.b) {
      writer.a("billingAddress", billingAddress.a)
    }
    if (billingCity.b) {
      writer.a("billingCity", billingCity.a)
    }
    if (billingState.b) {
      writer.a("billingState", billingState.a)
    }
    if (billingCountry.b) {
      writer.a("billingCountry", billingCountry.a)
    }
    if (billingZipcode.b) {
      writer.a("billingZipcode", billingZipcode.a)
    }
  }
}
