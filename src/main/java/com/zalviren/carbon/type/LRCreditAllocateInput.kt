/*
 * Carries team, event and licence-count integers as a GraphQL input object, written in fixed field
 * order.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LRCreditAllocateInput(
  val teamId: Int,
  val eventId: Int,
  val licenceCount: Int,
) : InputType {
  override fun marshaller() = InputFieldMarshaller { writer ->
    writer.writeInt("teamId", teamId)
    writer.writeInt("eventId", eventId)
    // Written unchecked, so zero or negative counts pass through.
    writer.writeInt("licenceCount", licenceCount)
  }
}
