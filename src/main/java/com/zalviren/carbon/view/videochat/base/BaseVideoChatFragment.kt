/*
 * Base for video chat screens. It binds the call controls, calls the subclass's joinVideoChat when
 * the view is created, and hosts two child fragments. One is a participant grid, built by the
 * subclass from a MeetingSessionConfiguration and placed in the grid container. The other is an
 * overlay page such as chat, placed in R.id.frame_video_chat_outer. The camera, camera-switch and
 * microphone buttons forward to the grid fragment, and the grid's callbacks mirror the media state
 * back through the buttons' selected flags. Back first closes the overlay page; otherwise it asks
 * before leaving.
 */
package com.zalviren.carbon.view.videochat.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import butterknife.BindView

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.VideoChatGridOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

@StabilityInferred(parameters = 0)
abstract class BaseVideoChatFragment<VIEW_TYPE : BaseVideoChatFragmentView, PRESENTER_TYPE : BaseVideoChatPresenter<VIEW_TYPE>> :
    BaseFragment<VIEW_TYPE, PRESENTER_TYPE>(),
    BaseVideoChatFragmentView,
    VideoChatGridOwner {
    @BindView(R.id.image_button_camera)
    internal lateinit var imageButtonCamera: ImageView

    @BindView(R.id.image_button_camera_toggle)
    internal lateinit var imageButtonCameraToggle: ImageView

    @BindView(R.id.image_button_microphone)
    internal lateinit var imageButtonMicrophone: ImageView

    @BindView(R.id.text_button_leave)
    internal lateinit var textButtonLeave: TextView

    @BindView(R.id.image_button_chat)
    internal lateinit var imageButtonChat: ImageView

    @BindView(R.id.text_title)
    internal lateinit var textTitle: TextView

    @BindView(R.id.view_notification_chat_base)
    internal lateinit var viewNotificationChat: View

    @BindView(R.id.msfl_video_chat)
    internal lateinit var msflVideoChat: MultiStateFrameLayout

    /**
     * The overlay page currently shown. It is set by openFragment and cleared when a back press
     * removes it.
     */
    private var addedFragment: BaseFragment<*, *>? = null
    private var addedGridFragment: BaseVideoChatGridFragment<*>? = null

    protected abstract fun joinVideoChat()

    override fun onParticipantListUpdated() {
    }

    protected open fun initButtonClicks() {
        textButtonLeave.setOnClickListener { showLeaveDialog() }

        imageButtonChat.setOnClickListener { presenter.executeInternalPageOpening("chat") }
    }

    /**
     * These listeners are set only in onSessionConnected, so the media buttons do nothing until
     * the session connects. After that, taps are still ignored while no grid fragment has been
     * added.
     */
    protected open fun initToggleClicks() {
        imageButtonCamera.setOnClickListener {
            if (addedGridFragment != null) {
                addedGridFragment!!.toggleVideoSending()
            }
        }

        imageButtonCameraToggle.setOnClickListener {
            if (addedGridFragment != null) {
                addedGridFragment!!.toggleCamera()
            }
        }

        imageButtonMicrophone.setOnClickListener {
            if (addedGridFragment != null) {
                addedGridFragment!!.toggleMicrophone()
            }
        }
    }

    private fun initViewStates() {
        imageButtonCamera.isSelected = false
        imageButtonMicrophone.isSelected = false
    }

    /**
     * replaceFragment swaps out any earlier grid. The new grid becomes the target of the toggles
     * and the source for getParticipants.
     */
    @Synchronized
    override fun addGridFragment(meetingConfiguration: MeetingSessionConfiguration) {
        addedGridFragment = buildGridFragment(meetingConfiguration)

        replaceFragment(initGridContainerId(), addedGridFragment)
    }

    abstract fun buildGridFragment(meetingConfiguration: MeetingSessionConfiguration): BaseVideoChatGridFragment<*>

    open fun initGridContainerId(): Int {
        return R.id.frame_video_chat_container
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_video_chat
    }

    /**
     * This always returns true, so the host activity never handles the press itself. With a chat
     * page open, the first press removes it and restarts its badge observation; the next press
     * shows the leave dialog.
     */
    override fun onBackPressed(): Boolean {
        Logger.debug(TAG, "onBackPressed() called")

        val addedFragment = this.addedFragment

        return if (addedFragment != null) {
            // The page is removed only when FragmentHelper.handleBackPressed returns false.
            if (!FragmentHelper.handleBackPressed(addedFragment)) {
                addedFragment.removeSelf()
                this.addedFragment = null

                if (addedFragment is MessageListToolbarFragment
                    || addedFragment is GroupChatToolbarFragment
                ) {
                    presenter.startBadgeUpdateObservation("chat")
                }
            }

            true
        } else {
            showLeaveDialog()

            true
        }
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout? {
        return msflVideoChat
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    /**
     * initViewStates runs after joinVideoChat, so both media buttons start unselected. Any
     * synchronous callback from joining is reset by this.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        joinVideoChat()

        initViewStates()
        initButtonClicks()
    }

    /**
     * The presenter's listener for this type is removed and its badge hidden before the subclass
     * opens the page, so no badge shows while the page is visible. onBackPressed restarts
     * observation when a chat page closes.
     */
    @Synchronized
    override fun openInternalPage(videoChatObserverType: String) {
        presenter.removeListenerRegistration(videoChatObserverType)

        updateButtonBadge(videoChatObserverType, false)

        initInternalPageForOpening(videoChatObserverType)
    }

    abstract fun initInternalPageForOpening(videoChatObserverType: String)

    /**
     * A null input is ignored and keeps the previous page reference, so back handling still
     * targets the page already shown.
     */
    @Synchronized
    protected fun openFragment(inputFragment: BaseFragment<*, *>?) {
        if (inputFragment == null) {
            return
        }

        addedFragment = inputFragment

        replaceFragment(R.id.frame_video_chat_outer, inputFragment)
    }

    override fun onSessionConnected() {
        initToggleClicks()
    }

    /**
     * The camera-switch button is shown only while video is being sent. INVISIBLE, not GONE, keeps
     * its space in the layout.
     */
    override fun onVideoStarted() {
        imageButtonCameraToggle.visibility = View.VISIBLE
        imageButtonCamera.isSelected = true
    }

    override fun onVideoStopped() {
        imageButtonCameraToggle.visibility = View.INVISIBLE
        imageButtonCamera.isSelected = false
    }

    override fun onMicrophoneEnabled() {
        imageButtonMicrophone.isSelected = true
    }

    override fun onMicrophoneDisabled() {
        imageButtonMicrophone.isSelected = false
    }

    /**
     * Only "chat" has a badge view. Any other type leaves every view unchanged.
     */
    @Synchronized
    override fun updateButtonBadge(
        videoChatObserverType: String,
        show: Boolean
    ) {
        val viewNotification: View? = if ("chat" == videoChatObserverType) {
            viewNotificationChat
        } else {
            null
        }

        viewNotification?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Returns an empty list until addGridFragment has run.
     */
    protected fun getParticipants(): List<VideoChatParticipant?> {
        return addedGridFragment?.participants ?: emptyList()
    }

    // One participant per user
    protected fun getUniqueParticipants(): List<VideoChatParticipant?> {
        // distinctBy keeps the first participant for each user in grid order. A null entry in the
        // grid's list throws here because of the !!.
        return getParticipants()
            .distinctBy { it!!.user }
            .toList()
    }

    private fun showLeaveDialog() {
        dialogManager.showDialog(
            AlertDialogBuilder()
                .I(R.string.video_chat_leave_dialog_title)
                .v(R.string.video_chat_leave_dialog_message)
                .F(R.string.video_chat_leave)
                .E { dialog: DialogInterface, _ ->
                    dialog.dismiss()

                    // Confirming closes the whole host activity, not just this fragment.
                    baseActivity.finishActivity()
                }
                .B(R.string.video_chat_leave_dialog_cancel)
                .A { dialog: DialogInterface, _ -> dialog.dismiss() })
    }

    // Builder
    @StabilityInferred(parameters = 0)
    abstract class Builder<T : BaseVideoChatFragment<*, *>> : BaseFragment.CoreBuilder<Builder<T>, T>()
}
