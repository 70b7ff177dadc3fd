/*
 * Shows one live stream's details under a toolbar: its title, image and buttons for chat, Q&A,
 * polling and one custom tab. The Builder sets the event and live stream ids and the referrer
 * values on a new fragment. onViewCreated asks the presenter to fetch the stream, and the
 * presenter hands the result back through updateLiveStreamDetail, which rebinds every view and
 * stores the stream for the open methods. willSaveVariables registers the ids, the referrer values
 * and isFirst so they are written back when the fragment is restored. The stream itself is not in
 * that list, so it is null after a restore until the next update.
 */
package com.zalviren.carbon.view.home.pages.events.livestream

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

import butterknife.BindView

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.view.event.groupchat.GroupChatActivity
import com.zalviren.carbon.view.event.polling.PollingNestActivity
import com.zalviren.carbon.view.event.qanda.QANestActivity
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

class LiveStreamDetailToolbarFragment : BaseToolbarFragment<LiveStreamDetailToolbarView, LiveStreamDetailToolbarPresenter>(), LiveStreamDetailToolbarView {
    /**
     * Passed to the first fetch as true and cleared right after, so every later view creation
     * passes false; it is saved, so a restored fragment also passes false.
     */
    private var isFirst = true

    // vars
    private var eventId: Long? = null
    /**
     * Set only by Builder.build or a state restore; onViewCreated needs both ids to be non-null.
     */
    private var liveStreamId: Long? = null
    /**
     * Last stream delivered by the presenter; the open methods read this rather than the argument
     * of a click.
     */
    private var liveStream: LiveStream? = null
    private var referrerType: String? = null
    private var referrerId: Long? = null

    // inject
    @Inject
    lateinit var presenterLiveStreamDetail: LiveStreamDetailToolbarPresenter
    @Inject
    lateinit var openUriProvider: OpenUriProvider
    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    // ui
    @BindView(R.id.msflLiveStreamDetail)
    lateinit var msflLiveStreamDetail: MultiStateFrameLayout
    @BindView(R.id.viewButtonLiveStream)
    lateinit var viewButtonLiveStream: View
    @BindView(R.id.imageLiveStream)
    lateinit var imageLiveStream: ImageView
    @BindView(R.id.titleLiveStream)
    lateinit var titleLiveStream: TextView
    @BindView(R.id.textButtonCustomTab)
    lateinit var textButtonCustomTab: TextView
    @BindView(R.id.textButtonQA)
    lateinit var textButtonQA: TextView
    @BindView(R.id.textButtonPolling)
    lateinit var textButtonPolling: TextView
    @BindView(R.id.textButtonChat)
    lateinit var textButtonChat: TextView

    /**
     * get presenter view
     *
     * @return presenter
     */
    override fun initPresenter(): LiveStreamDetailToolbarPresenter {
        // Returns the injected presenter, so it is only usable after initDagger has injected this
        // fragment.
        return presenterLiveStreamDetail
    }

    /**
     * provide multi state layout as layout managed
     *
     * @return multi state layout
     */
    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return msflLiveStreamDetail
    }

    /**
     * provide base view instance
     *
     * @return base view
     */
    override fun initBaseView(): LiveStreamDetailToolbarView {
        return this
    }

    override fun initDagger() {
        super.initDagger()
        // Field injection goes through the subcomponent exposed statically by EventLandingFragment
        // rather than one built here.
        EventLandingFragment.getEventLandingSubComponent().inject(this)
    }

    @LayoutRes
    override fun initLayoutId(): Int {
        return R.layout.fragment_live_stream_detail
    }

    override fun isShowTitleEnabled(): Boolean {
        return false
    }

    @DrawableRes
    override fun initNavigationIconRes(): Int {
        // Sets the back button's accessibility description as a side effect of supplying the icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        // After the base handling, leaves the screen through the activity's back press.
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, a fragment built with a live stream id but no event id shows the retry
        // snackbar and navigates back instead of fetching.
        if (liveStreamId != null && eventId != null) {
            presenter.fetchLiveStream(eventId!!, liveStreamId!!, isFirst)
            // Later view creations, such as coming back from the back stack, fetch again with the
            // flag false.
            isFirst = false
        } else {
            showSnackbarError(R.string.please_try_again)
            onNavigationClick()
        }
    }

    /**
     * gather ui
     *
     * @param liveStream live stream info
     */
    override fun updateLiveStreamDetail(liveStream: LiveStream) {
        this.liveStream = liveStream
        // Cleared first so that, if the stream has no component, tapping the row does nothing
        // instead of opening a stream from an earlier update.
        viewButtonLiveStream.setOnClickListener(null)
        liveStream.component?.let {
            titleLiveStream.text = it.name

            // image
            GlideProvider.loadImage(imageLiveStream.context,
                    it.pictureUrl,
                    imageLiveStream,
                    RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small))

            // button
            viewButtonLiveStream.setOnClickListener { presenter.openLiveStream(liveStream) }
        }


        // buttons
        textButtonChat.setOnClickListener(null)
        // Each button is hidden and loses its listener before its flag is checked, so a repeated
        // update never leaves a button from an earlier stream visible.
        textButtonChat.visibility = View.GONE
        if (liveStream.isChatActive) {
            textButtonChat.setOnClickListener { openChat() }
            textButtonChat.visibility = View.VISIBLE
        }

        textButtonQA.setOnClickListener(null)
        textButtonQA.visibility = View.GONE
        if (liveStream.isQandAActive) {
            textButtonQA.setOnClickListener { openQA() }
            textButtonQA.visibility = View.VISIBLE
        }

        textButtonPolling.setOnClickListener(null)
        textButtonPolling.visibility = View.GONE
        if (liveStream.isPollActive) {
            textButtonPolling.setOnClickListener { openPolling() }
            textButtonPolling.visibility = View.VISIBLE
        }

        textButtonCustomTab.setOnClickListener(null)
        textButtonCustomTab.visibility = View.GONE
        if (liveStream.isCustomTabActive) {
            val customs = liveStream.customTabs
            // Only the first custom tab is used; with the flag set but an empty list the button
            // stays hidden.
            if (ListUtils.isNotEmpty(customs)) {
                val tab = customs.get(0)
                textButtonCustomTab.text = tab.name
                // The click logs telemetry with the builder's liveStreamId and this tab, then
                // opens the tab's URL.
                textButtonCustomTab.setOnClickListener {
                    // telemetry
                    telemetry.trackCustomTabClick(null, liveStreamId, tab)
                    openCustomTab(tab)
                }
                textButtonCustomTab.visibility = View.VISIBLE
            }
        }
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        // Each holder pairs a current value with a setter that writes the restored value back into
        // this fragment.
        val variables = super.willSaveVariables()

        // Keeping isFirst means a restored fragment does not pass true to the presenter again.
        variables.add(VariableHolder(isFirst, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                isFirst = input as Boolean
            }
        }))

        variables.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                eventId = input as Long
            }
        }))

        variables.add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                liveStreamId = input as Long
            }
        }))

        variables.add(VariableHolder(referrerType, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                referrerType = input as String?
            }
        }))
        variables.add(VariableHolder(referrerId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                referrerId = input as Long?
            }
        }))

        return variables
    }

    @Synchronized
    private fun openChat() {
        liveStream?.let {
            // Re-checks the chat flag on the stored stream; if it is off, the if yields Unit, so
            // the elvis branch does not run and nothing happens at all. Only a null stream shows
            // the generic error.
            if (it.isChatActive) {
                GroupChatActivity.Builder()
                        .componentId(it.componentId)
                        .liveStreamId(it.id)
                        .start(baseActivity)
            }
        }?: showSnackbarError(ResourceHelper.getString(R.string.error_generic))
    }

    @Synchronized
    private fun openPolling() {
        // Unlike chat, this does not re-check the poll flag and relies on the button being visible
        // only when that flag is set.
        liveStream?.let {
            PollingNestActivity.Builder()
                    .liveStreamId(it.id)
                    .componentId(it.componentId)
                    .start(baseActivity)
        } ?: showSnackbarError(ResourceHelper.getString(R.string.error_generic))
    }

    @Synchronized
    private fun openQA() {
        // Like polling, this does not re-check the Q&A flag; a null stream shows the generic
        // error.
        liveStream?.let {
            QANestActivity.Builder()
                    .componentId(it.componentId)
                    .liveStreamId(it.id)
                    .start(baseActivity)
        } ?: showSnackbarError(ResourceHelper.getString(R.string.error_generic))
    }

    @Synchronized
    private fun openCustomTab(customTabs: CustomTab) {
        // Hands the tab to OpenUrlItemHelper together with the injected OpenUriProvider and this
        // fragment's context.
        OpenUrlItemHelper.openUrlItem(context, openUriProvider, customTabs)
    }

    /**
     * static builder
     */
    class Builder : BaseFragment.CoreBuilder<Builder, LiveStreamDetailToolbarFragment>() {
        /**
         * All four values are optional and are copied onto the fragment in build; leaving either
         * id null sends the fragment down the error path in onViewCreated.
         */
        private var liveStreamId: Long? = null
        private var eventId: Long? = null
        private var referrerType: String? = null
        private var referrerId: Long? = null
        override fun initClass(): Class<LiveStreamDetailToolbarFragment> {
            return LiveStreamDetailToolbarFragment::class.java
        }

        fun eventId(eventId: Long?): Builder {
            this.eventId = eventId
            return this
        }

        fun liveStreamId(liveStreamId: Long?): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        fun referrerType(referrerType: String?): Builder {
            this.referrerType = referrerType
            return this
        }

        fun referrerId(referrerId: Long?): Builder {
            this.referrerId = referrerId
            return this
        }

        override fun build(): LiveStreamDetailToolbarFragment {
            // The base builder creates the instance; the fields are then set directly on it rather
            // than passed as arguments.
            val fragment = super.build()
            fragment.liveStreamId = liveStreamId
            fragment.eventId = eventId
            fragment.referrerType = referrerType
            fragment.referrerId = referrerId
            return fragment
        }
    }

    override val telemetryEventReferrer: TelemetryEventReferrer? get() {
        // Null whenever referrerType is null, even if referrerId is set; with a type but no id,
        // the referrer is built with a null id.
        return referrerType?.let { TelemetryEventReferrer(referrerId, it) }
    }
}
