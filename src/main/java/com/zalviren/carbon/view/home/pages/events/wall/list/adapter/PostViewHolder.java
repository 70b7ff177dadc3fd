/*
 * Holds the views of one item_post row for PostAdapter, which reads these public fields directly
 * when binding a post.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R2;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class PostViewHolder extends BaseRecyclerViewHolder {

    @BindView(R2.id.image_avatar)
    public ImageView imageAvatar;

    @BindView(R2.id.text_fullname)
    public TextView textFullName;

    @BindView(R2.id.text_date)
    public TextView textDate;

    @BindView(R2.id.text_caption)
    public TextView textCaption;

    @BindView(R2.id.image_post)
    public ImageView imagePost;

    /**
     * Also the tap target for liking; its selected state reflects whether the post is liked.
     */
    @BindView(R2.id.text_like)
    public TextView textLike;

    @BindView(R2.id.text_comment)
    public TextView textComment;

    public PostViewHolder(View itemView) {
        super(itemView);
    }
}
