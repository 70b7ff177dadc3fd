/*
 * Wraps one optional API key as a GraphQL input object, so an absent key makes the marshaller
 * write an empty object.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class GoogleTeamInput(
  val apiKey: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller =
      object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Skipping the absent case keeps the key out of the output instead of sending null.
      if (apiKey.defined) {
        writer.writeString("apiKey", apiKey.value)
      }
    }
  }
}
