/*
 * Singleton (Int) -> Int that flips an offset's sign: 12 becomes -12, -3 becomes 3.
 */
package com.zalviren.carbon.provider.widget

internal object MovingDownNegated : (Int) -> Int {
    override fun invoke(offset: Int): Int = -offset
}
