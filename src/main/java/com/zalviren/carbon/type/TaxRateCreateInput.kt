/*
 * Holds the fields for creating a tax rate and writes them through Apollo's InputFieldMarshaller
 * as a GraphQL input object. The four plain fields are always written. ticketIds is written only
 * when its Input is defined, either as a list of ints or as an explicit null.
 */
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
  val ticketIds: Input<List<Int>> = Input.Companion.optional(emptyList()),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeInt("registrationId", registrationId)
    it.writeString("name", name)
    it.writeDouble("percentage", percentage)
    it.writeString("registrationUid", registrationUid)
    // An undefined Input writes nothing, so the field is left out of the request entirely.
    if (ticketIds.defined) {
      val ticketIds = ticketIds.value
      if (ticketIds != null) {
        it.writeList("ticketIds", InputFieldWriter.ListWriter {
          ticketIds.forEach { ticketIds ->
            it.writeInt(ticketIds)
          }
        })
      } else {
        // A defined but null value is sent as an explicit null, unlike the omission above.
        it.writeList("ticketIds", null)
      }
    }
  }
}
