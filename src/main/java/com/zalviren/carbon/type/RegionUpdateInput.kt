/*
 * Like the create input, but it also carries the region id; all three fields are required and
 * written on every marshal.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RegionUpdateInput(
  val componentId: Int,
  val id: Int,
  val name: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    writer.writeInt("id", id)
    writer.writeString("name", name)
  }
}
