/*
 * Holds the views of one comment row, bound by their ids, and reports swipeView and a swipe flag
 * to its base class through getSwipeView and isSwipeEnabled.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class CommentViewHolder extends BaseRecyclerViewHolder {

	@BindView(R.id.text_comment)
	public TextView textComment;

	@BindView(R.id.text_date)
	public TextView textDate;

	@BindView(R.id.swipe_view)
	public View swipeView;

	@BindView(R.id.text_fullname)
	public TextView textFullName;

	@BindView(R.id.image_avatar)
	public ImageView imageAvatar;

	/**
	 * Starts as true, so a new holder allows swiping until the adapter sets the flag for the bound
	 * comment.
	 */
	private boolean swipeEnabled = true;

	public CommentViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public View getSwipeView() {
		return swipeView;
	}

	@Override
	public boolean isSwipeEnabled() {
		return swipeEnabled;
	}

	public void setSwipeEnabled(boolean swipeEnabled) {
		this.swipeEnabled = swipeEnabled;
	}
}
