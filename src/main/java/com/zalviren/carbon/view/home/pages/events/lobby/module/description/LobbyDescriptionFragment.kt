/*
 * Shows one lobby block's event description as a Compose view inside a fragment whose life cycle
 * the lobby base class drives. Once the view exists, it asks the injected presenter to build a
 * view state for its block id. The presenter answers through updateViewState, which either renders
 * EventDescription or removes the block. In summary mode, the "show more" action opens a full,
 * non-summary copy of this fragment for the same block, wrapped in a titled NestFragment.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.widget.EventDescription
import com.zalviren.carbon.view.base.compose.CarbonTheme
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleFragment
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.nest.NestFragment
import javax.inject.Inject

class LobbyDescriptionFragment : BaseLobbyModuleFragment<LobbyDescriptionView>(), LobbyDescriptionView {

    /**
     * Set only by lobbySubComponent in initDagger; since it is lateinit, initPresenter throws if
     * it runs before injection.
     */
    @Inject
    lateinit var descriptionPresenter: LobbyDescriptionPresenter

    /**
     * Returned as the container view; when the block is not a summary, its bottom padding is
     * cleared.
     */
    @BindView(R.id.frame_description_outer)
    internal lateinit var frameDescriptionOuter: ConstraintLayout

    @BindView(R.id.description_container)
    internal lateinit var descriptionContainer: ComposeView

    /**
     * Supplies only the concrete class; the blockId and isSummary setters used by
     * showMoreClickListener come from the base builder.
     */
    class Builder : BaseLobbyModuleFragment.Builder<LobbyDescriptionView,
            LobbyDescriptionFragment>() {

        override fun initClass(): Class<LobbyDescriptionFragment> {
            return LobbyDescriptionFragment::class.java
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_lobby_description
    }

    override fun initDagger() {
        super.initDagger()
        // The non-null assertion throws if the base class has not set lobbySubComponent by this
        // point.
        lobbySubComponent!!.inject(this)
    }

    override fun initPresenter() = descriptionPresenter

    override fun initBaseView() = this

    override fun initContainerView(): ViewGroup {
        return frameDescriptionOuter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Runs after super so the bound layout exists; the full view drops its bottom padding and
        // keeps the other three sides.
        if (!isSummary) {
            frameDescriptionOuter.setPadding(
                    frameDescriptionOuter.paddingLeft,
                    frameDescriptionOuter.paddingTop,
                    frameDescriptionOuter.paddingRight,
                    0)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A block id of -1 means no block, so nothing is loaded and the inflated layout stays as
        // it is.
        if (blockId != -1L)
            descriptionPresenter.initializeViewState(blockId)
    }

    /**
     * Each read builds a new listener object, so every updateViewState call hands the composable a
     * fresh one.
     */
    private val showMoreClickListener: OnAsyncSetter<Void?>
        get() = object : OnAsyncSetter<Void?> {
            override fun onVoid() {
                // Adds the copy to the parent container, with isSummary set to false so the new
                // fragment keeps its full layout.
                addFragmentToParent(parentBaseContainerId,
                        NestFragment.Builder()
                                .setFragment(Builder().blockId(blockId).isSummary(false).build())
                                .setTitle(ResourceHelper.getStringById(R.string.event_overview_title))
                                .build())
            }
        }

    override fun updateViewState(viewState: LobbyDescriptionView.ViewState) {
        // A state with isEnabled false, as the presenter sends on its failure paths, removes the
        // whole block instead of drawing it.
        if (viewState.isEnabled) {
            // setContent replaces any earlier composition, so each new state redraws the
            // description.
            descriptionContainer.setContent {
                CarbonTheme {
                    EventDescription(viewState = viewState, showMoreClickListener = showMoreClickListener, isSummaryView = isSummary)
                }
            }
        } else {
            removeBlockItself()
        }
    }
}
