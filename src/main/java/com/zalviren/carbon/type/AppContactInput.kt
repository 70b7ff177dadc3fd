/*
 * A GraphQL input of contact name, email and phone, each optional and written only when set.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class AppContactInput(
  val name: Input<String?> = Input.absent(),
  val email: Input<String?> = Input.absent(),
  val phone: Input<String?> = Input.absent()
) : InputType {
  /**
   * Input.absent leaves a field out of the request, while a defined Input holding null writes an
   * explicit null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (email.defined) {
      writer.writeString("email", email.value)
    }
    if (phone.defined) {
      writer.writeString("phone", phone.value)
    }
  }
}
