package com.drarerex.frame.provider.helper

import com.drarerex.frame.core.FrameApp
import com.drarerex.frame.provider.manager.LocaleManager

/**
 * Facts about the installed app. Apps extend it with their own values.
 */
open class AppInfoHelper {

    companion object {

        /**
         * The versionName of the installed package.
         */
        @JvmStatic
        fun getVersionName(): String {
            val app = FrameApp.getInstance()
            return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        }

        /**
         * The language the app currently shows, such as "en".
         */
        @JvmStatic
        fun getLanguage(): String = LocaleManager.getLanguage(FrameApp.getInstance())
    }
}
