/*
 * Wraps an optional store URL as a GraphQL input object whose marshaller writes the url key only
 * when the Input was defined.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Info about store
 */
@StabilityInferred(parameters = 0)
data class PlayStoreInput(
  /**
   * Locator of the store
   */
  val url: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // A default PlayStoreInput() marshals to an object with no fields.
    if (url.defined) {
      it.writeString("url", url.value)
    }
  }
}
