/*
 * Gathers the data for creating an event and serialises it through its marshaller. name,
 * eventType, gatheringType, eventLocation and ownerInfo are required constructor parameters and
 * are always written. The four Input-wrapped fields are written only when defined. Nested location
 * and owner objects are serialised by their own marshallers, and enums are sent as their rawValue
 * strings.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@kotlin.Suppress("unused")
data class EventCreateInput(
        /**
         * The name of an event.
         */
        val name: String,
        /**
         * The uri of the event's picture.
         */
        val pictureUrl: Input<String> = Input.absent(),
        /**
         * The uri of the event's big picture.
         */
        val bigPictureUrl: Input<String> = Input.absent(),
        /**
         * The estimated number of attendees that will be attending this event.
         */
        val attendeeEstimate: Input<Int> = Input.absent(),
        val segmentType: Input<SegmentTypeEnum> = Input.absent(),
        val eventType: EventTypeEnum,
        val gatheringType: EventGatheringTypeEnum,
        val eventLocation: EventLocationInput,
        val ownerInfo: OwnerInfoInput
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("name", name)
    if (pictureUrl.defined) {
      writer.writeString("pictureUrl", pictureUrl.value)
    }
    if (bigPictureUrl.defined) {
      writer.writeString("bigPictureUrl", bigPictureUrl.value)
    }
    if (attendeeEstimate.defined) {
      writer.writeInt("attendeeEstimate", attendeeEstimate.value)
    }
    if (segmentType.defined) {
      writer.writeString("segmentType", segmentType.value?.rawValue)
    }
    // These required enum and object fields need no defined check, because the constructor cannot
    // leave them unset.
    writer.writeString("eventType", eventType.rawValue)
    writer.writeString("gatheringType", gatheringType.rawValue)
    writer.writeObject("eventLocation", eventLocation.marshaller())
    writer.writeObject("ownerInfo", ownerInfo.marshaller())
  }
}
