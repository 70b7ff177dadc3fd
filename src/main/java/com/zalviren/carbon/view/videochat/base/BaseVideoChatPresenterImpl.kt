/*
 * Holds at most one chat listener registration, guarded by the presenter's monitor. Subclasses
 * supply observeChat, which receives the current chat time as its start point, and
 * setListenerRegistrationChat stores whatever registration they hand back. Detaching the view
 * removes that registration before the base class detaches.
 */
package com.zalviren.carbon.view.videochat.base

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.provider.helper.ChatHelper
import com.google.firebase.firestore.ListenerRegistration
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

/**
 * Chat badge observation and inner page opening shared by the video chat screens; the grid is
 * added once the meeting configuration is known.
 */
abstract class BaseVideoChatPresenterImpl<VIEW_TYPE : BaseVideoChatFragmentView> :
        BaseFragmentPresenterImpl<VIEW_TYPE>(), BaseVideoChatPresenter<VIEW_TYPE> {

    private var listenerRegistrationChat: ListenerRegistration? = null

    protected abstract fun observeChat(observeStartTimestamp: Long)

    protected fun continueWithMeetingConfiguration(meetingConfiguration: MeetingSessionConfiguration) {
        view.addGridFragment(meetingConfiguration)
    }

    @Synchronized
    protected fun setListenerRegistrationChat(listenerRegistration: ListenerRegistration?) {
        listenerRegistrationChat = listenerRegistration
    }

    @Synchronized
    protected fun removeChatListener() {
        listenerRegistrationChat?.remove()
        listenerRegistrationChat = null
    }

    override fun executeInternalPageOpening(videoChatObserverType: String) {
        view.openInternalPage(videoChatObserverType)
    }

    /**
     * The synchronized methods call each other while holding the same monitor; JVM monitors are
     * reentrant, so this does not deadlock.
     */
    @Synchronized
    override fun removeListenerRegistration(videoChatObserverType: String) {
        Logger.debug(TAG, "removeListenerRegistration() called with: videoChatObserverType = $videoChatObserverType")
        // Only "chat" and "all" map to the chat listener; any other type string is logged and
        // otherwise ignored.
        when (videoChatObserverType) {
            "chat", "all" -> removeChatListener()
        }
    }

    @Synchronized
    override fun startBadgeUpdateObservation(videoChatObserverType: String) {
        // Removing first drops any registration stored so far before a new observation starts.
        removeListenerRegistration(videoChatObserverType)
        when (videoChatObserverType) {
            "chat", "all" -> observeChat(ChatHelper.getNowForChat())
        }
    }

    override fun detachView(retainInstance: Boolean) {
        // "all" removes the chat registration while the view is still attached.
        removeListenerRegistration("all")
        super.detachView(retainInstance)
    }
}
