/*
 * Builds a partial planner update as a GraphQL input object: all four fields default to absent,
 * and the marshaller writes only those marked defined.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * data for planner update
 */
@StabilityInferred(parameters = 0)
data class PlannerUpdateInput(
  /**
   * planner first name
   */
  val firstName: Input<String?> = Input.absent(),
  /**
   * planner last name
   */
  val lastName: Input<String?> = Input.absent(),
  /**
   * planner phone number
   */
  val phoneNumber: Input<String?> = Input.absent(),
  /**
   * planner picture url
   */
  val pictureUrl: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // Example: setting only lastName produces a single-key object; a defined null is still
    // written, as null, rather than dropped.
    if (firstName.defined) {
      it.writeString("firstName", firstName.value)
    }
    if (lastName.defined) {
      it.writeString("lastName", lastName.value)
    }
    if (phoneNumber.defined) {
      it.writeString("phoneNumber", phoneNumber.value)
    }
    if (pictureUrl.defined) {
      it.writeString("pictureUrl", pictureUrl.value)
    }
  }
}
