/*
 * Carousel presenter whose behavior all comes from the base implementation, built with the event
 * interactor passed through.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListPresenterImpl

class CarouselLobbyItemListPresenterImpl constructor(eventInteractor: EventInteractor) : BaseLobbyItemListPresenterImpl(eventInteractor), CarouselLobbyItemListPresenter
