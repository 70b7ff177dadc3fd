/*
 * Pairs a fragment tag with an integer view state value.
 */
package com.zalviren.carbon.model.base

data class BlockViewStateHolder(val fragmentTag: String, val viewState: Int)
