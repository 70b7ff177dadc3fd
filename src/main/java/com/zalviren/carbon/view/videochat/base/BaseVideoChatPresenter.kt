/*
 * Call screen presenter contract: inner page opening and badge observation start and stop, each
 * keyed by an observer type string.
 */
package com.zalviren.carbon.view.videochat.base

import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface BaseVideoChatPresenter<VIEW_TYPE : BaseVideoChatFragmentView> : BaseFragmentPresenter<VIEW_TYPE> {

    fun executeInternalPageOpening(videoChatObserverType: String)

    fun removeListenerRegistration(videoChatObserverType: String)

    fun startBadgeUpdateObservation(videoChatObserverType: String)
}
