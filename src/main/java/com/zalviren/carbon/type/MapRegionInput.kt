/*
 * Writes one map region as a GraphQL input object: the id, the nested geoJson object through its
 * own marshaller, and the optional color.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class MapRegionInput (

  val regionId : Int,  val geoJson : MapRegionGeoJsonInput,  val color : Input<String> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("regionId", regionId)
    writer.writeObject("geoJson", geoJson.marshaller())
    // An absent color is left out of the output entirely rather than written as null.
    if (color.defined) writer.writeString("color", color.value)
  }
}
