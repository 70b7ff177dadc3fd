/*
 * Binds wall posts to item_post rows: the author's avatar and name, a relative post time, the
 * caption, an optional photo, and the like and comment counts. Row taps go to the base adapter's
 * item listener. The like and comment counts get their own listeners when each holder is created,
 * so they are wired once per holder, not on every bind.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.User;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Wall posts: author, time, caption, photo, and the like and comment counts. Tapping the like
 * count toggles the like, the comment count opens the post with the comment input.
 */
public class PostAdapter extends BaseRecyclerAdapter<Post, PostViewHolder> {

    /**
     * Applied to every post's creation time, and fixed for the adapter's lifetime.
     */
    private final String timezone;
    private final ItemClickListener<Post> likeClickListener;
    private final ItemClickListener<Post> commentClickListener;

    public PostAdapter(ArrayList<Post> postList, String timezone,
                       ItemClickListener<Post> itemClickListener,
                       ItemClickListener<Post> likeClickListener,
                       ItemClickListener<Post> commentClickListener) {
        super(postList, itemClickListener);
        this.timezone = timezone;
        this.likeClickListener = likeClickListener;
        this.commentClickListener = commentClickListener;
    }

    @Override
    protected PostViewHolder initViewHolder(ViewGroup parent, int viewType) {
        PostViewHolder holder = new PostViewHolder(inflateHolderView(parent, R.layout.item_post));
        // Wired here once per holder, not in onBindViewHolder, with the adapter's itemList passed
        // along with the listener.
        ListUtils.setupItemClick(holder.textLike, holder, likeClickListener, itemList);
        ListUtils.setupItemClick(holder.textComment, holder, commentClickListener, itemList);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        Post post = itemList.get(position);

        User user = post.getUser();
        // When there is no user, any pending avatar load is cancelled and the placeholder and an
        // empty name are set. This keeps a recycled row from showing the previous post's author.
        if (user != null) {
            // The avatar is cropped to a circle, with the placeholder shown until the image
            // arrives.
            GlideProvider.loadImage(holder.imageAvatar.getContext(), user.getPictureUrl(), holder.imageAvatar,
                    RequestOptions.circleCropTransform(), new RequestOptions().placeholder(R.drawable.ic_placeholder_avatar));
            holder.textFullName.setText(user.getFullName());
        } else {
            Glide.with(holder.imageAvatar).clear(holder.imageAvatar);
            holder.imageAvatar.setImageResource(R.drawable.ic_placeholder_avatar);
            holder.textFullName.setText(null);
        }
        // The time is shown relative to now, after createdAt is converted using the wall's
        // timezone.
        holder.textDate.setText(DateHelper.getRelativeTime(new Date(), DateHelper.toDate(post.getCreatedAt(), timezone)));
        TextUtilsFrame.bindText(post.getCaption(), holder.textCaption);

        // An empty or missing URL hides the photo view and skips loading.
        boolean hasPicture = TextUtilsFrame.isNotEmpty(post.getPictureUrl());
        ViewUtils.setViewVisibility(holder.imagePost, hasPicture);
        if (hasPicture) {
            GlideProvider.loadImage(holder.imagePost.getContext(), post.getPictureUrl(), holder.imagePost);
        }

        // Counts are converted to text explicitly, because an int passed to setText would be read
        // as a string resource id.
        holder.textLike.setText(String.valueOf(post.getLikeCount()));
        // Selected state follows isLiked, so the view's selected styling marks a liked post.
        holder.textLike.setSelected(post.isLiked());
        holder.textComment.setText(String.valueOf(post.getCommentCount()));
    }
}
