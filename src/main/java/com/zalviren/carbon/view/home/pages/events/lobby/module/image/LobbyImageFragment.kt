/*
 * Shows one lobby block's image inside a Compose container hosted by a fragment. Once the view is
 * created, the fragment asks the injected presenter to load the block identified by blockId. The
 * presenter answers through updateViewState, which builds the image composable and then reports
 * the block as loaded. blockId is handed back to the base class through willSaveVariables so it
 * can be restored later, and the nested Builder tells the base builder which fragment class to
 * create.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView

import butterknife.BindView

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.widget.CarbonNetworkImage
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter

import javax.inject.Inject

class LobbyImageFragment : BaseLobbyModuleFragment<LobbyImageView>(), LobbyImageView {

    @Inject
    lateinit var imagePresenter: LobbyImagePresenter

    @BindView(R.id.frame_lobby_image_outer)
    internal lateinit var frameLobbyImageOuter: FrameLayout

    @BindView(R.id.image_container)
    internal lateinit var imageContainer: ComposeView

    /**
     * Width-to-height ratio applied to cover images. For example, a cover that is 360dp wide is
     * laid out 180dp tall.
     */
    private val coverImageAspectRatio = 2f

    override fun initBaseView(): LobbyImageView = this

    override fun initPresenter(): LobbyImagePresenter = imagePresenter

    override fun initLayoutId(): Int = R.layout.fragment_lobby_image

    override fun initContainerView(): ViewGroup = frameLobbyImageOuter

    override fun initDagger() {
        super.initDagger()
        // Fills imagePresenter from the lobby sub-component. The !! throws if that sub-component
        // is null.
        lobbySubComponent!!.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the block lookup. The result comes back asynchronously through updateViewState.
        imagePresenter.executeBlock(blockId)
    }

    /**
     * Non-cover images fill the width and keep their natural height. Cover images are boxed to 2:1
     * and stretched with FillBounds, so the picture can distort to fit that box.
     */
    override fun updateViewState(viewState: LobbyImageView.ViewState) {
        var modifier: Modifier = Modifier
        var contentScale = ContentScale.FillWidth
        if (viewState.isCoverImage) {
            modifier = modifier.aspectRatio(coverImageAspectRatio)
            contentScale = ContentScale.FillBounds
        }
        // setContent replaces any earlier composition, so a second view state redraws the image
        // instead of adding another one.
        imageContainer.setContent {
            CarbonNetworkImage(
                modifier = modifier,
                url = viewState.imageUrl,
                contentDescription ="",
                contentScale = contentScale,
                placeholderDrawableId = R.drawable.ic_placeholder_event,
                errorDrawableId = R.drawable.ic_placeholder_event
            )
        }
        // Called for every state, including the NO_IMAGE fallback, so the block still counts as
        // loaded when the lookup fails.
        onBlockLoadedCompletely()
    }

    /**
     * Saves blockId together with a setter that writes the restored value back. The setter casts
     * to Long, so any other stored type throws ClassCastException.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variableHolderList = super.willSaveVariables()
        variableHolderList.add(VariableHolder(blockId,
            object : OnAsyncSetter<Any> {
                override fun onObjectResult(input: Any) {
                    blockId = input as Long
                }
            }
        ))
        return variableHolderList
    }

    class Builder : BaseLobbyModuleFragment.Builder<LobbyImageView, LobbyImageFragment>() {
        /**
         * Supplies the concrete class the base builder instantiates.
         */
        override fun initClass(): Class<LobbyImageFragment> = LobbyImageFragment::class.java
    }
}
