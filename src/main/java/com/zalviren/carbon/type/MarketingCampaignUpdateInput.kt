/*
 * Builds the GraphQL input for updating a marketing campaign, writing every field through one
 * marshaller in declaration order. Non-optional fields are always written, while replyTo and
 * ctaButtons are written only when defined, and each button and recipient target is nested through
 * its own marshaller.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class MarketingCampaignUpdateInput(
  val registrationId: Int,
  val replyTo: Input<String> = Input.absent(),
  val message: String,
  val subject: String,
  val fromName: String,
  val name: String,
  val ctaButtons: Input<List<MarketingCTAButtonsInput>> = Input.absent(),
  val to: List<MarketingCampaignToInput>,
  val scheduledAt: Int,
  val id: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("registrationId", registrationId)
    if (replyTo.defined) {
      writer.writeString("replyTo", replyTo.value)
    }
    writer.writeString("message", message)
    writer.writeString("subject", subject)
    writer.writeString("fromName", fromName)
    writer.writeString("name", name)
    if (ctaButtons.defined) {
      // A defined but null list skips the let block, so writeList receives null for ctaButtons.
      writer.writeList("ctaButtons", ctaButtons.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      })
    }
    // The recipient list is non-optional, so it is written even when it is empty.
    writer.writeList("to") { listItemWriter ->
      to.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeInt("scheduledAt", scheduledAt)
    writer.writeInt("id", id)
  }
}
