/*
 * Lists the people who liked one post, reusing the attendee list screen's layout, adapter and
 * builder. The Builder adds a post id and the post-detail sub-component to the base builder's
 * values. initDagger injects from that sub-component, and onViewCreated asks the presenter for the
 * likers using the inherited event id and this post id.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;

import javax.inject.Inject;

/**
 * People who liked a wall post.
 */
public class LikerListFragment extends BaseAttendeeListFragment<Attendee, BaseAttendeeAdapter<Attendee>, LikerListView, LikerListPresenter>
        implements LikerListView {

    @Inject
    protected LikerListPresenter presenter;

    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * Shared with the post detail screen. The Builder must set it before injection, or inject is
     * called on null.
     */
    private WallPostDetailSubComponent wallPostDetailSubComponent;
    private long postId;

    @Override
    protected LikerListView initBaseView() {
        return this;
    }

    @Override
    protected LikerListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected BaseAttendeeAdapter<Attendee> initRecyclerAdapter() {
        // timezone, attendeeList and both listeners are inherited from the base attendee list
        // fragment.
        return new BaseAttendeeAdapter<>(timezone, attendeeList, itemClickListener, addClickListener);
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        wallPostDetailSubComponent.inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_attendee_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The event id is inherited and set through the base builder, while the post id is set by
        // this class's builder.
        presenter.executeLikerList(eventId, postId);
    }

    protected void setPostId(long postId) {
        this.postId = postId;
    }

    protected void setWallPostDetailSubComponent(WallPostDetailSubComponent wallPostDetailSubComponent) {
        this.wallPostDetailSubComponent = wallPostDetailSubComponent;
    }

    /**
     * Extends the attendee list builder, which handles the event id and timezone. The post id and
     * sub-component are set after the base build.
     */
    public static class Builder extends BaseAttendeeListFragment.Builder<Attendee, Builder, LikerListFragment> {
        private WallPostDetailSubComponent wallPostDetailSubComponent;
        private long postId;

        @Override
        public LikerListFragment build() {
            LikerListFragment fragment = super.build();
            fragment.setWallPostDetailSubComponent(wallPostDetailSubComponent);
            fragment.setPostId(postId);
            return fragment;
        }

        @Override
        protected Class<LikerListFragment> initClass() {
            return LikerListFragment.class;
        }

        public Builder postId(long postId) {
            this.postId = postId;
            return this;
        }

        public Builder wallPostDetailSubComponent(WallPostDetailSubComponent wallPostDetailSubComponent) {
            this.wallPostDetailSubComponent = wallPostDetailSubComponent;
            return this;
        }
    }
}
