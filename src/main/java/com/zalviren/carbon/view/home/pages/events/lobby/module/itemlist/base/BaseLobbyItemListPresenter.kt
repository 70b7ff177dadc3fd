/*
 * Presenter contract for lobby item lists. It fixes the base child-list presenter's types to Item
 * and BaseLobbyItemListView and declares again the lifecycle, loading, paging and attach/detach
 * methods with their return types.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter
import com.drarerex.frame.view.base.BaseView

import io.reactivex.rxjava3.disposables.CompositeDisposable

interface BaseLobbyItemListPresenter : BaseLobbyChildListPresenter<Item, BaseLobbyItemListView> {

    override fun activityBackPressDelayed(): Unit
    override fun initItemList(): Unit
    override fun refresh(): Unit
    override fun loadMore(): Unit
    override fun executePaginatedList(): Unit
    /**
     * Both the view and the disposable container may be null.
     */
    override fun attachView(view: BaseLobbyItemListView?, disposables: CompositeDisposable?): Unit
    override fun detachView(retainInstance: Boolean): Unit
    override fun getPageCount(): Int
    override fun isMoreDataFinished(): Boolean

}
