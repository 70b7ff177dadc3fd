package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The user input fields
 */
@StabilityInferred(parameters = 0)
data class UserInput(
  val firstName: String,
  val lastName: String,
  val email: String,
  /**
   * The title of the user
   */
  val title: Input<String> = Input.absent(),
  /**
   * The company of the user
   */
  val company: Input<String> = Input.absent(),
  /**
   * The picture url of the user
   */
  val pictureUrl: Input<String> = Input.absent(),
  /**
   * The bio of the user
   */
  val bio: Input<String> = Input.absent(),
  /**
   * The place address of the user
   */
  val placeAddress: Input<String> = Input.absent(),
  /**
   * The place id of the user
   */
  val placeId: Input<String> = Input.absent(),
) : InputType {
  /**
   * firstName, lastName and email are always passed. Each optional field is passed only when its
   * Input is defined, so absent fields are left out while a defined null value still goes through.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeString("firstName", firstName)
    it.writeString("lastName", lastName)
    it.writeString("email", email)
    if (title.defined) {
      it.writeString("title", title.value)
    }
    if (company.defined) {
      it.writeString("company", company.value)
    }
    if (pictureUrl.defined) {
      it.writeString("pictureUrl", pictureUrl.value)
    }
    if (bio.defined) {
      it.writeString("bio", bio.value)
    }
    if (placeAddress.defined) {
      it.writeString("placeAddress", placeAddress.value)
    }
    if (placeId.defined) {
      it.writeString("placeId", placeId.value)
    }
  }
}
