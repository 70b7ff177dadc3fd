/*
 * Describes one gallery picture as a GraphQL input object and writes its fields through the Apollo
 * writer when a request is serialized.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class GalleryInput(
  val id: Input<Int?> = Input.absent(),
  val pictureUrl: String,
  val orderValue: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller =
      object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Only a defined id is written, so an absent id leaves the key out of the object rather than
      // sending null.
      if (id.defined) {
        writer.writeInt("id", id.value)
      }
      writer.writeString("pictureUrl", pictureUrl)
      writer.writeInt("orderValue", orderValue)
    }
  }
}
