/*
 * A GraphQL input of registration settings: two flags and a per-order ticket limit, each optional.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class RegistrationSettingsInput(
  val isAttendeeListVisible: Input<Boolean?> = Input.absent(),
  val isTicketTransferEnabled: Input<Boolean?> = Input.absent(),
  val maxTicketsPerOrder: Input<Int?> = Input.absent()
) : InputType {
  /**
   * Only defined fields are written; with only maxTicketsPerOrder set to 4, the input carries just
   * maxTicketsPerOrder: 4.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (isAttendeeListVisible.defined) {
      writer.writeBoolean("isAttendeeListVisible", isAttendeeListVisible.value)
    }
    if (isTicketTransferEnabled.defined) {
      writer.writeBoolean("isTicketTransferEnabled", isTicketTransferEnabled.value)
    }
    if (maxTicketsPerOrder.defined) {
      writer.writeInt("maxTicketsPerOrder", maxTicketsPerOrder.value)
    }
  }
}
