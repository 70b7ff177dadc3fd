/*
 * Wrapper for an image URL, read by chat users and messages.
 */
package com.zalviren.carbon.model.chatkit.entity

data class Image(var url: String? = null)
