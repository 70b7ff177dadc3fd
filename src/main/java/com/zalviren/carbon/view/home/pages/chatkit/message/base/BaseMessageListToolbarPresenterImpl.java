/*
 * Shared presenter behaviour for message-list screens: a fixed page size of 10, and a Guava
 * EventBus subscriber that asks the view to refresh its adapter each time an UpdateChatUIEvent is
 * posted.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.base;

import com.zalviren.carbon.model.event.UpdateChatUIEvent;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

public abstract class BaseMessageListToolbarPresenterImpl<BaseMessagesViewT extends BaseMessageListToolbarView> extends BaseToolbarFragmentPresenterImpl<BaseMessagesViewT> implements BaseMessageListToolbarPresenter<BaseMessagesViewT> {

    @Override
    public int getItemPerPage() {
        return 10;
    }

    /**
     * Any exception from notifyAdapter is logged and swallowed, so one failed refresh does not
     * propagate back into the event bus delivery.
     */
    @Subscribe
    protected synchronized void handleUpdateChatUIEvent(UpdateChatUIEvent updateChatUIEvent) {
        Logger.debug(TAG, "handleUpdateChatUIEvent() called with: updateChatUIEvent = [" + updateChatUIEvent + "]");
        try {
            view.notifyAdapter();
        } catch (Exception e) {
            Logger.e(TAG, "handleUpdateChatUIEvent: ", e);
        }
    }

}
