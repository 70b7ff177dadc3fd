/*
 * Presenter contract for the nest activity, typed to NestActivityView.
 */
package com.drarerex.frame.view.activity.nest;

import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityPresenter;

public interface NestActivityPresenter extends BaseToolbarActivityPresenter<NestActivityView> {
}
