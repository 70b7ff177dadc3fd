package com.zalviren.carbon.view.home.pages.chatkit.message.base;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;

/**
 * A message list screen is its adapter's selection and paging listener, its input's typing
 * listener and its date header formatter.
 */
public interface BaseMessageListToolbarView extends BaseToolbarFragmentView,
        MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener,
        MessageInput.TypingListener,
        DateFormatter.Formatter {

    void notifyAdapter();
}
