/*
 * Presenter contract for the search screen: running a query and asking to open the access code
 * dialog.
 */
package com.zalviren.carbon.view.home.pages.events.search;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface SearchFragmentPresenter extends BaseToolbarFragmentPresenter<SearchFragmentView> {

    void search(String query);

    void checkAccessCodeDialog();
}
