/*
 * Carries a partial update for the event identified by id, so that only the fields a caller sets
 * are sent. The marshaller writes id first, then each defined Input; absent ones are omitted,
 * while a defined Input holding null is still written as null. Enum fields go out as their
 * rawValue strings, and eventLocation and ownerInfo are nested through their own marshallers.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class EventUpdateInput(
  val id: Int,
  val name: Input<String> = Input.absent(),
  val pictureUrl: Input<String> = Input.absent(),
  val bigPictureUrl: Input<String> = Input.absent(),
  val attendeeEstimate: Input<Int> = Input.absent(),
  val segmentType: Input<SegmentTypeEnum> = Input.absent(),
  val eventType: Input<EventTypeEnum> = Input.absent(),
  val gatheringType: Input<EventGatheringTypeEnum> = Input.absent(),
  val eventLocation: Input<EventLocationInput> = Input.absent(),
  val ownerInfo: Input<OwnerInfoInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer: InputFieldWriter ->
    writer.writeInt("id", id)
    if (name.defined) writer.writeString("name", name.value)
    if (pictureUrl.defined) writer.writeString("pictureUrl", pictureUrl.value)
    if (bigPictureUrl.defined) writer.writeString("bigPictureUrl", bigPictureUrl.value)
    if (attendeeEstimate.defined) writer.writeInt("attendeeEstimate", attendeeEstimate.value)
    // rawValue is read through ?., so a defined but null enum writes a null string instead of
    // throwing.
    if (segmentType.defined) writer.writeString("segmentType", segmentType.value?.rawValue)
    if (eventType.defined) writer.writeString("eventType", eventType.value?.rawValue)
    if (gatheringType.defined) writer.writeString("gatheringType", gatheringType.value?.rawValue)
    // A nested object is written through its own marshaller; a null value passes null instead.
    if (eventLocation.defined) writer.writeObject("eventLocation", eventLocation.value?.marshaller())
    if (ownerInfo.defined) writer.writeObject("ownerInfo", ownerInfo.value?.marshaller())
  }
}
