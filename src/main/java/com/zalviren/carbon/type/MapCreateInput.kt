/*
 * Builds the GraphQL input for creating a map. The five required scalars are always written, and
 * the region list is written only when it was set, with each region serialized by its own
 * marshaller.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class MapCreateInput(
    val componentId: Int,
    val name: String,
    val pictureUrl: String,
    val width: Int,
    val height: Int,
    val mapRegions: Input<List<MapRegionInput>> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    writer.writeString("name", name)
    writer.writeString("pictureUrl", pictureUrl)
    writer.writeInt("width", width)
    writer.writeInt("height", height)
    if (mapRegions.defined) {
      writer.writeList("mapRegions", mapRegions.value?.let {
        // Each region is written as a nested object in list order, so two regions yield a
        // two-element array.
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in it) {
            listItemWriter.writeObject(item.marshaller())
          }
        }
      })
    }
  }
}
