/*
 * Holds the splash-screen strings for a GraphQL input. The marshaller writes each of the three
 * fields only when its Input is defined, so absent ones never reach the request.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class AppSplashInput(
  val backgroundColor: Input<String> = Input.absent(),
  val size1080x1920: Input<String> = Input.absent(),
  val size1125x2436: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (backgroundColor.defined) {
      // A defined Input whose value is null writes an explicit null for this key.
      writer.writeString("backgroundColor", backgroundColor.value)
    }
    if (size1080x1920.defined) {
      writer.writeString("size1080x1920", size1080x1920.value)
    }
    if (size1125x2436.defined) {
      writer.writeString("size1125x2436", size1125x2436.value)
    }
  }
}
