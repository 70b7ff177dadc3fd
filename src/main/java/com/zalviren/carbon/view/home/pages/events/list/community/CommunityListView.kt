/*
 * Community list view; inherits every event list callback, adding none.
 */
package com.zalviren.carbon.view.home.pages.events.list.community

import com.zalviren.carbon.view.home.pages.events.list.EventListView

interface CommunityListView : EventListView
