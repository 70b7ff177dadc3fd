/*
 * Plays a stream in a full-window player and draws the interaction tools around it. Extras give
 * the caller, stream id and recording flag, and a lazily built subcomponent injects the fields
 * before the presenter's flow starts. The presenter answers with a StreamHolder through
 * initPlayer. That call hands a configured AmazonPlayerManager to the interactor, and the
 * interactor's onReady rebuilds the toolbar, bottom buttons and caption controls. Chat, QA,
 * polling and settings open as one overlay fragment that locks portrait, and back press removes it
 * and restarts badge observation. Caption and TTS callbacks are reported to telemetry and then
 * applied through the interactor.
 */
package com.zalviren.carbon.view.amazon

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import butterknife.BindView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent
import com.zalviren.carbon.model.amazon.AmazonCue
import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor
import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerManager
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment
import com.zalviren.carbon.view.event.polling.PollingToolbarFragment
import com.zalviren.carbon.view.event.qanda.QAToolbarFragment
import com.zalviren.carbon.view.home.HomeActivity
import com.google.android.flexbox.FlexboxLayout
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.utils.WindowHelper
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

/**
 * Acts as the presenter's view through initBaseView, and is also handed to the interactor in
 * onActivityCreated, so both sides call back into this one object.
 */
open class AmazonPlayerActivity : BaseActivity<AmazonPlayerActivityView, AmazonPlayerActivityPresenter>(), AmazonPlayerActivityView, AmazonPlayerView {
    /**
     * The overlay currently shown in frame_player_outer. openFragment sets it and onBackPressed
     * clears it. While it is null, back press falls through to the default behaviour.
     */
    private var addedFragment: BaseFragment<*, *>? = null

    @Inject
    protected lateinit var amazonPlayerInteractor: AmazonPlayerInteractor
    /**
     * Built once, on first request, by getAmazonPlayerSubComponent and then reused both for
     * injection and for the settings fragment.
     */
    private var amazonPlayerSubComponent: AmazonPlayerSubComponent? = null
    /**
     * Written only through setStreamData, which ignores null input, so once set it is replaced but
     * never cleared; it decides which bottom buttons exist.
     */
    private var attendeeInteractionItem: AttendeeInteractionItem? = null

    @BindView(R.id.frame_chat)
    protected lateinit var frameChat: View

    @BindView(R.id.frame_custom_tab)
    protected lateinit var frameCustomTab: View

    @BindView(R.id.frame_polling)
    protected lateinit var framePolling: View

    @BindView(R.id.frame_qa)
    protected lateinit var frameQA: View

    @BindView(R.id.image_back)
    protected lateinit var imageBack: View

    @BindView(R.id.image_cc_settings)
    protected lateinit var imageCcSettings: View
    /**
     * Read from extras with a default of false, passed to initFlow, and kept across recreation by
     * willSaveVariables.
     */
    private var isRecording: Boolean? = null

    @BindView(R.id.msfl_amazon_player)
    protected lateinit var msflAmazonPlayer: MultiStateFrameLayout

    @Inject
    protected lateinit var openUriProvider: OpenUriProvider

    @Inject
    protected lateinit var presenterAmazonPlayer: AmazonPlayerActivityPresenter
    /**
     * Becomes -1 when the extra is missing; both it and streamId are restored through
     * willSaveVariables.
     */
    private var streamCaller: Int? = null
    private var streamId: Long? = null
    /**
     * The caption telemetry methods dereference this with !!, so they need initPlayer or
     * updateToolsView to have stored an item first.
     */
    private var streamItem: StreamItem? = null

    @BindView(R.id.surface_view_player)
    protected lateinit var surfaceViewPlayer: SurfaceView

    @Inject
    protected lateinit var telemetry: CarbonTelemetryListener

    @BindView(R.id.text_button_chat)
    protected lateinit var textButtonChat: TextView

    @BindView(R.id.text_button_custom_tab)
    protected lateinit var textButtonCustomTab: TextView

    @BindView(R.id.text_button_polling)
    protected lateinit var textButtonPolling: TextView

    @BindView(R.id.text_button_qa)
    protected lateinit var textButtonQA: TextView

    @BindView(R.id.text_title)
    protected lateinit var textTitle: TextView

    @BindView(R.id.view_bottom_buttons)
    protected lateinit var viewBottomButtons: FlexboxLayout

    @BindView(R.id.view_notification_chat)
    protected lateinit var viewNotificationChat: View

    @BindView(R.id.view_notification_polling)
    protected lateinit var viewNotificationPolling: View

    @BindView(R.id.view_notification_qa)
    protected lateinit var viewNotificationQA: View

    @BindView(R.id.view_player_toolbar)
    protected lateinit var viewPlayerToolbar: View
    /**
     * Read from the "willStartTts" extra with a default of false; unlike the other three extras it
     * is not in the willSaveVariables list.
     */
    private var willStartTts: Boolean? = null

    override fun isOverrideOrientation(): Boolean {
        return false
    }

    /**
     * Player-driven loading: onLoadMoreState sets backgroundClickable to false, and that value is
     * then overwritten to true, so this order must stay.
     */
    override fun onPlayerLoadMoreState() {
        onLoadMoreState()
        multiStateFrameLayout.backgroundClickable = true
    }

    override fun onPlayerContentState() {
        onContentState()
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_amazon_player
    }

    /**
     * The interactor gets its view before initFlow, because the flow can lead to initPlayer, which
     * drives the interactor.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        WindowHelper.keepScreenOn(this)
        imageBack!!.setOnClickListener { v: View? ->
            Logger.debug(
                TAG,
                "onClick: imageBack"
            )
            finishActivity()
        }
        amazonPlayerInteractor!!.setViewInteractor(this)
        // streamCaller and streamId hold the values from initExtras, or -1 when an extra was
        // absent.
        presenter.initFlow(streamCaller, streamId, isRecording)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the counter is restarted each time the activity becomes
        // visible again.
        presenterAmazonPlayer.startUptimeCounter()
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        msflAmazonPlayer!!.setProgressBarColorResId(R.color.white)
        return msflAmazonPlayer!!
    }

    /**
     * The play button is shown again only when the player is ready, matching the hide in
     * onLoadMoreState.
     */
    override fun onContentState() {
        super.onContentState()
        // Show the play button only once the player is ready
        if (amazonPlayerInteractor!!.isPlayerReady) {
            amazonPlayerInteractor!!.setImagePlayButtonVisibility(true)
        }
    }

    override fun onLoadMoreState() {
        super.onLoadMoreState()
        multiStateFrameLayout!!.backgroundClickable = false
        if (amazonPlayerInteractor!!.isPlayerReady) {
            amazonPlayerInteractor!!.setImagePlayButtonVisibility(false)
        }
    }

    override fun initDagger() {
        super.initDagger()
        getAmazonPlayerSubComponent().inject(this)
    }

    /**
     * The keys must match Builder.addExtras, including "streamItemId" for the stream id. Missing
     * keys give -1, -1L, false and false.
     */
    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        streamCaller = extras.getInt("streamCaller", -1)
        streamId = extras.getLong("streamItemId", -1L)
        isRecording = extras.getBoolean("isRecording", false)
        willStartTts = extras.getBoolean("willStartTts", false)
    }

    override fun initPresenter(): AmazonPlayerActivityPresenter {
        return presenterAmazonPlayer
    }

    override fun initBaseView(): AmazonPlayerActivityView {
        return this
    }

    /**
     * Stores the interaction item and stream item, then builds the URL list. An empty list creates
     * no player and only shows a retry snackbar. With a primary URL only, the list is that single
     * URL.
     */
    override fun initPlayer(streamHolder: StreamHolder) {
        setStreamData(streamHolder.attendeeInteractionItem, streamHolder.streamItem)
        val urlArrayList = prepareUrlArrayList(streamHolder.streamItem)
        if (ListUtils.isNotEmpty(urlArrayList)) {
            amazonPlayerInteractor!!.initPlayer(AmazonPlayerManager.Builder()
                    .context(this)
                    .inputBaseView(this)
                    .rootView(msflAmazonPlayer)
                    .urlArrayList(urlArrayList)
                    .sseTokenArrayList(streamHolder.sseTokenArrayList)
                    .amazonPlayerListener(object : AmazonPlayerManager.AmazonPlayerListener {
                        // Cue events are not used by this screen.
                        override fun onCue(amazonCue: AmazonCue) {
                            // no need to handle here
                        }

                        // The player is now ready, so updateToolsView can enable the caption, TTS
                        // and settings controls. The presenter is then told a watcher started.
                        override fun onReady() {
                            updateToolsView()
                            presenter.sendStreamWatcher()
                        }
                    })
                    .build())
        } else {
            Logger.debug(TAG,
                    "initPlayer: stream couldn't be initialized, streamUrl: " + streamHolder.streamItem?.streamUrl)
            showSnackbarError(R.string.please_try_again)
        }
    }

    /**
     * Lazily creates the subcomponent from HomeActivity's controller component, so that component
     * must already exist when this activity injects.
     */
    @Synchronized
    private fun getAmazonPlayerSubComponent(): AmazonPlayerSubComponent {
        if (amazonPlayerSubComponent == null) {
            amazonPlayerSubComponent = HomeActivity.getHomeControllerComponent()
                    .createAmazonPlayerSubComponent(AmazonPlayerModule())
        }
        return amazonPlayerSubComponent!!
    }

    /**
     * Same tracker as updateCaptionState, but the last argument is true here and false there.
     */
    override fun onCaptionButtonClick(isEnabled: Boolean) {
        telemetry!!.trackCaptionClicked(streamItem!!,
                isEnabled,
                CaptionManager.getCaptionLanguageKey(this@AmazonPlayerActivity),
                isDevicePortrait(),
                true)
    }

    /**
     * Only ORIENTATION_PORTRAIT counts as portrait; landscape and undefined orientations both
     * return false.
     */
    private fun isDevicePortrait(configuration: Configuration): Boolean {
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun onCaptionFullScreen() {
        telemetry!!.trackCaptionFullScreenEnabled(streamItem!!,
                CaptionManager.getCaptionLanguageKey(this@AmazonPlayerActivity))
    }

    /**
     * Android calls this only for changes the activity is declared to handle. In that case the
     * tools are redrawn for the new orientation without recreating the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.debug(TAG, "onConfigurationChanged() called with: newConfig = $newConfig")
        // Unlike the no-argument overload, this path redraws even when attendeeInteractionItem is
        // null, leaving only the cleared title and window flags.
        updateToolsView(newConfig)
    }

    /**
     * While TTS is enabled the interactor is not told about pause, and not told about resume below
     * either, so playback handling is left to it.
     */
    override fun onPause() {
        super.onPause()
        if (!amazonPlayerInteractor!!.isTtsEnabled()) {
            amazonPlayerInteractor!!.onActivityPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!amazonPlayerInteractor!!.isTtsEnabled()) {
            amazonPlayerInteractor!!.onActivityResume()
        }
    }

    @Synchronized
    private fun openCustomTab(customTab: CustomTab?) {
        // Synchronized like the other UI helpers; opening is delegated to OpenUrlItemHelper with
        // the injected URI provider.
        OpenUrlItemHelper.openUrlItem(this, openUriProvider, customTab)
    }

    /**
     * Stops badge observation and hides the badge for the type before opening. An unknown type
     * still loses its listener and badge, but no fragment opens. onBackPressed restarts
     * observation for the matching fragment class.
     */
    override fun openInternalPage(playerObserveType: String,
                                  componentId: Long,
                                  sessionId: Long?,
                                  liveStreamId: Long?) {
        presenter.removeListenerRegistration(playerObserveType)
        updateButtonBadge(playerObserveType, false)
        when (playerObserveType) {
            "chat" -> openFragment(GroupChatToolbarFragment.Builder()
                    .componentId(componentId)
                    .liveStreamId(liveStreamId)
                    .sessionId(sessionId)
                    .build())
            "qa" -> openFragment(QAToolbarFragment.Builder()
                    .componentId(componentId)
                    .liveStreamId(liveStreamId)
                    .sessionId(sessionId)
                    .build())
            "polling" -> openFragment(PollingToolbarFragment.Builder()
                    .componentId(componentId)
                    .sessionId(sessionId)
                    .liveStreamId(liveStreamId)
                    .build())
        }
    }

    /**
     * Only one overlay is tracked; a new one replaces the content of frame_player_outer and the
     * reference. Orientation is locked to sensor portrait until back press resets it to
     * UNSPECIFIED.
     */
    @Synchronized
    private fun openFragment(inputFragment: BaseFragment<*, *>) {
        addedFragment = inputFragment
        replaceFragment(R.id.frame_player_outer, inputFragment)
        updateRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }

    override fun onBackPressed() {
        Logger.debug(TAG, "onBackPressed() called")
        // A recreated screen finds its overlay again in frame_player_outer.
        val addedFragment = this.addedFragment
                ?: supportFragmentManager.findFragmentById(R.id.frame_player_outer) as? BaseFragment<*, *>
        if (addedFragment != null) {
            // The overlay is removed only when FragmentHelper.handleBackPressed returns false. Otherwise the back
            // press is consumed with no further action, and the activity is not finished.
            if (!FragmentHelper.handleBackPressed(addedFragment)) {
                addedFragment.removeSelf()
                this.addedFragment = null
                updateRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)

                // add listener for chat/QA/polling button badge update
                if (addedFragment is GroupChatToolbarFragment) {
                    presenter.startBadgeUpdateObservation("chat")
                } else if (addedFragment is QAToolbarFragment) {
                    presenter.startBadgeUpdateObservation("qa")
                } else if (addedFragment is PollingToolbarFragment) {
                    presenter.startBadgeUpdateObservation("polling")
                }
            }
        } else {
            // With no overlay, the default back handling runs.
            super.onBackPressed()
        }
    }

    /**
     * Collects the stream's primary and secondary urls
     *
     * @return the urls in list format that will be sent to the player
     */
    @Synchronized
    private fun prepareUrlArrayList(streamItem: StreamItem?): ArrayList<String> {
        val urlArrayList: ArrayList<String> = ArrayList()
        // A null stream item, or URLs that are null or empty, add nothing; the primary URL always
        // comes before the secondary one.
        if (streamItem != null) {
            val streamUrl: String? = streamItem.streamUrl
            if (streamUrl != null && TextUtilsFrame.isNotEmpty(streamUrl)) {
                urlArrayList.add(streamUrl)
            }
            val secondaryUrl: String? = streamItem.streamSecondaryUrl
            if (secondaryUrl != null && TextUtilsFrame.isNotEmpty(secondaryUrl)) {
                urlArrayList.add(secondaryUrl)
            }
        }
        return urlArrayList
    }

    /**
     * Flex items 0 to 2 are the chat, QA and polling buttons, as the cases in
     * setFlexButtonsMaxWidth treat them; index 3 is the custom tab.
     */
    private fun setFirstThreeFlexButtonsMaxWidth(width: Int) {
        for (i in 0..2) {
            setFlexButtonMaxWidth(i, width)
        }
    }

    private fun setFlexButtonMaxWidth(index: Int, width: Int) {
        // Only FlexboxLayout.LayoutParams carry a max width; items with any other params type are
        // left as they are.
        val layoutParams: ViewGroup.LayoutParams? = viewBottomButtons!!.getFlexItemAt(index).getLayoutParams()
        if (layoutParams != null) {
            if (layoutParams is FlexboxLayout.LayoutParams) {
                layoutParams.setMaxWidth(width)
            }
        }
    }

    /**
     * Gives all four items fresh wrap_content params, which drops every max width set earlier
     * along with any other flex settings.
     */
    private fun setFlexButtonsDefaultMaxWidth() {
        for (i in 0..3) {
            viewBottomButtons!!.getFlexItemAt(i).setLayoutParams(FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Widths are fractions of the display width. For 1080 px and 3 buttons: 0.23 × 1080 = 248.4,
     * so 248 for each of items 0 to 2, and 0.35 × 1080 = 378 for the custom tab. Counts outside 1
     * to 4 change nothing.
     */
    private fun setFlexButtonsMaxWidth(activeButtonCount: Int) {
        val windowWidth: Int = WindowHelper.getDisplayWidth()
        when (activeButtonCount) {
            1 -> // Only custom tab
                setFlexButtonMaxWidth(3, (0.8 * windowWidth).toInt())
            2 -> { // Custom tab and one of chat, QA, polling
                // Widths are set on all three first items, including hidden ones; hidden items
                // take no space, so this is harmless.
                setFirstThreeFlexButtonsMaxWidth((0.3 * windowWidth).toInt())
                setFlexButtonMaxWidth(3, (0.5 * windowWidth).toInt())
            }
            3 -> { // Custom tab and two of chat, QA, polling
                setFirstThreeFlexButtonsMaxWidth((0.23 * windowWidth).toInt())
                setFlexButtonMaxWidth(3, (0.35 * windowWidth).toInt())
            }
            4 -> { // All four buttons
                setFirstThreeFlexButtonsMaxWidth((0.19 * windowWidth).toInt())
                setFlexButtonMaxWidth(3, (0.26 * windowWidth).toInt())
            }
        }
    }

    /**
     * A null argument keeps the previous value, so a caller can update one item without erasing
     * the other.
     */
    @Synchronized
    private fun setStreamData(inputAttendeeInteractionItem: AttendeeInteractionItem?,
                              inputStreamItem: StreamItem?) {
        if (inputAttendeeInteractionItem != null) {
            attendeeInteractionItem = inputAttendeeInteractionItem
        }
        if (inputStreamItem != null) {
            streamItem = inputStreamItem
        }
    }

    /**
     * @param inputRequestedOrientation The input orientation for the activity that may be locked or non-locked.
     * Can be one of the predefined values that start by SCREEN_ORIENTATION, defined in `ActivityInfo`
     */
    @Synchronized
    private fun updateRequestedOrientation(inputRequestedOrientation: Int) {
        // Accepts any ActivityInfo.SCREEN_ORIENTATION_* value and passes it to
        // setRequestedOrientation.
        setRequestedOrientation(inputRequestedOrientation)
    }

    /**
     * Refreshes URLs and tokens on the existing player. Unlike initPlayer, it neither stores the
     * holder's items nor checks for an empty list.
     */
    override fun applyStreamHolder(streamHolder: StreamHolder) {
        amazonPlayerInteractor!!.applyStreamInfo(prepareUrlArrayList(streamHolder.streamItem),
                streamHolder.sseTokenArrayList)
    }

    override fun fetchStreamInfo() {
        presenterAmazonPlayer.fetchStreamInfo()
    }

    /**
     * Presenter entry point: stores the new items, then redraws for the current configuration.
     */
    @Synchronized
    override fun updateToolsView(attendeeInteractionItem: AttendeeInteractionItem,
                                 streamItem: StreamItem) {
        setStreamData(attendeeInteractionItem, streamItem)
        updateToolsView(getResources().getConfiguration())
    }

    /**
     * Called from onReady. It redraws only when an interaction item is already known, and
     * otherwise just logs.
     */
    @Synchronized
    private fun updateToolsView() {
        if (attendeeInteractionItem != null) {
            updateToolsView(getResources().getConfiguration())
        } else {
            Logger.error(TAG, "updateToolsView: attendeeInteractionItem is null")
        }
    }

    @Synchronized
    private fun updateToolsView(configuration: Configuration) {
        Logger.debug(TAG, "updateToolsView() called with: configuration = $configuration")
        // The title is cleared first, so it stays empty when no interaction item is known.
        textTitle!!.text = ""
        val isDevicePortrait: Boolean = isDevicePortrait(configuration)
        // Portrait shows the toolbar and leaves fullscreen; landscape hides the toolbar and sets
        // FLAG_FULLSCREEN. Each branch clears the opposite flag so the two never stay set
        // together.
        if (isDevicePortrait) {
            ViewUtils.setViewVisibility(viewPlayerToolbar, true)
            // Portrait shows the toolbar, so leave fullscreen
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        } else {
            ViewUtils.setViewVisibility(viewPlayerToolbar, false)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // keep the bottom buttons' space (invisible) if the video is landscape and the device is portrait,
        // otherwise hide them
        viewBottomButtons!!.setVisibility(if (amazonPlayerInteractor!!.isVideoLandscape && isDevicePortrait) View.INVISIBLE else View.GONE)
        // Counts only chat, QA and polling; the custom tab is added as +1 when its button is
        // shown.
        var activeButtonCount = 0
        if (attendeeInteractionItem != null) {
            textTitle!!.text = attendeeInteractionItem!!.interactorTitle
            // Despite its name, this becomes true when any of chat, QA, polling or a custom tab is
            // shown. The bottom bar is passed to ViewUtils.setViewVisibility only then, and only in portrait.
            var showCustomTab = false

            //init chat button
            ViewUtils.setViewVisibility(frameChat, false)
            // Every button is first hidden and loses its click listener, so a feature switched off
            // since the last redraw loses both.
            textButtonChat!!.setOnClickListener(null)
            if (attendeeInteractionItem!!.isChatActive) {
                showCustomTab = true
                ViewUtils.setViewVisibility(frameChat, true)
                textButtonChat!!.setOnClickListener { v: View? ->
                    Logger.debug(TAG, "onClick() chat called with: v = $v")
                    presenter.executeInternalPageOpening("chat")
                }
                activeButtonCount++
            }

            //init QA button
            ViewUtils.setViewVisibility(frameQA, false)
            textButtonQA!!.setOnClickListener(null)
            if (attendeeInteractionItem!!.isQandAActive) {
                showCustomTab = true
                activeButtonCount++
                ViewUtils.setViewVisibility(frameQA, true)
                textButtonQA!!.setOnClickListener { v: View? ->
                    Logger.debug(TAG, "onClick() q&a called with: v = $v")
                    presenter.executeInternalPageOpening("qa")
                }
            }

            //init polling button
            ViewUtils.setViewVisibility(framePolling, false)
            textButtonPolling!!.setOnClickListener(null)
            if (attendeeInteractionItem!!.isPollActive) {
                showCustomTab = true
                activeButtonCount++
                ViewUtils.setViewVisibility(framePolling, true)
                textButtonPolling!!.setOnClickListener { v: View? ->
                    Logger.debug(TAG, "onClick() polling called with: v = $v")
                    presenter.executeInternalPageOpening("polling")
                }
            }

            //init custom tab button
            var customTab: CustomTab? = null
            var sessionId: Long? = null
            ViewUtils.setViewVisibility(frameCustomTab, false)
            textButtonCustomTab!!.setOnClickListener(null)
            if (attendeeInteractionItem!!.isCustomTabActive) {
                // Only the first custom tab is used. A Session also supplies its id for telemetry;
                // a LiveStream leaves sessionId null.
                if (attendeeInteractionItem is LiveStream) {
                    customTab = (attendeeInteractionItem as LiveStream).customTabs.firstOrNull()
                } else if (attendeeInteractionItem is Session) {
                    val session: Session = attendeeInteractionItem as Session
                    customTab = session.getCustomTabs().firstOrNull()
                    sessionId = session.getId()
                }
                // The tab stays hidden when the feature flag is on but the list is empty, or the
                // item is neither a LiveStream nor a Session.
                if (customTab != null) {
                    showCustomTab = true
                    textButtonCustomTab!!.text = customTab.getName()
                    // The click handler keeps the values from this redraw, not whatever the
                    // variables hold later.
                    val finalSessionId = sessionId
                    val finalCustomTab = customTab
                    textButtonCustomTab!!.setOnClickListener { v: View? ->
                        Logger.debug(TAG, "onClick() custom tab called with: v= $v")
                        telemetry!!.trackCustomTabClick(finalSessionId, streamId, finalCustomTab)
                        openCustomTab(finalCustomTab)
                    }
                    ViewUtils.setViewVisibility(frameCustomTab, true)
                    // For example, chat and QA active plus the custom tab gives
                    // setFlexButtonsMaxWidth(3).
                    setFlexButtonsMaxWidth(activeButtonCount + 1)
                }
            }
            // With no custom tab, widths go back to wrap_content, even when chat, QA or polling
            // are shown.
            if (customTab == null) {
                setFlexButtonsDefaultMaxWidth()
            }
            // The bar is switched on only in portrait and with at least one button; otherwise it
            // keeps the INVISIBLE or GONE state set above.
            if (showCustomTab && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewUtils.setViewVisibility(viewBottomButtons, true)
            }
        }
        // Caption, TTS and settings are set up only once the player is ready and a stream item is
        // known, which is why onReady triggers a redraw.
        if (amazonPlayerInteractor!!.isPlayerReady && streamItem != null) {
            val captionEnabled: Boolean = streamItem!!.isCaptionActive
            amazonPlayerInteractor!!.setCaptionFeatureActive(captionEnabled)
            val ttsEnabled: Boolean = streamItem!!.isTtsActive
            amazonPlayerInteractor!!.setTtsFeatureActive(ttsEnabled)
            val isCaptionSettingsActive: Boolean = streamItem!!.isCaptionSettingsActive
            amazonPlayerInteractor!!.setSettingsActive(isCaptionSettingsActive)
            // captionEnabled and ttsEnabled are fixed at this redraw, while caption visibility and
            // TTS state are read from the interactor at click time.
            imageCcSettings!!.setOnClickListener {
                openFragment(PlayerSettingsToolbarFragment.Builder()
                        .isClosedCaptionsActive(captionEnabled)
                        .isClosedCaptionsEnabled(amazonPlayerInteractor!!.isCaptionVisible)
                        .isTtsActive(ttsEnabled)
                        .isTtsEnabled(amazonPlayerInteractor!!.isTtsEnabled())
                        .amazonPlayerSubComponent(getAmazonPlayerSubComponent())
                        .streamItem(streamItem)
                        .build())
            }
        }
    }

    override fun showHeadphoneWarningDialog(onAsyncGetter: OnAsyncGetter<Unit, Unit>) {
        // Shown through the base activity's dialogManager; onAsyncGetter is passed on for the
        // dialog's result.
        CaptionManager.showHeadphoneWarningDialog(dialogManager, onAsyncGetter)
    }

    /**
     * Maps "chat", "qa" and "polling" to their badge views; any other type changes nothing.
     */
    @Synchronized
    override fun updateButtonBadge(playerObserveType: String, show: Boolean) {
        var view: View? = null
        when (playerObserveType) {
            "chat" -> view = viewNotificationChat
            "qa" -> view = viewNotificationQA
            "polling" -> view = viewNotificationPolling
        }
        if (view != null) {
            view.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Telemetry is recorded before the language is applied, with the previous and new keys and
     * caption visibility at that moment. Only the visible name reaches the interactor.
     */
    override fun updateCaptionLanguage(languageVisibleName: String,
                                       prevLanguageKey: String,
                                       newLanguageKey: String) {
        telemetry!!.trackCaptionLanguageUpdated(streamItem!!,
                amazonPlayerInteractor!!.isCaptionVisible,
                prevLanguageKey,
                newLanguageKey,
                isDevicePortrait())
        amazonPlayerInteractor!!.setCaptionLanguage(languageVisibleName)
    }

    /**
     * Tracks the click with the language key in effect, then changes caption visibility.
     */
    override fun updateCaptionState(isEnabled: Boolean) {
        telemetry!!.trackCaptionClicked(streamItem!!,
                isEnabled,
                CaptionManager.getCaptionLanguageKey(this@AmazonPlayerActivity),
                isDevicePortrait(),
                false)
        amazonPlayerInteractor!!.setCaptionVisibility(isEnabled)
    }

    /**
     * Only the visible name is passed on; the language keys do not reach the interactor.
     */
    override fun updateTtsLanguage(languageVisibleName: String,
                                   prevLanguageKey: String,
                                   newLanguageKey: String) {
        amazonPlayerInteractor!!.setTtsLanguage(languageVisibleName)
    }

    override fun updateTtsState(isEnabled: Boolean) {
        amazonPlayerInteractor!!.setTtsEnabled(isEnabled)
    }

    /**
     * Synchronized and forwarded as is; the interactor decides whether the count is shown.
     */
    @Synchronized
    override fun updateViewerCount(viewerCount: Long,
                                   isViewerCountEnabled: Boolean) {
        amazonPlayerInteractor!!.setViewerCount(viewerCount, isViewerCountEnabled)
    }

    /**
     * The interactor is shut down before the base class tears down the activity.
     */
    override fun onDestroy() {
        amazonPlayerInteractor!!.onActivityDestroy()
        super.onDestroy()
    }

    /**
     * Adds three holders after the base list. Each holder pairs the current value with a setter
     * that casts the restored value back into the field.
     */
    override fun willSaveVariables(): List<VariableHolder> {
        val variableHolderList: MutableList<VariableHolder> = super.willSaveVariables()
        variableHolderList.add(VariableHolder(streamId, object : OnAsyncSetter<Any> {
            public override fun onObjectResult(input: Any) {
                streamId = input as Long?
            }
        }))
        variableHolderList.add(VariableHolder(streamCaller, object : OnAsyncSetter<Any> {
            public override fun onObjectResult(input: Any) {
                streamCaller = input as Int?
            }
        }))
        variableHolderList.add(VariableHolder(isRecording, object : OnAsyncSetter<Any> {
            public override fun onObjectResult(input: Any) {
                isRecording = input as Boolean?
            }
        }))
        return variableHolderList
    }

    /**
     * Reads the orientation from the current resources configuration.
     */
    override fun isDevicePortrait(): Boolean {
        val configuration: Configuration = getResources().getConfiguration()
        return isDevicePortrait(configuration)
    }

    /**
     * Collects the four extras for starting the player; addExtras writes them under the keys
     * initExtras reads.
     */
    @StabilityInferred(parameters = 0)
    class Builder : BaseActivity.CoreBuilder<Builder, AmazonPlayerActivity>() {
        private var streamCaller: Int? = null
        private var streamId: Long? = null
        private var isRecording: Boolean? = null
        private var willStartTts: Boolean? = null
        protected override fun initClass(): Class<AmazonPlayerActivity> {
            return AmazonPlayerActivity::class.java
        }

        fun streamCaller(streamCaller: Int?): Builder {
            this.streamCaller = streamCaller
            return this
        }

        fun streamId(streamId: Long?): Builder {
            this.streamId = streamId
            return this
        }

        fun isRecording(isRecording: Boolean?): Builder {
            this.isRecording = isRecording
            return this
        }

        fun willStartTts(willStartTts: Boolean?): Builder {
            this.willStartTts = willStartTts
            return this
        }

        /**
         * Values that are null or not positive (ids), or null (flags), are only logged. They are
         * still written into the intent.
         */
        override fun addExtras(extras: Intent): Intent {
            val intent: Intent = super.addExtras(extras)
            if (streamCaller == null
                    || streamCaller!! <= 0) {
                Logger.debug(TAG, "streamCaller is not valid: $streamCaller")
            }
            if (streamId == null
                    || streamId!! <= 0) {
                Logger.debug(TAG, "streamId is not valid: $streamId")
            }
            if (isRecording == null) {
                Logger.debug(TAG, "isRecording is not valid: $isRecording")
            }
            if (willStartTts == null) {
                Logger.debug(TAG, "willStartTts is not valid: $willStartTts")
            }
            intent.putExtra("streamCaller", streamCaller)
            intent.putExtra("streamItemId", streamId)
            intent.putExtra("isRecording", isRecording)
            intent.putExtra("willStartTts", willStartTts)
            return intent
        }

        companion object {
            private const val TAG = "AmazonPlayer.Builder"
        }
    }

    companion object {
        const val SAMPLE_LIVE_STREAM_URL_PORTRAIT = "https://playback.example/api/video/v1/sample-channel-portrait.m3u8"
        const val SAMPLE_LIVE_STREAM_URL = "https://playback.example/api/video/v1/sample-channel.m3u8"
    }
}
