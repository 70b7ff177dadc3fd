/*
 * Shows the comments under one post in a recycler list that switches between content and an empty
 * state. A Builder hands the fragment a post id, a timezone and the sub-component it injects
 * itself from. These must be set before the view lifecycle runs, because initDagger injects the
 * presenter from that sub-component and onViewCreated asks the presenter to load comments for the
 * stored post id. The presenter delivers the list back through the CommentListView methods this
 * fragment inherits from the base list fragment.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.wall.comment.adapter.CommentAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The comments under a wall post.
 */
public class CommentListFragment extends BaseListFragment<Comment, RecyclerView, CommentAdapter, CommentListView, CommentListPresenter>
        implements CommentListView {

    @BindView(R2.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R2.id.multiStateFrameLayout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @Inject
    protected CommentListPresenter presenter;

    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * Supplied by the Builder. initDagger calls inject on it, so a fragment built without one
     * throws a NullPointerException when injection runs.
     */
    private WallPostDetailSubComponent wallPostDetailSubComponent;
    /**
     * Post whose comments are loaded. It stays 0 when the Builder was never given a post id.
     */
    private long postId;
    /**
     * Passed to the adapter when the adapter is created, so it must be set before
     * initRecyclerAdapter runs. It stays null if the Builder never received a timezone.
     */
    private String timezone;

    @Override
    protected CommentListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected CommentListView initBaseView() {
        return this;
    }

    @Override
    protected CommentAdapter initRecyclerAdapter() {
        // The adapter starts with an empty list, and items arrive later through the presenter. The
        // item click listener only logs, and the last constructor argument is passed as null.
        return new CommentAdapter(new ArrayList<>(), new BaseRecyclerAdapter.ItemClickListener<Comment>() {
            @Override
            public void onItemClicked(Comment comment) {
                Logger.debug(TAG, "onItemClicked() called with: comment = [" + comment + "]");
            }
        }, timezone, null);
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // Passes -1 as the no-data icon and uses the comment-specific text for the empty state.
        multiStateFrameLayout.setNoDataIcon(-1);
        multiStateFrameLayout.setNoDataText(R.string.wall_comment_no_data_text);
        return multiStateFrameLayout;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Runs after the base class's own injection step and injects from the post-detail
        // sub-component set by the Builder.
        wallPostDetailSubComponent.inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the base setup so the list is ready: executeCommentList reads local storage
        // and calls fillItemList before it returns.
        presenter.executeCommentList(postId);
    }

    protected void setPostId(long postId) {
        this.postId = postId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    protected void setWallPostDetailSubComponent(WallPostDetailSubComponent wallPostDetailSubComponent) {
        this.wallPostDetailSubComponent = wallPostDetailSubComponent;
    }

    /**
     * Collects the post id, timezone and sub-component, then copies them onto the fragment that
     * the base builder creates.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, CommentListFragment> {
        private WallPostDetailSubComponent wallPostDetailSubComponent;
        private long postId;
        private String timezone;

        @Override
        public CommentListFragment build() {
            // The base builder instantiates the class returned by initClass, and the three values
            // are then applied through the fragment's setters.
            CommentListFragment fragment = super.build();
            fragment.setWallPostDetailSubComponent(wallPostDetailSubComponent);
            fragment.setPostId(postId);
            fragment.setTimezone(timezone);
            return fragment;
        }

        @Override
        protected Class<CommentListFragment> initClass() {
            return CommentListFragment.class;
        }

        public Builder postId(long postId) {
            this.postId = postId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder wallPostDetailSubComponent(WallPostDetailSubComponent wallPostDetailSubComponent) {
            this.wallPostDetailSubComponent = wallPostDetailSubComponent;
            return this;
        }
    }
}
