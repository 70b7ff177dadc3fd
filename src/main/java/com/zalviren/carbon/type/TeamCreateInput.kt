/*
 * Builds the argument object for a GraphQL mutation that creates a team and serialises it field by
 * field through Apollo's marshaller. Only name is required. Every other field defaults to
 * Input.absent() and is written only when the caller supplied it, so an omitted limit is left out
 * of the request instead of being sent as null.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TeamCreateInput(
  val name: String,
  val maxEventCount: Input<Int> = Input.absent(),
  val maxAppCount: Input<Int> = Input.absent(),
  val maxLeadRetrievalCredits: Input<Int> = Input.absent(),
  val maxLiveDisplayCount: Input<Int> = Input.absent(),
  val maxCommunityCount: Input<Int> = Input.absent(),
  val maxSsoCount: Input<Int> = Input.absent(),
  val maxRtmpCount: Input<Int> = Input.absent(),
  val registrationType: Input<RegistrationTypeEnum> = Input.absent(),
  val maxRegistrationCount: Input<Int> = Input.absent(),
  val registrationFeePercentage: Input<Double> = Input.absent(),
  val registrationFeeFixed: Input<String> = Input.absent(),
  val currency: Input<String> = Input.absent()
) : InputType {
  /**
   * The returned lambda runs when Apollo serialises the variables. name is written first and
   * without a check because it has no absent state.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("name", name)
    // defined separates "not given" from "given". Input.optional(null) is defined, so null reaches
    // the writer as an explicit field, while Input.absent() skips the key entirely.
    if (maxEventCount.defined) {
      writer.writeInt("maxEventCount", maxEventCount.value)
    }
    if (maxAppCount.defined) {
      writer.writeInt("maxAppCount", maxAppCount.value)
    }
    if (maxLeadRetrievalCredits.defined) {
      writer.writeInt("maxLeadRetrievalCredits", maxLeadRetrievalCredits.value)
    }
    if (maxLiveDisplayCount.defined) {
      writer.writeInt("maxLiveDisplayCount", maxLiveDisplayCount.value)
    }
    if (maxCommunityCount.defined) {
      writer.writeInt("maxCommunityCount", maxCommunityCount.value)
    }
    if (maxSsoCount.defined) {
      writer.writeInt("maxSsoCount", maxSsoCount.value)
    }
    if (maxRtmpCount.defined) {
      writer.writeInt("maxRtmpCount", maxRtmpCount.value)
    }
    if (registrationType.defined) {
      // The enum is sent as its rawValue string. The safe call passes null through when the Input
      // was defined with a null enum.
      writer.writeString("registrationType", registrationType.value?.rawValue)
    }
    if (maxRegistrationCount.defined) {
      writer.writeInt("maxRegistrationCount", maxRegistrationCount.value)
    }
    if (registrationFeePercentage.defined) {
      // The percentage is written as a Double, while registrationFeeFixed below is written as text
      // exactly as given.
      writer.writeDouble("registrationFeePercentage", registrationFeePercentage.value)
    }
    if (registrationFeeFixed.defined) {
      writer.writeString("registrationFeeFixed", registrationFeeFixed.value)
    }
    if (currency.defined) {
      writer.writeString("currency", currency.value)
    }
  }
}
