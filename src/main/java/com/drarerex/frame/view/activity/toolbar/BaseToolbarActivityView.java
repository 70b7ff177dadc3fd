/*
 * View contract for toolbar activities; it adds nothing to BaseView.
 */
package com.drarerex.frame.view.activity.toolbar;

import com.drarerex.frame.view.base.BaseView;

public interface BaseToolbarActivityView extends BaseView {
}
