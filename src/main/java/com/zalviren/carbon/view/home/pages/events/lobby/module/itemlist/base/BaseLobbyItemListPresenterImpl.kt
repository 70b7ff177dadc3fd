/*
 * Loads the items of one lobby block and passes them to the view. executeBlockChildList opens a
 * Realm asynchronously and runs getLobbyItemList. That method fetches the block's component,
 * resolves the component's event from Realm, asks eventInteractor for the block contents
 * difference, reads the stored block contents, collects their item ids and builds Items in that id
 * order. The Realm is closed when this chain ends. An empty result is turned into an
 * OnPurposeException, so the view gets the block-error path without the superclass error handling.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenterImpl
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm
import java.util.Comparator

@StabilityInferred(parameters = 0)
abstract class BaseLobbyItemListPresenterImpl(override val eventInteractor: EventInteractor) :
        BaseLobbyChildListPresenterImpl<Item, BaseLobbyItemListView>(eventInteractor), BaseLobbyItemListPresenter {

    public override fun executeBlockChildList(block: LobbyBlock) {
        // The Realm opened here is closed by doFinally once getLobbyItemList ends, on success or
        // error, so every step that uses realm has to stay inside that inner chain.
        addDisposable(RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap { realm: Realm -> getLobbyItemList(realm, block).doFinally { realm.close() } }
                .flatMap { list -> if (ListUtils.isNotEmpty(list)) Single.just(list) else Single.error(OnPurposeException("Couldn't find any items to show.")) }
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Item>>(view, true) {
                    public override fun onSuccess(itemList: ArrayList<Item>) {
                        super.onSuccess(itemList)
                        // The view is put in content state before the list is filled, and it is
                        // told the block finished loading only after that.
                        view.onContentState()
                        view.fillItemList(itemList)
                        view.onBlockLoadedCompletely()
                    }

                    public override fun onError(error: Throwable) {
                        // OnPurposeException marks the empty-list case raised above and skips the
                        // superclass handling, but onBlockError still runs for every error.
                        if (error !is OnPurposeException) {
                            super.onError(error)
                        }
                        onBlockError()
                    }
                }))
    }

    private fun getLobbyItemList(realm: Realm, block: LobbyBlock): Single<ArrayList<Item>> {
        return ComponentHelper.getComponentAsync(block.componentId)
                .flatMap { component ->
                    val event = EventHelper.getEvent(realm, component.eventId)
                    // A missing event ends the chain with an error, which reaches onError and then
                    // onBlockError.
                    if (event != null) Single.just(Pair(event, component)) else Single.error(RuntimeException("Couldn't get event of lobby component with eventId: " + component.eventId))
                }
                .flatMap { pair ->
                    eventInteractor.getLobbyBlockContentsDifference(pair.first.id, pair.second.id, block.id, block.type)
                }
                .flatMap { LobbyHelper.getBlockContentsAsync(realm, block.id) }
                .flatMap { list ->
                    val idList = ArrayList<Long?>()
                    // Contents without an itemId are skipped, so idList can be shorter than the
                    // contents list; for example, contents with item ids 5, null and 9 give [5,
                    // 9].
                    for (content in list) {
                        val itemId = content.itemId
                        if (itemId != null) idList.add(itemId.toLong())
                    }
                    Single.just(idList)
                }
                .flatMap { idList -> prepareItemsFromIdList(realm, idList) }
    }

    private fun prepareItemsFromIdList(realm: Realm, idList: List<Long?>): Single<ArrayList<Item>> {
        return Single.create { emitter: SingleEmitter<ArrayList<Item>> ->
            val list = ArrayList<Item>()
            val list1 = RealmInteractorImpl.copyArrayListProperties(
                    realm,
                    RealmInteractorImpl.getRealmResultsByIds(realm, Item::class.java, idList)
            )

            // If no Items match the ids, an empty list is emitted, and executeBlockChildList turns
            // it into OnPurposeException.
            if (ListUtils.isNotEmpty(list1)) {
                // Sorting by each item's position in idList restores the content order, so ids [9,
                // 5] put the item with id 9 first.
                list.addAll(list1)
                // keep the order of the given id list
                list.sortWith(Comparator.comparing { item: Item -> idList.indexOf(item.id) })
            }

            emitter.onSuccess(list)
        }
    }
}
