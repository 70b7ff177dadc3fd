package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class MarketingTestEmailInput(
  val registrationId: Int,
  val replyTo: Input<String> = Input.c.a(),
  val message: String,
  val subject: String,
  val fromName: String,
  val name: String,
  val ctaButtons: Input<List<MarketingCTAButtonsInput>?> = Input.c.a(),
  val to: String,
) : InputType {
  /**
   * replyTo and ctaButtons are written only when their b flag holds; every other field is always
   * written.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.a.invoke { writer ->
    writer.f("registrationId", registrationId)
    if (replyTo.b) {
      writer.a("replyTo", replyTo.a)
    }
    writer.a("message", message)
    writer.a("subject", subject)
    writer.a("fromName", fromName)
    writer.a("name", name)
    if (ctaButtons.b) {
      // A null list is passed on as null; otherwise each button is written through its own
      // marshaller, in list order.
      writer.c("ctaButtons", ctaButtons.a?.let{ value: List<MarketingCTAButtonsInput> ->
          InputFieldWriter.ListWriter.a.invoke { listItemWriter: InputFieldWriter.ListItemWriter ->
              value.forEach() { listItemWriter.e(it.marshaller()) }
          } })
    }
    writer.a("to", to)
  }
}
