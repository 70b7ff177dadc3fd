/*
 * Holds one ticket answer for a form field: the field id is always written, and the answer text is
 * written only when it is defined.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class OrderTicketAnswerInput(
  val fieldId: Int,
  val value: Input<String> = Input.Companion.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("fieldId", fieldId)
    // The value is only written when it was defined
    if (value.defined) {
      // An Input built with a null value counts as defined, so this writes an explicit null.
      writer.writeString("value", value.value)
    }
  }
}
