/*
 * Builds the GraphQL input for creating a marketing campaign, writing scalar fields directly and
 * each button or recipient entry as a nested object through that entry's own marshaller.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class MarketingCampaignCreateInput (

  val registrationId : Int,  val replyTo : Input<String> = Input.absent(),  val message : String,  val subject : String,  val fromName : String,  val name : String,  val ctaButtons : Input<List<MarketingCTAButtonsInput>?> = Input.absent(),  val to : List<MarketingCampaignToInput>,  val scheduledAt : Int,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("registrationId", registrationId)
    // replyTo is omitted unless set; the other strings are required and always written.
    if (replyTo.defined) writer.writeString("replyTo", replyTo.value)
    writer.writeString("message", message)
    writer.writeString("subject", subject)
    writer.writeString("fromName", fromName)
    writer.writeString("name", name)
    // An unset ctaButtons writes no key; when set to null, it hands null to writeList.
    if (ctaButtons.defined) writer.writeList("ctaButtons", ctaButtons.value?.let { listItem -> object : InputFieldWriter.ListWriter {
      override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        listItem.forEach { listItemWriter.writeObject(
          it.marshaller()
        ) }
      }
    } })
    // The recipient list is required, so it is always written, as an empty list when to holds no
    // entries.
    writer.writeList("to") { listItemWriter ->
      to.forEach { listItemWriter.writeObject(
        it.marshaller()
      ) }
    }
    writer.writeInt("scheduledAt", scheduledAt)
  }
}
