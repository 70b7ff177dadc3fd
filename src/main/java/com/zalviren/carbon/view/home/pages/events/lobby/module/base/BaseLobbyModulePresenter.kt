/*
 * Presenter contract for lobby module fragments: the framework fragment presenter plus
 * activityBackPressDelayed.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base

import com.drarerex.frame.view.base.BaseView
import com.drarerex.frame.view.fragment.BaseFragmentPresenter
import com.drarerex.frame.view.fragment.BaseFragmentView
import io.reactivex.rxjava3.disposables.CompositeDisposable

interface BaseLobbyModulePresenter<ViewType : BaseFragmentView> : BaseFragmentPresenter<ViewType> {
    fun activityBackPressDelayed()
}
