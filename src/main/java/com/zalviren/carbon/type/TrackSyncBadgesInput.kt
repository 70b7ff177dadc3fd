/*
 * Carries a component id, a track id and a list of badge ids as a GraphQL input object, and its
 * marshaller writes all three fields every time.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class TrackSyncBadgesInput(
  val componentId: Int,
  val trackId: Int,
  val badgeIds: List<Int>,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeInt("componentId", componentId)
    it.writeInt("trackId", trackId)
    // Badge ids are written one by one in list order, with duplicates kept.
    it.writeList("badgeIds") { listItem ->
      for (item in badgeIds) {
        listItem.writeInt(item)
      }
    }
  }
}
