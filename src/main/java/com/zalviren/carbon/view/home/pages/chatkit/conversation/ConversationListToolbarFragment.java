/*
 * Shows the user's conversations in a chatkit DialogsList. onViewCreated builds the adapter with
 * its click handlers and asks the presenter for the list. The presenter sends results back through
 * fillConversationList and notifyAdapter. initDagger injects the presenter from a static chat
 * sub-component, and initPresenter returns that injected field, so it stays null until initDagger
 * has run. The sub-component is built lazily from HomeActivity's controller component and reused
 * after that.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.BaseConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter.ConversationListAdapter;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter.ConversationViewHolder;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListActivity;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.dialogs.DialogsList;

import java.util.List;

import javax.inject.Inject;

/**
 * The conversations tab of home. It also keeps the chat sub-component that the other chat screens
 * fall back to.
 */
public class ConversationListToolbarFragment extends BaseConversationListToolbarFragment<ConversationListToolbarView, ConversationListToolbarPresenter>
        implements ConversationListToolbarView {

    /**
     * Static, so it outlives any single fragment. Nothing in this class clears it.
     */
    private static ChatSubComponent chatSubComponent;

    /**
     * Filled by getChatSubComponent().inject(this) in initDagger.
     */
    @Inject
    protected ConversationListToolbarPresenter presenter;

    @BindView(R.id.dialogsList)
    protected DialogsList dialogsList;

    @BindView(R.id.multiStateFrameLayout_conversations)
    protected MultiStateFrameLayout multiStateFrameLayout;

    /**
     * Built on first use from the home controller component and shared by every chat screen.
     */
    public static ChatSubComponent getChatSubComponent() {
        // The first call reads HomeActivity.getHomeControllerComponent(), so that component must
        // already exist by then.
        if (chatSubComponent == null) {
            chatSubComponent = HomeActivity.getHomeControllerComponent().createChatSubComponent(new ChatModule());
        }
        return chatSubComponent;
    }

    @Override
    public void fillConversationList(List<Conversation> conversationList) {
        Logger.debug(TAG, "fillConversationList() called with: conversationList = [" + conversationList + "]");
        // The adapter gets the list even when it is empty, so old rows are replaced before the
        // no-data state shows.
        dialogsAdapter.setItems(conversationList);
        // One or more conversations show the content state; otherwise the no-data state shows.
        if (ListUtils.isNotEmpty(conversationList)) {
            onContentState();
        } else {
            onNoDataState();
        }
    }

    @Override
    protected ConversationListToolbarView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Base injection runs first, then this fragment's members are injected from the shared
        // sub-component.
        getChatSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected ConversationListToolbarPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.messages);
    }

    @Override
    public void notifyAdapter() {
        dialogsAdapter.postNotifyDataSetChanged();
    }

    @Override
    public void onDialogClick(IDialog dialog) {
        Logger.debug(TAG, "onDialogClick() called with: dialog = [" + dialog + "]");
        // Opens the message screen for the clicked dialog's id, started from the hosting activity.
        new MessageListActivity.Builder()
                .conversationId(dialog.getId())
                .start(getBaseActivity());
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // Every conversation of the user arrives with the listener's snapshot; there is no next page.
        Logger.debug(TAG, "onLoadMore: " + page + " " + totalItemsCount);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built after super.onViewCreated with the row layout, the holder class and the inherited
        // imageLoader. The last argument is left null.
        dialogsAdapter = new ConversationListAdapter(R.layout.item_conversation, ConversationViewHolder.class, imageLoader, null);
        dialogsAdapter.setOnDialogClickListener(this::onDialogClick);
        dialogsAdapter.setOnDialogLongClickListener(this::onDialogLongClick);
        dialogsList.setAdapter(dialogsAdapter);

        // Loading starts only after the adapter is attached to the list, so results from the
        // presenter have an adapter to fill.
        presenter.executeConversationList();
    }

    /**
     * Builder for this fragment; initClass tells the base builder which fragment class it builds.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ConversationListToolbarFragment> {

        @Override
        protected Class<ConversationListToolbarFragment> initClass() {
            return ConversationListToolbarFragment.class;
        }
    }
}
