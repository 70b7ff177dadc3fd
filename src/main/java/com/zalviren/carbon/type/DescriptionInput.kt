/*
 * Wraps one required bio string and always writes it as the bio field.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DescriptionInput(
  val bio: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("bio", bio)
  }
}
