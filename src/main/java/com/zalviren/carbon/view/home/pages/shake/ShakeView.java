/*
 * Callbacks the shake presenter uses to open the location screen and show status.
 */
package com.zalviren.carbon.view.home.pages.shake;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface ShakeView extends BaseToolbarFragmentView {

    void openLocation();

    void updateShakeStatus(boolean isEnabled);
}
