/*
 * Callbacks the search presenter uses to build the result tabs and to open the access code dialog.
 */
package com.zalviren.carbon.view.home.pages.events.search;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface SearchFragmentView extends BaseToolbarFragmentView {

    void setupResultLists(boolean hasCommunity);

    void showAccessCodeDialog();
}
