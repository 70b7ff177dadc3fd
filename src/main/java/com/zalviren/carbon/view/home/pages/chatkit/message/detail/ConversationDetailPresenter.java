/*
 * Declares what a conversation detail screen asks of its presenter: loading a conversation by id,
 * adding participants, blocking the other member of a one-to-one chat, showing mute state, and
 * attaching or detaching the view.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail;

import com.zalviren.carbon.model.chatkit.Conversation;
import com.drarerex.frame.view.base.BaseView;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public interface ConversationDetailPresenter extends BaseToolbarFragmentPresenter<ConversationDetailView> {

    void activityBackPressDelayed();

    /**
     * participantIds are the ids to add, and conversation supplies the current member ids.
     */
    void addParticipantsToConversation(Conversation conversation, final String[] participantIds);

    void attachView(ConversationDetailView baseView, CompositeDisposable disposables);

    void blockConnection(Conversation conversation);

    void detachView(boolean retainInstance);

    void executeConversationDetail(String conversationId);

    void updateMuteStatus(String conversationId, boolean isMuted);
}
