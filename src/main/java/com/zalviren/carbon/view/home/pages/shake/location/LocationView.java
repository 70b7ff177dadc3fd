/*
 * Callbacks the location presenter uses: the host activity, an error state, the shake status, the
 * title, and shaker result items passed with an isLast flag.
 */
package com.zalviren.carbon.view.home.pages.shake.location;

import com.zalviren.carbon.model.base.ShakerResultItem;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.ArrayList;

public interface LocationView extends BaseToolbarFragmentView {

    BaseActivity<?, ?> getBaseActivity();

    void onErrorState();

    void updateShakeStatus(boolean isEnabled);

    void updateStream(ArrayList<ShakerResultItem> shakerSocketList, boolean isLast);

    void updateTitle(String title);
}
