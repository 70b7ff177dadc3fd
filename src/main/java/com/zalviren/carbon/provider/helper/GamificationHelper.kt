/*
 * Builds the URL of the gamification web page. It joins the network base URL with a path taken
 * from resources, then adds query parameters for the event, component, app identity, version,
 * locale, platform and accent color.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.provider.network.CarbonNetworkManager
import com.drarerex.frame.provider.helper.AppInfoHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider

object GamificationHelper {

    internal val TAG = GamificationHelper::class.java.simpleName

    const val KEY_TOKEN = "token"
    const val KEY_APP_ID = "app_id"
    const val KEY_APP_NAME = "app_name"
    const val KEY_APP_VERSION = "app_version"
    const val KEY_LOCALE = "locale"
    const val KEY_PLATFORM = "platform"
    const val KEY_EVENT_ID = "event_id"
    const val KEY_EVENT_NAME = "event_name"
    const val KEY_COMPONENT_ID = "component_id"
    const val KEY_COLOR = "color"

    /**
     * Sent as the platform query value.
     */
    const val PLATFORM = "android"

    @JvmStatic
    fun getGamificationPageUrl(eventId: Long, eventName: String, componentId: Long): String {
        Logger.debug(TAG, "getGamificationPageUrl() called")
        // The base URL comes from the network manager for the app instance, and the resource
        // string is appended as is, with no separator added.
        val gamificationPageUrl = CarbonNetworkManager.getBaseUrl(CarbonApp.getInstance()) + ResourceHelper.getStringById(
            R.string.socio_gamification_url
        )
        val queryParameters = mutableMapOf<String, String>()
        // Drop the leading "#" and alpha channel of the "#AARRGGBB" color
        val color = ResourceHelper.getColorByIdAsString(R.color.color_accent).substring(3)
        // Puts the "#" back, so the page receives a six-digit "#RRGGBB" value.
        queryParameters[KEY_COLOR] = "#$color"
        // Locale and version are read on each call, so the URL reflects the current app language.
        queryParameters[KEY_APP_ID] = CarbonAppInfoHelper.getAppId().toString()
        queryParameters[KEY_APP_NAME] = ResourceHelper.getStringById(R.string.app_name)
        queryParameters[KEY_APP_VERSION] = AppInfoHelper.getVersionName()
        queryParameters[KEY_EVENT_ID] = eventId.toString()
        queryParameters[KEY_EVENT_NAME] = eventName
        queryParameters[KEY_COMPONENT_ID] = componentId.toString()
        queryParameters[KEY_LOCALE] = AppInfoHelper.getLanguage()
        queryParameters[KEY_PLATFORM] = PLATFORM
        // All nine parameters are passed as a map, so their order in the final URL is left to
        // OpenUriProvider.
        return OpenUriProvider.addQueriesToUrl(
            gamificationPageUrl,
            queryParameters
        )
    }

}
