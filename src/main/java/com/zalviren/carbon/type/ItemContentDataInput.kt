/*
 * Holds optional content fields for an item as a GraphQL input object and writes each field only
 * when it is defined, so a request carries just the fields the caller set.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class ItemContentDataInput(
  val name: Input<String?> = Input.absent(),
  val videoProviderType: Input<StreamingProviderEnum?> = Input.absent(),
  val videoEmbedCode: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller =
      object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (name.defined) {
        writer.writeString("name", name.value)
      }
      if (videoProviderType.defined) {
        // The enum is sent as its rawValue string, and the safe call writes a defined null
        // provider as null instead of omitting it.
        writer.writeString("videoProviderType", videoProviderType.value?.rawValue)
      }
      if (videoEmbedCode.defined) {
        writer.writeString("videoEmbedCode", videoEmbedCode.value)
      }
    }
  }
}
