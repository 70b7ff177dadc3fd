/*
 * Describes one campaign recipient target as a GraphQL input object; its marshaller writes the
 * segment type's raw string and an optional segment id.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MarketingCampaignToInput(
  val segmentType: MarketingSegmentEnum,
  val segmentId: Input<Int> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("segmentType", segmentType.rawValue)
    // An absent segmentId is left out of the payload.
    if (segmentId.defined) {
      writer.writeInt("segmentId", segmentId.value)
    }
  }
}
