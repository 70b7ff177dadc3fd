/*
 * Names the event to clone by id, with optional new start and end times that are written only when
 * their Inputs are defined.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@kotlin.Suppress("unused")
data class EventCloneInput(
        val id: Int,
        val startTime: Input<Int> = Input.absent(),
        val endTime: Input<Int> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    // An absent startTime is left out of the request entirely rather than written as null.
    if (startTime.defined) {
      writer.writeInt("startTime", startTime.value)
    }
    if (endTime.defined) {
      writer.writeInt("endTime", endTime.value)
    }
  }
}
