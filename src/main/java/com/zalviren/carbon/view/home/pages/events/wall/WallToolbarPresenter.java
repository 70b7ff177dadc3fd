/*
 * Presenter contract for the wall's toolbar fragment; it adds no calls to the toolbar presenter.
 */
package com.zalviren.carbon.view.home.pages.events.wall;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface WallToolbarPresenter extends BaseToolbarFragmentPresenter<WallToolbarView> {
}
