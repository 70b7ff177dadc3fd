/*
 * Singleton (Int) -> Int that returns its argument unchanged, e.g. 7 gives 7.
 */
package com.zalviren.carbon.provider.widget

internal object CountersViewExitAnimation : (Int) -> Int {
    override fun invoke(int: Int) = int
}
