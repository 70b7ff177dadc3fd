/*
 * View contract for the social-account list; it adds nothing to the base list view.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import com.zalviren.carbon.model.entity.SocialAccount
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface FollowUsListView : BaseListFragmentView<SocialAccount>
