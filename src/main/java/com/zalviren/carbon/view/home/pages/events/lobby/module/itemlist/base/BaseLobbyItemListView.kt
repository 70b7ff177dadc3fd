/*
 * Lobby child-list view fixed to Item, with no members of its own.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListView

interface BaseLobbyItemListView : BaseLobbyChildListView<Item>
