/*
 * Serializes a GeoJSON region as GraphQL input by writing the geometry through its own marshaller,
 * then the optional properties, then the type.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MapRegionGeoJsonInput(
    val geometry: MapRegionGeoJsonGeometryInput,
    val properties: Input<Any?> = Input.absent(),
    val type: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeObject("geometry", geometry.marshaller())
    if (properties.defined) {
      // Properties have no fixed input type, so they are written through the JSON custom scalar.
      writer.writeCustom("properties", CustomType.JSON, properties.value)
    }
    writer.writeString("type", type)
  }
}
