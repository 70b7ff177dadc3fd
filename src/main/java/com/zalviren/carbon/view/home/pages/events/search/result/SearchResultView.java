/*
 * What a search result list offers its presenter beyond the event list view. It covers whether the
 * list shows past events, closing search, the event code dialog and its errors, invite-only
 * dialogs, and snackbar errors given by string resource.
 */
package com.zalviren.carbon.view.home.pages.events.search.result;

import androidx.annotation.StringRes;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.pages.events.list.EventListView;

public interface SearchResultView extends EventListView {

    boolean isPast();

    void closeSearchScreen();

    void showEventCodeDialog(Event baseEvent);

    void showCodeError(String code, String errorTitle);

    void showInviteOnlyDialog(long eventId, String message, String buttonText, boolean isCommunity);

    void showSnackbarError(@StringRes int messageId);
}
