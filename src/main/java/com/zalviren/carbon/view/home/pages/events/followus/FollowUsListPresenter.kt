/*
 * Presenter contract for a list of SocialAccount items, loaded for one component id.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import com.zalviren.carbon.model.entity.SocialAccount
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface FollowUsListPresenter : BaseListFragmentPresenter<SocialAccount, FollowUsListView> {

    fun executeSocialAccountList(componentId: Long)
}
