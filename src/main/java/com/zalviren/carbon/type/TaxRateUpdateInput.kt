/*
 * Holds the fields for updating a tax rate and writes them through Apollo's InputFieldMarshaller
 * as a GraphQL input object. id and registrationId are always written. Every other field is
 * written only when its Input is defined, so a caller can send just the fields it sets.
 */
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
  val name: Input<String> = Input.Companion.absent(),
  val percentage: Input<Double> = Input.Companion.absent(),
  val registrationUid: Input<String> = Input.Companion.absent(),
  val ticketIds: Input<List<Int>> = Input.Companion.optional(emptyList()),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeInt("id", id)
    it.writeInt("registrationId", registrationId)
    // name, percentage and registrationUid default to absent(), so they are skipped unless the
    // caller supplies them.
    if (name.defined) {
      it.writeString("name", name.value)
    }
    if (percentage.defined) {
      it.writeDouble("percentage", percentage.value)
    }
    if (registrationUid.defined) {
      it.writeString("registrationUid", registrationUid.value)
    }
    // Unlike the fields above, ticketIds defaults to a defined empty list. An empty list is
    // therefore written unless the caller passes absent().
    if (ticketIds.defined) {
      val ticketIds = ticketIds.value
      if (ticketIds != null) {
        it.writeList("ticketIds", InputFieldWriter.ListWriter {
          ticketIds.forEach { ticketIds ->
            it.writeInt(ticketIds)
          }
        })
      } else {
        it.writeList("ticketIds", null)
      }
    }
  }
}
