/*
 * Pairs a component id with a file to upload and writes both as a GraphQL input object.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class ImportInput(
  val componentId: Int,
  val file: Any
) : InputType {
  override fun marshaller(): InputFieldMarshaller =
      object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("componentId", componentId)
      // The file is typed Any and goes to the writer under the UPLOAD custom scalar, so how it is
      // encoded depends on how the writer handles that scalar.
      writer.writeCustom("file", CustomType.UPLOAD, file)
    }
  }
}
