/*
 * Abstract lobby presenter base that joins the framework fragment presenter implementation to the
 * lobby contract.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

abstract class BaseLobbyModulePresenterImpl<T : BaseLobbyModuleView> : BaseFragmentPresenterImpl<T>(), BaseLobbyModulePresenter<T>
