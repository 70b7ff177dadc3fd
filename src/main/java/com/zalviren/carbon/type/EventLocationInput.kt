/*
 * Describes a location as a GraphQL input object and writes it field by field through Apollo's
 * InputFieldWriter when a request is serialized. Only timezone is always written; every other
 * field is written only when its Input wrapper is defined, so absent fields are left out of the
 * request.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class EventLocationInput(
  val name: Input<String> = Input.absent(),
  val timezone: String,
  val startTime: Input<Int> = Input.absent(),
  val endTime: Input<Int> = Input.absent(),
  val latitude: Input<Double> = Input.absent(),
  val longitude: Input<Double> = Input.absent(),
  val address: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer: InputFieldWriter ->
    if (name.defined) writer.writeString("name", name.value)
    // timezone is a plain non-null String rather than an Input, so it is written unconditionally
    // and every caller must supply it.
    writer.writeString("timezone", timezone)
    if (startTime.defined) writer.writeInt("startTime", startTime.value)
    if (endTime.defined) writer.writeInt("endTime", endTime.value)
    if (latitude.defined) writer.writeDouble("latitude", latitude.value)
    if (longitude.defined) writer.writeDouble("longitude", longitude.value)
    if (address.defined) writer.writeString("address", address.value)
  }
}
