/*
 * Carries the purchaser's details for an order as a GraphQL input object. Its marshaller writes
 * the two ids and three name and email strings every time. Each billing field is written only when
 * its Input is defined, so leaving it at the default absent() drops the key from the request.
 */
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
  val billingAddress: Input<String> = Input.Companion.absent(),
  val billingCity: Input<String> = Input.Companion.absent(),
  val billingState: Input<String> = Input.Companion.absent(),
  val billingCountry: Input<String> = Input.Companion.absent(),
  val billingZipcode: Input<String> = Input.Companion.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    writer.writeInt("registrationId", registrationId)
    writer.writeString("purchaserFirstName", purchaserFirstName)
    writer.writeString("purchaserLastName", purchaserLastName)
    writer.writeString("purchaserEmail", purchaserEmail)
    // Optional billing fields are only written when they were defined
    if (billingAddress.defined) {
      // A defined Input that holds null reaches this call with a null value, so the key is sent as
      // an explicit null instead of being left out.
      writer.writeString("billingAddress", billingAddress.value)
    }
    if (billingCity.defined) {
      writer.writeString("billingCity", billingCity.value)
    }
    if (billingState.defined) {
      writer.writeString("billingState", billingState.value)
    }
    if (billingCountry.defined) {
      writer.writeString("billingCountry", billingCountry.value)
    }
    if (billingZipcode.defined) {
      writer.writeString("billingZipcode", billingZipcode.value)
    }
  }
}
