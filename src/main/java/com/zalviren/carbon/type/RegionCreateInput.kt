/*
 * Carries a component id and region name, and writes both fields every time Apollo marshals this
 * input into request variables.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RegionCreateInput(
  val componentId: Int,
  val name: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    writer.writeString("name", name)
  }
}
