/*
 * Holds optional custom label strings for a registration and turns them into a GraphQL input
 * object. The marshaller checks each Input separately and writes a field under its own key only
 * when that Input is defined, so any label left at the default Input.absent() is left out of the
 * request entirely.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class RegistrationCustomLabelsInput(
  val about: Input<String> = Input.absent(),
  val ticket: Input<String> = Input.absent(),
  val location: Input<String> = Input.absent(),
  val organizer: Input<String> = Input.absent(),
  val getTicketButtonStartsIn: Input<String> = Input.absent(),
  val getTicketButton: Input<String> = Input.absent(),
  val getTicketButtonClosed: Input<String> = Input.absent(),
  val termsAndConditions: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // A defined Input with a null value still passes this check, so Input.fromNullable(null) for
    // about sends the about key with a null value instead of omitting it.
    if (about.defined) {
      it.writeString("about", about.value)
    }
    if (ticket.defined) {
      it.writeString("ticket", ticket.value)
    }
    if (location.defined) {
      it.writeString("location", location.value)
    }
    if (organizer.defined) {
      it.writeString("organizer", organizer.value)
    }
    if (getTicketButtonStartsIn.defined) {
      it.writeString("getTicketButtonStartsIn", getTicketButtonStartsIn.value)
    }
    if (getTicketButton.defined) {
      it.writeString("getTicketButton", getTicketButton.value)
    }
    if (getTicketButtonClosed.defined) {
      it.writeString("getTicketButtonClosed", getTicketButtonClosed.value)
    }
    if (termsAndConditions.defined) {
      it.writeString("termsAndConditions", termsAndConditions.value)
    }
  }
}
