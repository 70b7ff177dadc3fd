/*
 * Opens links from content items. Web items and custom tabs hand their url to the OpenUriProvider.
 * An internal link item is sorted by its target type into an external url, a custom list item or a
 * session. For an item or a session, a detail screen is built on an io thread and handed to the
 * caller's setter on the main thread. Every url that opens passes openUrl's checks first.
 */
package com.zalviren.carbon.provider.helper

import android.content.Context
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.InternalLinkItem
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

object OpenUrlItemHelper {

    @JvmStatic
    fun openUrlItem(context: Context?, openUriProvider: OpenUriProvider, webItem: WebItem?) {
        // A null item gives a null url, which openUrl drops without opening anything.
        openUrl(context, openUriProvider, webItem?.url)
    }

    @JvmStatic
    fun openUrlItem(context: Context?, openUriProvider: OpenUriProvider, customTab: CustomTab?) {
        openUrl(context, openUriProvider, customTab?.url)
    }

    @JvmStatic
    private fun openUrl(context: Context?, openUriProvider: OpenUriProvider, url: String?) {
        // Without a context, or with a null url or one that fails isNotEmpty, nothing opens and no
        // error is raised.
        if (context != null && url != null && TextUtilsFrame.isNotEmpty(url)) {
            openUriProvider.openUrl(url)
        }
    }

    /**
     * Opens what the item links to: an "external" url in the browser, an item of a custom list
     * ("item") or a session ("session") of the event the user is inside, handed to the matching
     * setter. Completes when the link was opened, fails when its target can't be found.
     */
    @JvmStatic
    fun openInternalLinkItem(context: Context?, openUriProvider: OpenUriProvider, internalLinkItem: InternalLinkItem,
                             customDetailSetter: OnAsyncSetter<CustomDetailToolbarFragment>,
                             agendaDetailSetter: OnAsyncSetter<AgendaDetailToolbarFragment>): Completable {
        // The type is lowercased, so "Session" or "ITEM" match too. A null or unknown type
        // completes at once and opens nothing. The external case opens on whatever thread
        // subscribes.
        return when (internalLinkItem.targetType?.lowercase()) {
            "external" -> Completable.fromAction { openUrl(context, openUriProvider, internalLinkItem.url) }
            "item" -> Single.fromCallable {
                // The !! throws inside fromCallable. So when there is no event the user is inside,
                // or no stored item for the target id, the returned Completable ends in error and
                // the setter is not called.
                val event = EventHelper.getInsideEvent()!!
                CustomDetailToolbarFragment.Builder()
                    .item(ListItemHelper.getItem(internalLinkItem.targetId)!!)
                    .timezone(EventHelper.getEventTimezone(event))
                    .eventId(event.id)
                    .build()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { customDetailSetter.onObjectResult(it) }
                .ignoreElement()
            "session" -> Single.fromCallable {
                // The steps match the item case, with the session read by its target id.
                // ignoreElement then drops the fragment, which the setter already received.
                val event = EventHelper.getInsideEvent()!!
                AgendaDetailToolbarFragment.Builder()
                    .session(SessionHelper.getSession(internalLinkItem.targetId)!!)
                    .timezone(EventHelper.getEventTimezone(event))
                    .eventId(event.id)
                    .build()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { agendaDetailSetter.onObjectResult(it) }
                .ignoreElement()
            else -> Completable.complete()
        }
    }
}
