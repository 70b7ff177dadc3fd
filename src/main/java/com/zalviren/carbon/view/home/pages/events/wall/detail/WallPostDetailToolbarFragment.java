/*
 * Shows one wall post with its comment list embedded below and a likers list that can be opened on
 * top. A Builder supplies the event, component and post ids, the timezone, a focus flag and the
 * parent wall-list sub-component. From that parent the fragment lazily creates its own post-detail
 * sub-component and shares it with both child fragments, so all three inject from the same graph.
 * On view creation it asks the presenter to load the post and places the comment list. The
 * presenter calls showPost, which caches the post that the like click toggles.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.ViewUtils;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;

import java.util.Date;

import javax.inject.Inject;

/**
 * One wall post with its comments below it. The like count toggles the like; the likers line
 * opens the list of people who liked the post.
 */
public class WallPostDetailToolbarFragment extends BaseToolbarFragment<WallPostDetailView, WallPostDetailPresenter>
        implements WallPostDetailView {

    @BindView(R2.id.image_avatar)
    protected ImageView imageAvatar;

    @BindView(R2.id.text_fullname)
    protected TextView textFullName;

    @BindView(R2.id.text_date)
    protected TextView textDate;

    @BindView(R2.id.text_caption)
    protected TextView textCaption;

    @BindView(R2.id.image_post)
    protected ImageView imagePost;

    @BindView(R2.id.text_like)
    protected TextView textLike;

    @BindView(R2.id.text_comment)
    protected TextView textComment;

    @Inject
    protected WallPostDetailPresenter presenter;

    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * Parent graph from the Builder. It must be set before getWallPostDetailSubComponent first
     * runs.
     */
    private WallListSubComponent wallListSubComponent;
    /**
     * Created once on demand and then reused for this fragment and both child fragments.
     */
    private WallPostDetailSubComponent wallPostDetailSubComponent;
    private long eventId;
    private long componentId;
    private long postId;
    private String timezone;
    /**
     * Stored from the Builder and exposed through isFocusCommentInput.
     */
    private boolean focusCommentInput;
    /**
     * Last post shown. It stays null until the first showPost, which keeps like clicks inert until
     * then.
     */
    private Post post;

    @Override
    protected WallPostDetailPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected WallPostDetailView initBaseView() {
        return this;
    }

    /**
     * Builds the sub-component from the parent the first time it is needed, whether by initDagger
     * or by a child builder, and returns the same instance on every later call.
     */
    protected WallPostDetailSubComponent getWallPostDetailSubComponent() {
        if (wallPostDetailSubComponent == null) {
            wallPostDetailSubComponent = wallListSubComponent.createWallPostDetailSubComponent(new WallPostDetailModule());
        }
        return wallPostDetailSubComponent;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Uses the getter rather than the field, so injection creates the sub-component that the
        // child fragments later reuse.
        getWallPostDetailSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_wall_post_detail;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    @Override
    protected int initNavigationIconRes() {
        // Sets the back arrow's accessibility description before its icon resource is returned.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.wall_post_detail_title);
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // After the base handling, the fragment removes itself. The presenter also calls this
        // method when the shown post is removed.
        removeSelf();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The post load and the comment list start independently: the post comes through the event
        // interactor, and the comments come from local Realm data.
        presenter.executePost(eventId, componentId, postId);
        replaceFragment(R.id.frame_comment_list, new CommentListFragment.Builder()
                .wallPostDetailSubComponent(getWallPostDetailSubComponent())
                .postId(postId)
                .timezone(timezone)
                .isInsider(true)
                .build());
    }

    @OnClick(R2.id.text_like)
    protected void onLikeClick() {
        // A tap before showPost has cached a post does nothing.
        if (post != null) {
            presenter.updateLikeStatus(post);
        }
    }

    @OnClick(R2.id.text_likers)
    protected void onLikersClick() {
        // Uses addFragment into the outer container, while the comment list uses replaceFragment
        // in its own frame. The likers list gets the same sub-component, post id, event id and
        // timezone.
        addFragment(R.id.frame_wall_post_detail_outer, new LikerListFragment.Builder()
                .wallPostDetailSubComponent(getWallPostDetailSubComponent())
                .postId(postId)
                .eventId(eventId)
                .timezone(timezone)
                .build());
    }

    @Override
    public void showPost(Post post) {
        // Cached so the next like click toggles from this post's state.
        this.post = post;
        User user = post.getUser();
        // A post without a user leaves the avatar and name unchanged.
        if (user != null) {
            GlideProvider.loadImage(imageAvatar.getContext(), user.getPictureUrl(), imageAvatar,
                    RequestOptions.circleCropTransform(), new RequestOptions().placeholder(R.drawable.ic_placeholder_avatar));
            textFullName.setText(user.getFullName());
        }
        // The creation time is parsed in this fragment's timezone and shown relative to the
        // current time.
        textDate.setText(DateHelper.getRelativeTime(new Date(), DateHelper.toDate(post.getCreatedAt(), timezone)));
        TextUtilsFrame.bindText(post.getCaption(), textCaption);
        // The post image view is hidden when the URL is empty, and the image is loaded only when a
        // URL is present.
        boolean hasPicture = TextUtilsFrame.isNotEmpty(post.getPictureUrl());
        ViewUtils.setViewVisibility(imagePost, hasPicture);
        if (hasPicture) {
            GlideProvider.loadImage(imagePost.getContext(), post.getPictureUrl(), imagePost);
        }
        textLike.setText(String.valueOf(post.getLikeCount()));
        // The selected state marks a liked post. The count and the selection are refreshed
        // together on every showPost.
        textLike.setSelected(post.isLiked());
        textComment.setText(String.valueOf(post.getCommentCount()));
        // Switches to the content state only after every field has been filled.
        onContentState();
    }

    public boolean isFocusCommentInput() {
        return focusCommentInput;
    }

    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setFocusCommentInput(boolean focusCommentInput) {
        this.focusCommentInput = focusCommentInput;
    }

    protected void setPostId(long postId) {
        this.postId = postId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    protected void setWallListSubComponent(WallListSubComponent wallListSubComponent) {
        this.wallListSubComponent = wallListSubComponent;
    }

    /**
     * Collects all values and applies them through setters after the base builder creates the
     * fragment. Ids that are never set stay 0, and references that are never set stay null.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, WallPostDetailToolbarFragment> {
        private WallListSubComponent wallListSubComponent;
        private long eventId;
        private long componentId;
        private long postId;
        private String timezone;
        private boolean focusCommentInput;

        @Override
        public WallPostDetailToolbarFragment build() {
            WallPostDetailToolbarFragment fragment = super.build();
            fragment.setWallListSubComponent(wallListSubComponent);
            fragment.setEventId(eventId);
            fragment.setComponentId(componentId);
            fragment.setPostId(postId);
            fragment.setTimezone(timezone);
            fragment.setFocusCommentInput(focusCommentInput);
            return fragment;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder focusCommentInput(boolean focusCommentInput) {
            this.focusCommentInput = focusCommentInput;
            return this;
        }

        @Override
        protected Class<WallPostDetailToolbarFragment> initClass() {
            return WallPostDetailToolbarFragment.class;
        }

        public Builder postId(long postId) {
            this.postId = postId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder wallListSubComponent(WallListSubComponent wallListSubComponent) {
            this.wallListSubComponent = wallListSubComponent;
            return this;
        }
    }
}
