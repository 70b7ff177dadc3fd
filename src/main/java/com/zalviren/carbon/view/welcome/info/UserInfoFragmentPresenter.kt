/*
 * Defines what UserInfoFragment asks of its presenter: submitting a new user for sign-up or
 * update, the three avatar sources, and activity results that the fragment does not handle itself.
 */
package com.zalviren.carbon.view.welcome.info

import android.content.Intent
import com.zalviren.carbon.model.entity.ProviderInfo
import com.zalviren.carbon.model.entity.User
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

interface UserInfoFragmentPresenter : BaseToolbarFragmentPresenter<UserInfoFragmentView> {

    fun continueSignUp(newUser: User, providerInfo: ProviderInfo)

    fun update(newUser: User)

    fun takePhoto()

    fun chooseFromLibrary()

    fun retrieveFromLinkedIn()

    override fun attachView(view: UserInfoFragmentView?, compositeDisposable: CompositeDisposable?)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    override fun detachView(isFinishing: Boolean)
    fun activityBackPressDelayed()

}
