/*
 * List screen whose rows are accepted connections supplied by the presenter; the picked user ids
 * are kept here, not in the rows. The adapter asks selectedParticipantIds whether a row is
 * checked, and a row tap toggles the id there and redraws that row. The add button turns the set
 * into an array result for the host activity and finishes it. Ids from Builder reach the presenter
 * through getAddedParticipantIds, so users already added are left out.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.adapter.ParticipantAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import javax.inject.Inject;

/**
 * Connections to pick for a conversation. Tapping a row toggles it; the add button hands the
 * picked user ids back to the calling screen as "participantList".
 */
public class AddMemberListFragment extends BaseListFragment<Connection, RecyclerView, ParticipantAdapter, AddMemberListView, AddMemberListPresenter>
        implements AddMemberListView {

    @Inject
    protected AddMemberListPresenter presenter;

    @BindView(R.id.recyclerView_participants)
    protected RecyclerView recyclerView;

    @BindView(R.id.multiStateFrameLayout_participants)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.button_add_members)
    protected Button buttonAddMembers;

    /**
     * Insertion-ordered, so the result lists ids in the order they were last selected: tapping
     * users 3, 5, 3, 8 leaves [5, 8].
     */
    private final LinkedHashSet<String> selectedParticipantIds = new LinkedHashSet<>();
    private ArrayList<String> addedParticipantIds = new ArrayList<>();
    private int mode;

    @Override
    public ArrayList<String> getAddedParticipantIds() {
        return addedParticipantIds;
    }

    @Override
    protected AddMemberListView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Fills presenter from the chat subcomponent; initPresenter returns that field, so it is
        // null unless this has run first.
        ConversationListToolbarFragment.getChatSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_add_member_list;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected AddMemberListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected ParticipantAdapter initRecyclerAdapter() {
        return new ParticipantAdapter(new OnAsyncGetter<Boolean, Connection>() {
            @Override
            public Boolean onGet(Connection connection) {
                // User ids are compared as decimal strings, the same form the presenter uses to
                // filter out members already added.
                return selectedParticipantIds.contains(String.valueOf(connection.getUser().getId()));
            }
        }, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked(Connection item) {
                Logger.debug(TAG, "onItemClicked() called with: item = [" + item + "]");
                String participantId = String.valueOf(item.getUser().getId());
                // remove returns false when the id was absent, so one call both deselects and
                // detects a new selection.
                if (!selectedParticipantIds.remove(participantId)) {
                    selectedParticipantIds.add(participantId);
                }
                // Adding is possible only while at least one id is picked; deselecting the last
                // one disables the button again.
                buttonAddMembers.setEnabled(!selectedParticipantIds.isEmpty());
                // Rebinds just this row so the adapter's getter re-reads its checked state.
                listadapter.updateItem(item);
            }
        });
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @OnClick(R.id.button_add_members)
    protected void onAddMembersClick() {
        Logger.debug(TAG, "onAddMembersClick() called with: mode = [" + mode + "], selected = [" + selectedParticipantIds + "]");
        Intent data = new Intent();
        // The set is copied into a new String[], so later changes to the set do not reach the
        // result.
        data.putExtra("participantList", selectedParticipantIds.toArray(new String[0]));
        // the caller tells its results apart by the request code it was started with
        data.putExtra("requestCode", getBaseActivity().getIntent().getIntExtra("requestCode", -1));
        // Set before finishActivity so the result is in place when the activity closes; a missing
        // requestCode extra is passed on as -1.
        getBaseActivity().setResult(Activity.RESULT_OK, data);
        finishActivity();
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, AddMemberListFragment> {

        private ArrayList<String> addedParticipantIds = new ArrayList<>();
        private int mode;

        public Builder addedParticipantIds(ArrayList<String> addedParticipantIds) {
            this.addedParticipantIds = addedParticipantIds;
            return this;
        }

        @Override
        public AddMemberListFragment build() {
            AddMemberListFragment fragment = super.build();
            // Values go straight onto the new instance's fields after super.build().
            fragment.addedParticipantIds = addedParticipantIds;
            fragment.mode = mode;
            return fragment;
        }

        @Override
        protected Class<AddMemberListFragment> initClass() {
            return AddMemberListFragment.class;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }
    }
}
