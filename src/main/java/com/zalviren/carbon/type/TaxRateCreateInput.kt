package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class TaxRateCreateInput(
  val registrationId: Int,
  val name: String,
  val percentage: Double,
  val registrationUid: String,
  val ticketIds: Input<List<Int>> = Input.c.c(emptyList()),
) : InputType {
  /**
   * The four non-Input fields are always written.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.f("registrationId", registrationId)
    it.a("name", name)
    it.d("percentage", percentage)
    it.a("registrationUid", registrationUid)
    // ticketIds is written only when its b flag holds; otherwise the key is left out.
    if (ticketIds.b) {
      val ticketIds = ticketIds.a
      if (ticketIds != null) {
        it.c("ticketIds", InputFieldWriter.ListWriter {
          // Each element becomes one list item, in list order.
          ticketIds.forEach { ticketIds ->
            it.a(ticketIds)
          }
        })
      } else {
        // A null list is written as an explicit null, not skipped.
        it.c("ticketIds", null)
      }
    }
  }
}
