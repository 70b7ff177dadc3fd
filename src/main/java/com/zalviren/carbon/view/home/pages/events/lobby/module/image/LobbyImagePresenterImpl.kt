/*
 * Loads a lobby block's image URL from Realm and pushes the resulting view state to the view. An
 * async Realm instance is opened first, and then the block is looked up by id. Cover-image blocks
 * take the big picture URL of their linked event component, while other blocks take the image URL
 * from their first content entry. Any error, including a missing block, is logged and replaced
 * with NO_IMAGE, so the view still receives a state. The subscription is registered through
 * addDisposable.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image

import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenterImpl
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver

import io.reactivex.rxjava3.core.Single

class LobbyImagePresenterImpl : BaseLobbyModulePresenterImpl<LobbyImageView>(), LobbyImagePresenter {

    override fun executeBlock(blockId: Long) {
        addDisposable(
            RealmInteractorImpl.getRealmInstanceAsync().flatMap { realm ->
                val block = LobbyHelper.getBlock(realm, blockId)
                if (block != null) {
                    // Exact string match: any other type value is treated as a plain image block.
                    val isCoverImage = block.type == "cover_image"
                    val imageUrl = if (isCoverImage) {
                        ComponentHelper.getComponent(block.componentId)?.event?.bigPictureUrl
                    } else {
                        // For a plain block, if the content list is empty or its first entry has
                        // no data, the URL resolves to null here.
                        LobbyHelper.getBlockContents(realm, blockId)?.firstOrNull()?.data?.imageUrl
                    }
                    Single.just(
                        LobbyImageView.ViewState(
                            imageUrl = imageUrl ?: "",
                            isCoverImage = isCoverImage
                        )
                    )
                } else {
                    // Raised as an error instead of thrown, so onErrorReturn below turns it into
                    // NO_IMAGE.
                    Single.error(RuntimeException("Couldn't find lobby block with id $blockId"))
                }
            }.onErrorReturn { e ->
                Logger.d(TAG, e.message)
                // Realm open failures take this same path as a missing block.
                LobbyImageView.ViewState.NO_IMAGE
            }.subscribeWith(
                object : WorkerDisposableSingleObserver<LobbyImageView.ViewState>(view, true) {
                    override fun onSuccess(viewState: LobbyImageView.ViewState) {
                        super.onSuccess(viewState)
                        view.updateViewState(viewState)
                    }
                }
            )
        )
    }
}
