/*
 * Presenter contract for the Me page: loadUser fetches the profile, and updateUser saves the four
 * editable fields.
 */
package com.zalviren.carbon.view.home.pages.me;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface MeToolbarPresenter extends BaseToolbarFragmentPresenter<MeToolbarView> {

    void loadUser();

    void updateUser(String firstName, String lastName, String title, String company);
}
