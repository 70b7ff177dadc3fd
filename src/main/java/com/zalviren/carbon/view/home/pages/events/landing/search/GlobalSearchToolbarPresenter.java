/*
 * Presenter contract for searching one event by a free-text query.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface GlobalSearchToolbarPresenter extends BaseToolbarFragmentPresenter<GlobalSearchToolbarView> {

    void search(long eventId, String query);
}
