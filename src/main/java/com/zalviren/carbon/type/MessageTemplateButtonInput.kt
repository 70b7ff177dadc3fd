/*
 * Carries a template button's text, link and type as a GraphQL input object and writes all three
 * unconditionally; MessageTemplateUpdateInput writes each of its buttons through this marshaller.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class MessageTemplateButtonInput(
  val text: String,
  val link: String,
  val type: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.Companion.invoke { writer ->
    writer.writeString("text", text)
    writer.writeString("link", link)
    writer.writeString("type", type)
  }
}
