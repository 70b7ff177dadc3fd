/*
 * Holds one row's ComposeView and two Compose state values that SocialAccountView reads.
 * initComposeContent is called once per holder, and updateContent then changes only those states,
 * which makes the row redraw.
 */
package com.zalviren.carbon.view.home.pages.events.followus.adapter

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.provider.widget.SocialAccountView
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class FollowUsViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    @BindView(R.id.composeContainer)

    internal lateinit var composeContainer: ComposeView
    /**
     * Declared with mutableStateOf, so a write from updateContent makes the content that reads it
     * recompose.
     */
    var detail: String by mutableStateOf("")
    var drawableResourceId: Int by mutableStateOf(-1)

    init {
        // The init block reads the lateinit view, so the view binding must already be done by the
        // time it runs.
        composeContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    fun initComposeContent() {
        // The lambda reads the state properties, not copies of them, so later updates reach the
        // shown view.
        composeContainer.setContent { SocialAccountView(detail, drawableResourceId) }
    }

    fun updateContent(socialAccount: SocialAccount, drawableResourceId: Int) {
        // Both values are replaced on every bind, so the row never keeps the previous account's
        // detail or icon.
        detail = socialAccount.getDetail()
        this.drawableResourceId = drawableResourceId
    }
}
