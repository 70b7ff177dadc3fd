/*
 * Describes an account update. The id and attendeeId are always written, while typeId and detail
 * are written only when given.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AccountUpdateInput(
  val id: Int,
  val attendeeId: Int,
  val typeId: Input<Int> = Input.absent(),
  val detail: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    writer.writeInt("attendeeId", attendeeId)
    // Both default to Input.absent(), so a field that is left unset is dropped from the object
    // rather than sent.
    if (typeId.defined) {
      writer.writeInt("typeId", typeId.value)
    }
    if (detail.defined) {
      writer.writeString("detail", detail.value)
    }
  }
}
