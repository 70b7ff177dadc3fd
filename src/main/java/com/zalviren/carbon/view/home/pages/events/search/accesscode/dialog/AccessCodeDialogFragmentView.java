/*
 * Callbacks the access code presenter uses to hand over a found event or to show an error under
 * the code field.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.BaseFragmentView;

public interface AccessCodeDialogFragmentView extends BaseFragmentView {

    void onEventFound(Event event);

    void showCodeError(String message);
}
