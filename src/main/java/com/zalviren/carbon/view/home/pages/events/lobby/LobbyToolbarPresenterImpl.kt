/*
 * Loads lobby data for LobbyToolbarFragment in two steps. executeLobbyDetail reads the component
 * from Realm and sets the toolbar title; executeLobbyContent then waits, syncs the blocks over the
 * network, reads the active ones from Realm and hands them to the view. When the view's block
 * Completable finishes and a further pause has passed, it calls blockManipulationFinished so the
 * fragment can pick its content or no-data state. One Realm instance is opened in attachView and
 * closed in detachView, and each chain is registered with addDisposable.
 */
package com.zalviren.carbon.view.home.pages.events.lobby

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

import java.util.concurrent.TimeUnit

class LobbyToolbarPresenterImpl(
        val eventInteractor: EventInteractor
) : BaseToolbarFragmentPresenterImpl<LobbyToolbarView>(), LobbyToolbarPresenter {

    /**
     * Set in attachView; as a lateinit property, any read before that throws.
     */
    lateinit var realm: Realm

    override fun attachView(baseView: LobbyToolbarView, compositeDisposable: CompositeDisposable) {
        // The Realm instance must exist before any execute call, because both Realm reads in this
        // presenter use it. It is closed in detachView.
        realm = Realm.getDefaultInstance()

        super.attachView(baseView, compositeDisposable)
    }

    override fun detachView(retainInstance: Boolean) {
        // The check lets detachView run whether or not attachView ever set the realm, and skips
        // closing an already closed one.
        if (::realm.isInitialized && !realm.isClosed) {
            realm.close()
        }
        super.detachView(retainInstance)
    }

    private fun executeLobbyContent(eventId: Long, componentId: Long) {
        //Wait 750 ms on the main thread scheduler, then sync the lobby blocks.
        addDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(eventInteractor.getLobbyBlocksDifference(eventId, componentId))
                .flatMap {
                    // The network result is not used; the blocks shown are the ones LobbyHelper
                    // reads as active from the shared realm for this component.
                    LobbyHelper.getActiveBlocksAsync(realm, componentId)
                }
                //Create fragment list of content fragments and add them to the view
                .flatMapCompletable { blockList ->
                    view.showBlocks(blockList as List<LobbyBlock>)
                }
                //Delay completion by 750 ms, then observe on the main thread.
                .delay(750L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, false) {
                    override fun onComplete() {
                        super.onComplete()

                        // Called only on completion, so if any step in the chain errors, the
                        // fragment's view state handler stays uninitialized.
                        view.blockManipulationFinished()
                    }
                }))
    }

    override fun executeLobbyDetail(componentId: Long) {
        addDisposable(ComponentHelper.getComponentAsync(realm, componentId)
                .subscribeWith(object : WorkerDisposableSingleObserver<Component>(view, false) {
                    override fun onSuccess(component: Component) {
                        super.onSuccess(component)

                        view.updateToolbarTitle(component.name)
                        // Content loading starts only after the Realm read succeeds, using the
                        // component's own eventId together with the requested componentId.
                        executeLobbyContent(component.eventId, componentId)
                    }
                }))
    }
}
