/*
 * Calls a fragment presenter can make on its view: a back press for the host activity, the back
 * stack limit, the insider flag, a return-to-screen hook and menu visibility.
 */
package com.drarerex.frame.view.fragment;

import com.drarerex.frame.view.base.BaseView;

public interface BaseFragmentView extends BaseView {

    void activityBackPress();

    int initBackStackCountLimitOnBackPress();

    boolean isInsider();

    void onResumeOnReturn();

    void setMenuVisibility(boolean menuVisible);
}
