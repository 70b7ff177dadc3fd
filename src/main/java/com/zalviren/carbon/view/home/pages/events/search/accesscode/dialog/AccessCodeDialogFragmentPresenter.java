/*
 * Presenter contract for the access code dialog: looking up an event by the code the user typed.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface AccessCodeDialogFragmentPresenter extends BaseFragmentPresenter<AccessCodeDialogFragmentView> {

    void searchWithAccessCode(String accessCode);
}
