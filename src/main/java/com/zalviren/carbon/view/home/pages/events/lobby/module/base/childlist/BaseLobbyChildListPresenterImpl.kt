/*
 * Loads a lobby block from Realm by id, titles the view after it and passes it to the subclass's
 * executeBlockChildList. Every failure ends in a mode-dependent exit: summary blocks remove
 * themselves, and full lists go back.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single

/** A base presenter class for [BasePaginatedListFragmentPresenter] used in lobby block's component. */
abstract class BaseLobbyChildListPresenterImpl<ChildType : LobbyBlockChildItem, ViewType : BaseLobbyChildListView<ChildType>>(
    open val eventInteractor: EventInteractor
) : BasePaginatedListFragmentPresenterImpl<ChildType, ViewType>(),
    BaseLobbyChildListPresenter<ChildType, ViewType> {

    override fun executeBlock(blockId: Long?) {
        if (blockId != null) {
            // A missing block becomes a Single error, so it shares onError with Realm failures.
            val singleRealm = RealmInteractorImpl.getRealmInstanceAsync().flatMap {
                val block = LobbyHelper.getBlock(it, blockId)

                if (block != null) {
                    Single.just(block)
                } else {
                    Single.error(RuntimeException("Could not find block with id $blockId"))
                }
            }

            addDisposable(singleRealm.subscribeWith(
                object : WorkerDisposableSingleObserver<LobbyBlock>(view, false) {
                    override fun onSuccess(block: LobbyBlock) {
                        super.onSuccess(block)
                        // The title is set before the child list starts loading; a null name
                        // becomes an empty title.
                        view.setBlockName(block.name ?: "")
                        executeBlockChildList(block)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        onBlockError()
                    }
                }
            ))
        } else {
            // A null id skips Realm and is the only case here that asks for the generic snackbar.
            onBlockError(showGenericError = true)
        }
    }

    override fun onBlockError(showGenericError: Boolean) {
        // Example: with a null blockId, a full list shows please_try_again and goes back, while a
        // summary completes and removes itself without a snackbar.
        if (view.isSummaryView()) {
            view.onBlockLoadedCompletely()
            view.removeBlockItself()
        } else {
            if (showGenericError) {
                view.showSnackbarError(R.string.please_try_again)
            }

            view.activityBackPress()
        }
    }
}
