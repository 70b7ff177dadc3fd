/*
 * Shows the members of a chat conversation as a list, reusing the base attendee list fragment for
 * the adapter, presenter and view wiring. The Builder calls isInsider(true) and hands the chat's
 * Dagger subcomponent to the fragment, and initDagger later uses that subcomponent to inject the
 * presenter. If no subcomponent was handed over, the one exposed by
 * ConversationListToolbarFragment is used instead. Once the view exists, the title shows the
 * member count and the screen switches to the content or the empty state depending on
 * attendeeList.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.adapter.MemberListAdapter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MemberListFragment extends
        BaseAttendeeListFragment<AttendeeItem,
                MemberListAdapter,
                MemberListView,
                MemberListPresenter> implements MemberListView {

    /**
     * Stays null until initDagger injects it; initPresenter returns whatever it holds at that
     * moment.
     */
    @Inject
    protected MemberListPresenter presenter;

    @BindView(R.id.textTitle)
    protected TextView textTitle;

    private ChatSubComponent chatSubComponent;


    @Override
    protected MemberListView initBaseView() {
        return this;
    }

    @Override
    protected MemberListPresenter initPresenter() {
        return presenter;
    }

    /**
     * Builds the adapter from the base class's timezone, attendeeList and click listeners as they
     * stand when the base class asks for the adapter.
     */
    @Override
    protected MemberListAdapter initRecyclerAdapter() {
        return new MemberListAdapter(timezone, attendeeList,
                itemClickListener, addClickListener);
    }


    /**
     * Prefers the subcomponent set by the Builder. Only when that is null does it fetch the static
     * one from ConversationListToolbarFragment, and it caches the result for later calls.
     */
    private ChatSubComponent getChatSubComponent() {
        if (chatSubComponent == null) {
            chatSubComponent = ConversationListToolbarFragment.getChatSubComponent();
        }
        return chatSubComponent;
    }

    /**
     * Never returns null, so the presenter's background reload can copy this list without a null
     * check. A missing list reads as empty.
     */
    @Override
    public List<AttendeeItem> getLastList() {
        return attendeeList == null ? new ArrayList<>() : attendeeList;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // super.initDagger runs first, then the chat subcomponent fills the presenter field
        // (through MemberListFragment_MembersInjector).
        getChatSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_participant_list;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With 3 members, the plural resource gets 3 both as the quantity and as the format
        // argument. A null or empty list goes to the no-data state and leaves the title text
        // untouched.
        if (ListUtils.isNotEmpty(attendeeList)) {
            int size = attendeeList.size();
            textTitle.setText(ResourceHelper.getQuantityString(R.plurals.conversation_detail_participant_title, size, size));
            onContentState();
        }
        else
            onNoDataState();
    }

    protected void setChatSubComponent(ChatSubComponent chatSubComponent) {
        this.chatSubComponent = chatSubComponent;
    }

    /**
     * build sets the insider flag before super.build creates the fragment, and passes the
     * subcomponent afterwards through a plain field setter. If the system recreates the fragment
     * without this builder, that field starts null and getChatSubComponent falls back to the
     * static lookup.
     */
    public static class Builder extends BaseAttendeeListFragment.Builder<AttendeeItem,
            Builder, MemberListFragment> {

        private ChatSubComponent chatSubComponent;

        @Override
        public MemberListFragment build() {
            isInsider(true);

            MemberListFragment fragment = super.build();
            fragment.setChatSubComponent(chatSubComponent);

            return fragment;
        }

        /**
         * Passing null is allowed; the fragment then uses the fallback in getChatSubComponent.
         */
        public Builder chatSubComponent(ChatSubComponent chatSubComponent) {
            this.chatSubComponent = chatSubComponent;
            return this;
        }

        @Override
        protected Class<MemberListFragment> initClass() {
            return MemberListFragment.class;
        }
    }
}
