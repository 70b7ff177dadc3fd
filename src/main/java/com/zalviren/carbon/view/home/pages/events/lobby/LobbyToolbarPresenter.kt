/*
 * Declares what LobbyToolbarFragment asks of its presenter: loading the lobby detail for a
 * component id, and a delayed back press.
 */
package com.zalviren.carbon.view.home.pages.events.lobby

import com.drarerex.frame.view.base.BaseView
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

interface LobbyToolbarPresenter : BaseToolbarFragmentPresenter<LobbyToolbarView> {
    fun executeLobbyDetail(componentId: Long)

    fun activityBackPressDelayed()
}
