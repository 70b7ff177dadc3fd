/*
 * The presenter contract of the stream player screen, paired with AmazonPlayerActivityView;
 * several calls take the player observe type as a plain string.
 */
package com.zalviren.carbon.view.amazon

import com.drarerex.frame.view.base.BasePresenter

interface AmazonPlayerActivityPresenter : BasePresenter<AmazonPlayerActivityView> {

    fun executeInternalPageOpening(playerObserveType: String)

    fun fetchStreamInfo()

    fun initFlow(streamCaller: Int?, streamId: Long?, isRecording: Boolean?)

    fun removeListenerRegistration(playerObserveType: String)

    fun sendStreamWatcher()

    fun startBadgeUpdateObservation(playerObserveType: String)

    fun startUptimeCounter()
}
