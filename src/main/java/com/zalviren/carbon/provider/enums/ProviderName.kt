/*
 * Sign-in provider names as string constants in an annotation class retained only in source; the
 * values keep their mixed case.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class ProviderName {
    companion object {
        const val WEBEX: String = "Webex"
        const val GOOGLE: String = "Google"
        const val LINKED_IN: String = "LinkedIn"
        const val SSO: String = "SSO"
    }
}
