/*
 * Carries a marketing test email as a GraphQL input object and writes its fields, in declaration
 * order, to Apollo's field writer. replyTo and ctaButtons are written only when their Input
 * wrappers are defined, so the absent default leaves those keys out.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class MarketingTestEmailInput(
  val registrationId: Int,
  val replyTo: Input<String> = Input.Companion.absent(),
  val message: String,
  val subject: String,
  val fromName: String,
  val name: String,
  val ctaButtons: Input<List<MarketingCTAButtonsInput>?> = Input.Companion.absent(),
  val to: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.Companion.invoke { writer ->
    writer.writeInt("registrationId", registrationId)
    if (replyTo.defined) {
      writer.writeString("replyTo", replyTo.value)
    }
    writer.writeString("message", message)
    writer.writeString("subject", subject)
    writer.writeString("fromName", fromName)
    writer.writeString("name", name)
    if (ctaButtons.defined) {
      // If the defined list holds null, null is passed to writeList; otherwise each button is
      // written as a nested object through its own marshaller.
      writer.writeList("ctaButtons", ctaButtons.value?.let{ value: List<MarketingCTAButtonsInput> ->
          InputFieldWriter.ListWriter.Companion.invoke { listItemWriter: InputFieldWriter.ListItemWriter ->
              value.forEach() { listItemWriter.writeObject(it.marshaller()) }
          } })
    }
    writer.writeString("to", to)
  }
}
