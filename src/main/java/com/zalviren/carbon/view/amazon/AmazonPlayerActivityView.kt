/*
 * The view contract that the stream player presenter calls into: setting up the player from a
 * stream holder, opening internal pages, showing messages, and updating badges, tools, captions,
 * speech and the viewer count.
 */
package com.zalviren.carbon.view.amazon

import androidx.annotation.StringRes
import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.base.BaseView

interface AmazonPlayerActivityView : BaseView {

    fun applyStreamHolder(streamHolder: StreamHolder)

    fun getSelfActivity(): BaseActivity<*, *>

    fun initPlayer(streamHolder: StreamHolder)

    fun openInternalPage(playerObserveType: String, componentId: Long, sessionId: Long?, liveStreamId: Long?)

    /**
     * Both message calls take a string resource id, not text.
     */
    fun showSnackbarError(@StringRes messageId: Int)

    fun showToast(@StringRes messageId: Int)

    fun updateButtonBadge(playerObserveType: String, show: Boolean)

    /**
     * Caption and speech language updates pass the visible name together with both the old and the
     * new language key.
     */
    fun updateCaptionLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String)

    fun updateCaptionState(isEnabled: Boolean)

    fun updateToolsView(attendeeInteractionItem: AttendeeInteractionItem, streamItem: StreamItem)

    fun updateTtsLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String)

    fun updateTtsState(isEnabled: Boolean)

    /**
     * A negative count keeps the count shown last; only the switch changes then.
     */
    fun updateViewerCount(viewerCount: Long = -1L, isViewerCountEnabled: Boolean)
}
