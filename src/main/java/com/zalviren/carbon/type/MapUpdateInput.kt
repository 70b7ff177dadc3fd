/*
 * Builds the GraphQL input for updating a map. The id, componentId, width and height are always
 * written, while name, pictureUrl and the region list are written only when supplied.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class MapUpdateInput (

  val id : Int,  val componentId : Int,  val name : Input<String> = Input.absent(),  val pictureUrl : Input<String> = Input.absent(),  val width : Int,  val height : Int,  val mapRegions : Input<List<MapRegionInput>?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    writer.writeInt("componentId", componentId)
    // Fields left at Input.absent() are skipped, so no key is sent for them.
    if (name.defined) writer.writeString("name", name.value)
    if (pictureUrl.defined) writer.writeString("pictureUrl", pictureUrl.value)
    writer.writeInt("width", width)
    writer.writeInt("height", height)
    // A list that is defined but null passes null to writeList; otherwise each region is written
    // in list order as a nested object through its own marshaller.
    if (mapRegions.defined) writer.writeList("mapRegions", mapRegions.value?.let { listItem -> object : InputFieldWriter.ListWriter {
      override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        listItem.forEach { listItemWriter.writeObject(
          it.marshaller()
        ) }
      }
    } })
  }
}
