/*
 * View holder that shows one item in a lobby row. It loads the item's picture into the icon
 * through Glide with a small placeholder and rounded corners, then sets the name and info texts on
 * the two text views.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.GlideProvider

open class LobbyItemViewHolder(itemView: View) : BaseLobbyChildListViewHolder<Item>(itemView) {

    @BindView(R.id.image_icon) lateinit var imageIcon: ImageView
    @BindView(R.id.text_name) lateinit var textName: TextView
    @BindView(R.id.text_info) lateinit var textInfo: TextView

    override fun onBind(item: Item?) {
        // On a null item no view is touched, so a recycled holder keeps the picture and texts of
        // its previous binding; only a debug line is logged.
        if (item != null) {
            // The placeholder drawable shows while the picture loads.
            GlideProvider.loadImage(imageIcon.context, item.pictureUrl, imageIcon,
                    RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small), GlideProvider.rounded())
            textName.text = item.name
            textInfo.text = item.info
        } else {
            Logger.d(TAG, "LobbyItemViewHolder.onBind() called with null item.")
        }
    }

}
