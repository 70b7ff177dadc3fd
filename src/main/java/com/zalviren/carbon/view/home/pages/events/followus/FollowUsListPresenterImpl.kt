/*
 * Feeds a FollowUsListView the social accounts of one component. attachView opens a Realm instance
 * and detachView closes it. executeSocialAccountList reads the accounts through that instance
 * while the view is attached, maps them into an ArrayList and passes the list to
 * view.fillItemList. Calls made outside the attach–detach window return without doing anything.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

/**
 * The social accounts stored for a follow-us component.
 */
class FollowUsListPresenterImpl(private val eventInteractor: EventInteractor) :
    BaseListFragmentPresenterImpl<SocialAccount, FollowUsListView>(), FollowUsListPresenter {

    /**
     * Non-null only between attachView and detachView; executeSocialAccountList depends on it
     * being set.
     */
    private var realm: Realm? = null

    override fun attachView(view: FollowUsListView, compositeDisposable: CompositeDisposable) {
        // Opened before super.attachView so that the Realm already exists once the view counts as
        // attached.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun detachView(retainInstance: Boolean) {
        // Closing and then nulling the field makes any later executeSocialAccountList call return
        // early instead of reading through a closed instance.
        RealmInteractorImpl.closeRealmInstance(realm)
        realm = null
        super.detachView(retainInstance)
    }

    override fun executeSocialAccountList(componentId: Long) {
        // The local copy keeps one non-null Realm for the whole chain below; when no view is
        // attached the call is a silent no-op and no request is made.
        val realm = realm ?: return
        addDisposable(eventInteractor.getComponentSocialAccountList(realm, componentId)
            .map { results -> RealmInteractorImpl.copyArrayListProperties(realm, results) }
            .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<SocialAccount>>(view, true) {
                override fun onSuccess(t: ArrayList<SocialAccount>) {
                    super.onSuccess(t)
                    view.fillItemList(t)
                }
            }))
    }
}
