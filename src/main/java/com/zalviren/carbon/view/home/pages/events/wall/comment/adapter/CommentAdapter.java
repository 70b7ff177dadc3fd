/*
 * Shows comments in a RecyclerView. Each row gets the caption, a relative age, the author's round
 * avatar and full name. Swiping is turned on only for rows whose author is the signed-in user. A
 * swiped position goes to ListUtils.reportSwipedItem with the dismiss listener and the item list,
 * while the click listener is handed to the base adapter. The adapter opens a Realm instance when
 * it is built and closes it in unbindAdapter, so its owner must unbind it once when done.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class CommentAdapter extends BaseRecyclerAdapter<Comment, CommentViewHolder> {

	private final String timezone;
	private final Realm realm;
	/**
	 * Read once, at construction. Rows compare their author against this value, so a later change
	 * of session user is not seen until a new adapter is made.
	 */
	private final User myself;
	private final ItemClickListener<Comment> itemDismissListener;

	public CommentAdapter(ArrayList<Comment> commentList, ItemClickListener<Comment> itemClickListener,
						  String timezone, ItemClickListener<Comment> itemDismissListener) {
		super(commentList, itemClickListener);
		Logger.debug(TAG, "CommentAdapter() called with: commentList = [" + commentList + "], itemClickListener = [" + itemClickListener + "], timezone = [" + timezone + "], itemDismissListener = [" + itemDismissListener + "]");
		this.timezone = timezone;
		this.realm = Realm.getDefaultInstance();
		this.myself = SessionManager.getCurrentUser();
		this.itemDismissListener = itemDismissListener;
	}

	@Override
	public boolean onItemDismiss(int position) {
		// Always reports the dismiss as handled, whatever ListUtils.reportSwipedItem does with the position.
		ListUtils.reportSwipedItem(position, itemDismissListener, itemList);
		return true;
	}

	@Override
	protected CommentViewHolder initViewHolder(ViewGroup parent, int viewType) {
		View commentLayout = inflateHolderView(parent, R.layout.item_comment);
		return new CommentViewHolder(commentLayout);
	}

	@Override
	public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
		Logger.verbose(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
		Comment comment = itemList.get(position);

		holder.textComment.setText(comment.getCaption());
		// Computed on each bind from the current time and the comment's creation time, read in the
		// adapter's timezone. The text changes only when the row is bound again.
		holder.textDate.setText(DateHelper.getRelativeTime(
				DateHelper.toDate(ChatHelper.getNowForChat()),
				DateHelper.toDate(comment.getCreatedAt(), timezone)));

		// The comment must carry a user: the result is used below without a null check.
		User user = comment.getUser();
		GlideProvider.loadImage(
				holder.imageAvatar.getContext(),
				user.getPictureUrl(),
				holder.imageAvatar,
				RequestOptions.circleCropTransform(),
				new RequestOptions().placeholder(R.drawable.ic_placeholder_avatar)
		);

		holder.textFullName.setText(user.getFullName());

		// This must be set on every bind because holders are reused. Otherwise a holder that last
		// showed the user's own comment would keep swiping on for someone else's. The test relies
		// on User.equals.
		holder.setSwipeEnabled(user.equals(myself));
	}

	@Override
	public void unbindAdapter() {
		super.unbindAdapter();
		RealmInteractorImpl.closeRealmInstance(realm);
	}
}
