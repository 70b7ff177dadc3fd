package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class TaxRateUpdateInput(
  val id: Int,
  val registrationId: Int,
  val name: Input<String> = Input.c.a(),
  val percentage: Input<Double> = Input.c.a(),
  val registrationUid: Input<String> = Input.c.a(),
  val ticketIds: Input<List<Int>> = Input.c.c(emptyList()),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // id and registrationId are always written.
    it.f("id", id)
    it.f("registrationId", registrationId)
    // Each Input field is written only when its b flag holds; otherwise its key is omitted from
    // the payload.
    if (name.b) {
      it.a("name", name.a)
    }
    if (percentage.b) {
      it.d("percentage", percentage.a)
    }
    if (registrationUid.b) {
      it.a("registrationUid", registrationUid.a)
    }
    // Unlike the other Input fields, ticketIds defaults to Input.c.c(emptyList()) rather than
    // Input.c.a().
    if (ticketIds.b) {
      val ticketIds = ticketIds.a
      if (ticketIds != null) {
        it.c("ticketIds", InputFieldWriter.ListWriter {
          ticketIds.forEach { ticketIds ->
            it.a(ticketIds)
          }
        })
      } else {
        // A null list is sent as an explicit null.
        it.c("ticketIds", null)
      }
    }
  }
}
