/*
 * Binds a list of SocialAccount items to Compose-based rows. Each holder gets its Compose content
 * once, when it is created. Binding only updates that holder's state with the account detail and a
 * drawable chosen by AccountHelper from the type id, and recycling disposes the holder's
 * composition.
 */
package com.zalviren.carbon.view.home.pages.events.followus.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.provider.helper.AccountHelper
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger

class FollowUsAdapter(itemClickListener: BaseRecyclerAdapter.ItemClickListener<SocialAccount>
) : BaseRecyclerAdapter<SocialAccount, FollowUsViewHolder>(itemClickListener) {
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowUsViewHolder {
        // The base call builds the holder, through initViewHolder, before its Compose content is
        // set a single time.
        val viewHolder: FollowUsViewHolder = super.onCreateViewHolder(parent, viewType)
        viewHolder.initComposeContent()
        return viewHolder
    }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): FollowUsViewHolder {
        val view: View = inflateHolderView(parent, R.layout.item_social_account)
        return FollowUsViewHolder(view)
    }

    override fun onBindViewHolder(holder: FollowUsViewHolder, position: Int) {
        Logger.d(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]")
        val socialAccount = itemList.get(position)
        val typeId: Int = socialAccount.getTypeId()
        // Only the state values change here, so the existing composition redraws instead of
        // calling setContent again.
        holder.updateContent(socialAccount, AccountHelper.getDrawableResource(typeId))
    }

    public override fun onViewRecycled(holder: FollowUsViewHolder) {
        // Frees the Compose tree when the row leaves use.
        holder.composeContainer.disposeComposition()
    }
}
