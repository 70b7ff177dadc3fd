/*
 * Binds one lobby block content row to a name text view and a description text view, which
 * ButterKnife binds by resource id. When the item is null, the texts keep whatever they showed
 * before and only a debug line is logged.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import butterknife.BindView

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.drarerex.frame.provider.helper.Logger

@StabilityInferred(parameters = 0)
class LobbyLiveStreamListViewHolder(
        itemView: View
) : BaseLobbyChildListViewHolder<LobbyBlockContent>(itemView) {

    @BindView(R.id.text_name)
    lateinit var textName: TextView

    @BindView(R.id.text_description)
    lateinit var textDescription: TextView

    override fun onBind(item: LobbyBlockContent?) {
        if (item != null) {
            // When data is null, null is assigned to both texts, so a reused row does not keep the
            // previous item's name or description.
            textName.text = item.data?.displayName
            textDescription.text = item.data?.displayDescription
        } else{
            Logger.d(TAG, "LobbyItemViewHolder.onBind() called with null item.")
        }
    }
}
