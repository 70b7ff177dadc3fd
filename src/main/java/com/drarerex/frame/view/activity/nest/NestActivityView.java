/*
 * View contract of the nest activity: a toolbar view that opens a given fragment.
 */
package com.drarerex.frame.view.activity.nest;

import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityView;
import com.drarerex.frame.view.fragment.BaseFragment;

public interface NestActivityView extends BaseToolbarActivityView {

    void openFragment(BaseFragment<?, ?> baseFragment);
}
