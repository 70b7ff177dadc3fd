/*
 * View contract for the wall toolbar, with no members beyond the base toolbar view.
 */
package com.zalviren.carbon.view.home.pages.events.wall;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface WallToolbarView extends BaseToolbarFragmentView {
}
