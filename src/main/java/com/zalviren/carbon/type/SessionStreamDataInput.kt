package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SessionStreamDataInput(
  val live: Input<SessionLiveStreamDataInput> = Input.c.a(),
  val replay: Input<SessionReplayStreamDataInput> = Input.c.a(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      if(live.b) {
        writer.h("live", live.a?.marshaller())
      }
      if(replay.b) {
        writer.h("replay", replay.a?.marshaller())
      }
    }
  }
}
