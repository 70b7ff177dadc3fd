/*
 * Toolbar fragment view contract with one added callback taking a list of result strings.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.List;

public interface GlobalSearchToolbarView extends BaseToolbarFragmentView {

    void showSearchResults(List<String> results);
}
