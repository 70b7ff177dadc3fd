/*
 * Declares the Dagger subcomponent for the chat screens. It installs ChatModule and offers one
 * inject method per chat fragment type, which fills that fragment's injectable members from
 * ChatModule's bindings and from those visible through the parent component.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment;

import dagger.Subcomponent;

/**
 * ChatModule is the only module installed here, so any presenter a chat fragment injects must be
 * bound by ChatModule or by an ancestor component.
 */
@Subcomponent(
    modules = {
        ChatModule.class
    })
public interface ChatSubComponent {

    /**
     * Injections
     **/
    void inject(ConversationListToolbarFragment conversationListToolbarFragment);

    // Dagger matches inject methods by parameter type. Passing a subclass of a listed fragment
    // fills only the members declared on the listed type's hierarchy.
    void inject(MessageListToolbarFragment messageListToolbarFragment);

    void inject(ConversationDetailFragment conversationDetailFragment);

    void inject(MemberListFragment memberListFragment);

    void inject(AddMemberListFragment addMemberListFragment);

    void inject(RequestMeetingFragment requestMeetingFragment);
}
