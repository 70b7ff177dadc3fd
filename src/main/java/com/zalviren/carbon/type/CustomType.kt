/*
 * Maps the schema's JSON and Upload scalars to the classes used for them: Any for JSON and
 * FileUpload for Upload.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  JSON {
    override fun typeName(): String = "JSON"

    override fun className(): String = "kotlin.Any"
  },

  UPLOAD {
    override fun typeName(): String = "Upload"

    override fun className(): String = "com.apollographql.apollo.api.FileUpload"
  }
}
