/*
 * Singleton (Int) -> Int that passes an offset through unchanged, so 12 yields 12.
 */
package com.zalviren.carbon.provider.widget

internal object MovingDownIdentity : (Int) -> Int {
    override fun invoke(offset: Int): Int = offset
}
