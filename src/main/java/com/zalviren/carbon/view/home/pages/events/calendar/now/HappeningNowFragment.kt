/*
 * Horizontally paging session list that also shows or hides an enclosing container depending on
 * whether it has items. It reuses the base agenda list fragment but supplies its own adapter, a
 * PagerSnapHelper and no multi-state layout. Fills, content and no-data states, and item updates
 * all end in setHappeningNowVisibility. Loads go through presenterHappeningNow, which a lazily
 * created agenda sub-component injects in initDagger. They run again on every resume after the
 * first and on return. The agenda state given to the Builder decides whether item updates prune
 * sessions that are not joined.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.calendar.now.adapter.HappeningNowAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.Day
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

open class HappeningNowFragment : BaseAgendaListFragment<HappeningNowFragmentView, HappeningNowFragmentPresenter>(), HappeningNowFragmentView {
    /**
     * Nullable and bound from the layout; the whole container is toggled rather than the list
     * alone.
     */
    @JvmField
    @BindView(R.id.nest_happening_now)
    var nestHappeningNow: View? = null

    @Inject
    internal lateinit var presenterHappeningNow: HappeningNowFragmentPresenter

    /**
     * Set by the Builder and restored through willSaveVariables; the value "MY_AGENDA" turns on
     * pruning in updateItem.
     */
    private var agendaState: String? = null

    override fun getSelectedDay(): Day {
        return this.selectedDay
    }

    override fun initPresenter(): HappeningNowFragmentPresenter {
        return presenterHappeningNow
    }

    override fun initRecyclerAdapter(): AgendaAdapter {
        return HappeningNowAdapter(
                object : BaseRecyclerAdapter.ItemClickListener<Session> {
                    // A card click is tracked first and then forwarded to the shared
                    // session-detail listener.
                    override fun onItemClicked(item: Session) {
                        super.onItemClicked(item)
                        trackHappeningNowChildClick(item)
                        openSessionDetailClickListener.onItemClicked(item)
                    }
                }, joinSessionClickListener, timezone,
                isSessionReminderEnabled, joinLiveStreamClickListener
        ).apply {
            // Gives the new adapter the same track flags and track list the fragment holds.
            isTrackAvailable = this@HappeningNowFragment.isTrackAvailable
            isNoTrackActive = this@HappeningNowFragment.isNoTrackActive
            isSelectAllActive = this@HappeningNowFragment.isSelectAllActive
            setTrackList(this@HappeningNowFragment.trackList)
        }
    }

    @Synchronized
    override fun updateItem(session: Session, isRemoved: Boolean): Boolean {
        var isUpdated = super.updateItem(session, isRemoved)
        // Only in MY_AGENDA state: a session no longer joined is removed from the adapter, and a
        // joined one that the base update did not change triggers a full reload. Either path
        // counts as updated. An exception is logged and the base result is returned.
        if ("MY_AGENDA" == agendaState)
            try {
                val isSessionJoined = SessionHelper.isJoined(session)
                if (!isSessionJoined) {
                    (listadapter as AgendaAdapter)
                            .removeItem(session)
                    isUpdated = true
                } else if (isSessionJoined && !isUpdated) {
                    presenter.executeListTask()
                    isUpdated = true
                }
            } catch (e: Exception) {
                Logger.e(TAG, "updateItem: ", e)
            }
        // Recomputed from the adapter's item count on every update, so removing the last card
        // hides the container.
        setHappeningNowVisibility(listadapter.itemCountAsItemType > 0)
        return isUpdated
    }

    private fun getAgendaSubComponent(): AgendaSubComponent {
        // Built once from the event landing sub-component and cached in the field for later calls.
        if (this.agendaSubComponent == null) {
            this.agendaSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createAgendaSubComponent(AgendaModule())
        }
        return this.agendaSubComponent
    }

    override fun fillItemList(baseItemList: ArrayList<Session>, scheduleLayoutAnimation: Boolean) {
        super.fillItemList(baseItemList, scheduleLayoutAnimation)
        setHappeningNowVisibility(ListUtils.isNotEmpty(baseItemList))
    }

    override fun getAgendaState(): String? {
        return agendaState
    }

    override fun initBaseView(): HappeningNowFragmentView {
        return this
    }

    override fun initDagger() {
        super.initDagger()
        // Fills presenterHappeningNow, which initPresenter returns, so initPresenter depends on
        // this having run.
        getAgendaSubComponent().inject(this)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_happening_now
    }

    override fun initLayoutManagerOrientation(): Int {
        return RecyclerView.HORIZONTAL
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout? {
        return null
    }

    override fun initRecyclerView(): RecyclerView {
        return super.initRecyclerView().also {
            PagerSnapHelper().attachToRecyclerView(it)
        }
    }

    override fun onContentState() {
        super.onContentState()
        setHappeningNowVisibility(true)
    }

    override fun onNoDataState() {
        super.onNoDataState()
        setHappeningNowVisibility(false)
    }

    override fun onResume() {
        // No reload on the first resume (isBeginning); later resumes reload before the base resume
        // runs.
        if (!isBeginning) {
            onRetry()
        }
        super.onResume()
    }

    override fun onResumeOnReturn() {
        super.onResumeOnReturn()
        onRetry()
    }

    /**
     * After the base retry, always asks the presenter to run the list task again.
     */
    override fun onRetry() {
        super.onRetry()
        presenterHappeningNow.executeListTask()
    }

    @Synchronized
    override fun setHappeningNowVisibility(isVisible: Boolean) {
        ViewUtils.setVisible(nestHappeningNow, isVisible)
    }

    /**
     * Tracks HappeningNow child views(cards) click.
     *
     * @param item HappeningNow item
     */
    open fun trackHappeningNowChildClick(item: Session) {
        telemetry.trackHappeningNowChildClick(item, componentId)
    }

    override fun willSaveVariables(): List<VariableHolder> {
        return super.willSaveVariables().apply {
            // Registers agendaState for saving; on restore the setter casts the stored value back
            // to String.
            this!!.add(VariableHolder(agendaState, object : OnAsyncSetter<Any> {
                override fun onObjectResult(input: Any) {
                    agendaState = input as String
                }
            }))
        }
    }

    open class Builder : BaseAgendaListFragment.Builder<Builder, HappeningNowFragment>() {
        /**
         * Held until build, then copied onto the new fragment.
         */
        private var agendaState: String? = null
        override fun initClass(): Class<HappeningNowFragment> {
            return HappeningNowFragment::class.java
        }

        override fun build(): HappeningNowFragment {
            // Animation off and insider on are set right before building, overriding any earlier
            // calls on this builder.
            isAnimationActive(false)
            isInsider(true)
            return super.build().apply {
                agendaState = this@Builder.agendaState
            }
        }

        fun agendaState(agendaState: String): Builder {
            this.agendaState = agendaState
            return this
        }
    }
}
