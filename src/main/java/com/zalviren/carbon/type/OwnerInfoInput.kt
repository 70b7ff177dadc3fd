/*
 * Serializes owner details into a GraphQL input object: the email is always written, while metrics
 * URL and data tag are written only when their Input was explicitly set.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Owner info
 */
@StabilityInferred(parameters = 0)
data class OwnerInfoInput(
  /**
   * owner email
   */
  val primaryEmail: String,
  val metricsUrl: Input<String?> = Input.absent(),
  val dataTag: Input<Int?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeString("primaryEmail", primaryEmail)
    // Absent leaves the key out entirely, but a defined Input holding null still writes the key
    // with a null value.
    if (metricsUrl.defined) {
      it.writeString("metricsUrl", metricsUrl.value)
    }
    if (dataTag.defined) {
      it.writeInt("dataTag", dataTag.value)
    }
  }
}
