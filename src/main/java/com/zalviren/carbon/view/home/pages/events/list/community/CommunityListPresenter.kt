/*
 * Event list presenter typed to the community view; adds nothing.
 */
package com.zalviren.carbon.view.home.pages.events.list.community

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter

interface CommunityListPresenter : EventListPresenter<CommunityListView>
