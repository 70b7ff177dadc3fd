/*
 * Serializes a GeoJSON geometry as GraphQL input by writing the coordinates as three nested lists
 * of doubles, followed by the geometry type string.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MapRegionGeoJsonGeometryInput(
    val coordinates: List<List<List<Double>>>,
    val type: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeList("coordinates", list@ { listItemWriter4 ->
      for (item_0 in coordinates) {
        // Each loop writes one list level: for [[[1.0, 2.0]]] the outer and middle loops run once
        // each, and the inner loop writes two doubles.
        listItemWriter4.writeList(list@ { listItemWriter3 ->
          for (item_1 in item_0) {
            listItemWriter3.writeList(list@ { listItemWriter2 ->
              for (item_2 in item_1) {
                listItemWriter2.writeDouble(item_2)
              }
            })
          }
        })
      }
    })
    writer.writeString("type", type)
  }
}
