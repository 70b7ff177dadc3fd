/*
 * Holds optional live and replay stream data and writes each defined one as a nested object, using
 * that object's own marshaller.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SessionStreamDataInput(
  val live: Input<SessionLiveStreamDataInput> = Input.Companion.absent(),
  val replay: Input<SessionReplayStreamDataInput> = Input.Companion.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      if(live.defined) {
        writer.writeObject("live", live.value?.marshaller())
      }
      if(replay.defined) {
        writer.writeObject("replay", replay.value?.marshaller())
      }
    }
  }
}
