package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * `RegAttendeeImportInput` is the input to perform bulk importing of reg attendees from an
 * uploaded file.
 */
data class RegAttendeeImportInput(
  val registrationId: Int,
  val file: Any
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("registrationId", registrationId)
    // file is typed Any, so the compiler accepts any value. It is passed together with
    // CustomType.UPLOAD.
    writer.writeCustom("file", CustomType.UPLOAD, file)
  }
}
