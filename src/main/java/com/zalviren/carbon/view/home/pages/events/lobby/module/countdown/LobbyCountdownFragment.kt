/*
 * Shows a countdown block in the event lobby, or removes the block when there is nothing to count
 * down. The fragment injects its presenter through the lobby subcomponent and asks it for a view
 * state once the view exists. It receives the result back through updateViewState, which either
 * renders the remaining time in a Compose container or removes the block. The Builder only
 * supplies the class, so the shared base builder can create this fragment.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.R2
import com.zalviren.carbon.provider.widget.EventCountdown
import com.zalviren.carbon.view.base.compose.CarbonTheme
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleFragment
import javax.inject.Inject

class LobbyCountdownFragment : BaseLobbyModuleFragment<LobbyCountdownView>(), LobbyCountdownView {
    
    @BindView(R2.id.lobby_countdown_outer) internal lateinit var frameLobbyCountdownOuter: FrameLayout
    @BindView(R2.id.countdown_container) internal lateinit var countdownContainer: ComposeView
    
    @Inject lateinit var lobbyCountdownPresenter: LobbyCountdownPresenter
    
    override fun initPresenter(): LobbyCountdownPresenter = lobbyCountdownPresenter
    override fun initBaseView(): LobbyCountdownView = this
    override fun initContainerView(): ViewGroup = frameLobbyCountdownOuter
    
    override fun initDagger() {
        super.initDagger()
        // The non-null assertion throws if lobbySubComponent is still null after the base
        // injection step has run.
        lobbySubComponent!!.inject(this)
    }
    
    override fun initLayoutId(): Int = R.layout.fragment_lobby_countdown
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A blockId of -1 is treated as having no block, so no view state is requested and
        // updateViewState is never called from here.
        if (blockId != -1L) lobbyCountdownPresenter.initializeViewState(blockId)
    }
    
    override fun updateViewState(viewState: LobbyCountdownView.ViewState) {
        if (viewState.isEnabled) {
            // Each enabled state replaces the whole Compose content, handing EventCountdown the
            // remainingMillis of that latest state.
            countdownContainer.setContent {
                CarbonTheme {
                    EventCountdown(viewState.remainingMillis)
                }
            }
        } else {
            // Disabled states, including the fallback sent after a load error, remove this block
            // from the lobby.
            removeBlockItself()
        }
    }
    
    class Builder : BaseLobbyModuleFragment.Builder<LobbyCountdownView, LobbyCountdownFragment>() {
        override fun initClass(): Class<LobbyCountdownFragment> = LobbyCountdownFragment::class.java
    }
}
