/*
 * Base presenter for conversation list screens that fixes the page size and refreshes the view's
 * adapter when an UpdateChatUIEvent arrives. The refresh runs only if the presenter is registered
 * on a Guava EventBus.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.event.UpdateChatUIEvent;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

public abstract class BaseConversationListToolbarPresenterImpl<DialogsToolbarViewT extends BaseConversationListToolbarView>
        extends BaseToolbarFragmentPresenterImpl<DialogsToolbarViewT>
        implements BaseConversationListToolbarPresenter<DialogsToolbarViewT> {

    @Override
    public int getItemPerPage() {
        // Page size of 10 items, for example for paging in onLoadMore.
        return 5 * 2;
    }

    /**
     * synchronized makes overlapping events on this presenter refresh one at a time.
     */
    @Subscribe
    protected synchronized void handleUpdateChatUIEvent(@NonNull UpdateChatUIEvent updateChatUIEvent) {
        Logger.debug(TAG, "handleUpdateChatUIEvent() called with: updateChatUIEvent = [" + updateChatUIEvent + "]");
        // Any exception from the view, including a NullPointerException when view is null, is
        // logged here and not thrown back into the event bus.
        try {
            view.notifyAdapter();
        } catch (Exception e) {
            Logger.e(TAG, "handleUpdateChatUIEvent: ", e);
        }
    }
}
