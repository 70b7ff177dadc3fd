/*
 * Writes one call-to-action button as a GraphQL input object with three required string fields,
 * text, link and type, each written on every call.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class MarketingCTAButtonsInput (

  val text : String,  val link : String,  val type : String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("text", text)
    writer.writeString("link", link)
    writer.writeString("type", type)
  }
}
