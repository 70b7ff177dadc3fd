/*
 * Binds Track items to tag chips in a lobby agenda session list. Each item's tag text is shown,
 * and its color string, when it parses, sets the chip's text color and tinted background. Lists
 * handed to swapItems are first passed through ListUtils.removeDuplicates, then given to the base
 * adapter.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter.tag

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.EventHelper.makeGradientDrawableColored
import com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter.TagViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils

/**
 * Alpha for the tinted chip background: 255 * 0.15 = 38.25, which truncates to 38 out of 255.
 */
private const val TRACK_BACKGROUND_ALPHA = (255 * 0.15).toInt()

class LobbyAgendaSessionTrackAdapter : BaseRecyclerAdapter<Track?, TagViewHolder?>() {
    override fun initViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(inflateHolderView(parent, R.layout.item_lobby_session_track))
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        Logger.verbose(TAG, "onBindViewHolder() called with: holder = [$holder], position = [$position]")
        val rawTrack = getItemAtPosition(position)
        // A null track or a null tag becomes an empty string, which takes the logging branch
        // below.
        val rawString = rawTrack?.tag ?: ""
        val trackColor = rawTrack?.color
        // Color.parseColor throws on a malformed string, so only a non-null color that passes
        // TextUtilsFrame.isNotEmpty is parsed. Anything else gives null.
        val parsedTrackColor = when {
            trackColor != null && TextUtilsFrame.isNotEmpty(trackColor) ->
                try { Color.parseColor(trackColor) } catch (e: IllegalArgumentException) { null }
            else -> null
        }
        // When the text is empty, nothing on the holder is changed and the track id is only
        // logged.
        if (TextUtilsFrame.isNotEmpty(rawString)) {
            holder.textTag.text = rawString

            // A color that is missing or fails to parse leaves the chip's text color and
            // background as they were, so only the text is set.
            parsedTrackColor?.also { parsedColor ->
                if (ViewUtils.getBrightness(parsedColor) > 216) {
                    // color is too bright, replace it with something neutral
                    holder.textTag.setTextColor(ResourceHelper.getColor(R.color.black))
                    holder.textTag.setBackgroundResource(R.drawable.bg_lobby_session_track_fallback)
                } else {
                    // Otherwise the parsed color is used at full strength for the text.
                    holder.textTag.setTextColor(parsedColor)
                    holder.textTag.setBackgroundResource(R.drawable.bg_lobby_session_track)
                    // The background is cast to GradientDrawable, so bg_lobby_session_track must
                    // inflate to one. Its color becomes the track color with alpha 38, for example
                    // #FF2196F3 becomes #262196F3.
                    ColorUtils.setAlphaComponent(parsedColor, TRACK_BACKGROUND_ALPHA).also {
                        (holder.textTag.background as GradientDrawable).makeGradientDrawableColored(it)
                    }
                }
            }
        } else
            Logger.d(TAG, "Track text is empty for track with id:" + rawTrack?.id)
    }

    override fun swapItems(swapList: ArrayList<Track?>) {
        when {
            // ListUtils.removeDuplicates runs on the caller's list before the base adapter takes it.
            ListUtils.isNotEmpty(swapList) -> ListUtils.removeDuplicates(swapList)
        }
        super.swapItems(swapList)
    }
}
