/*
 * Single-fragment screen for choosing members. Builder puts a mode and the ids of users already in
 * the conversation into the launching Intent. initExtras reads them back under the same keys, and
 * onActivityCreated hands both to an AddMemberListFragment placed in frame_select_members. The
 * keys "mode" and "addedParticipantIds" must match on both sides, or the fragment gets 0 and an
 * empty list.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.SimpleActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

/**
 * Hosts the member selection list; the list sets this activity's result.
 */
public class SelectMembersActivity extends SimpleActivity {

    @BindView(R.id.multiStateLayout_select_members)
    protected MultiStateFrameLayout multiStateFrameLayout;

    private int mode;
    /**
     * Null when the extra is missing; onActivityCreated swaps null for an empty list before
     * passing it on.
     */
    private ArrayList<String> addedParticipantIds;

    @Override
    protected void initExtras(@NonNull final Bundle from) {
        super.initExtras(from);
        mode = from.getInt("mode");
        addedParticipantIds = from.getStringArrayList("addedParticipantIds");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_select_members;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        replaceFragment(R.id.frame_select_members, new AddMemberListFragment.Builder()
                .parentBaseContainerId(R.id.frame_select_members)
                .mode(mode)
                .addedParticipantIds(addedParticipantIds == null ? new ArrayList<>() : addedParticipantIds)
                .build());
        // Shown as content right after the fragment is placed, because the list's loading, empty
        // and content states are switched on the fragment's own multi-state layout.
        onContentState();
    }

    public static class Builder extends BaseActivity.CoreBuilder<Builder, SelectMembersActivity> {

        private int mode;
        /**
         * Defaults to an empty list; if it is set to null, the receiving activity still falls back
         * to an empty list.
         */
        private ArrayList<String> addedParticipantIds = new ArrayList<>();

        @Override
        protected Intent addExtras(final Intent toIntent) {
            final Intent intent = super.addExtras(toIntent);
            intent.putExtra("mode", mode);
            intent.putStringArrayListExtra("addedParticipantIds", addedParticipantIds);
            return intent;
        }

        public Builder addedParticipantIds(final ArrayList<String> addedParticipantIds) {
            this.addedParticipantIds = addedParticipantIds;
            return this;
        }

        @Override
        protected Class<SelectMembersActivity> initClass() {
            return SelectMembersActivity.class;
        }

        public Builder mode(final int mode) {
            this.mode = mode;
            return this;
        }
    }
}
