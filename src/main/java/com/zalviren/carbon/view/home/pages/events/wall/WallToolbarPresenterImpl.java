/*
 * Wall toolbar presenter that adds nothing to the base toolbar presenter it extends.
 */
package com.zalviren.carbon.view.home.pages.events.wall;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

public class WallToolbarPresenterImpl extends BaseToolbarFragmentPresenterImpl<WallToolbarView> implements WallToolbarPresenter {
}
