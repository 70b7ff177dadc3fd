package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ItemSetTracksInput(
  val componentId: Int,
  val itemIds: List<Int>,
  val trackIds: List<Int>,
) : InputType {
  override fun marshaller() = InputFieldMarshaller { writer ->
    writer.f("componentId", componentId)
    writer.g("itemIds") { listItemWriter ->
      this.itemIds.forEach {
        listItemWriter.a(it)
      }
    }
    writer.g("trackIds") { listItemWriter ->
      this.trackIds.forEach {
        listItemWriter.a(it)
      }
    }
  }
}
