/*
 * Contract the user info page offers its presenter: the fragment and its activity, filling in a
 * user, setting a photo URL, and leaving to the splash screen or going back. Upload callbacks come
 * from UploadView.
 */
package com.zalviren.carbon.view.welcome.info

import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.provider.network.interactor.upload.UploadView
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface UserInfoFragmentView : BaseToolbarFragmentView, UploadView {

    fun getSelf(): BaseFragment<*, *>

    fun getBaseActivity(): BaseActivity<*, *>

    fun fillUserInfo(user: User?)

    fun setPhotoUrl(url: String?)

    fun goToSplash()

    fun goBack()
}
