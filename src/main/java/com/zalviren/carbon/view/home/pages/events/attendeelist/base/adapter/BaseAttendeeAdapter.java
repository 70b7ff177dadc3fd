/*
 * Binds attendee-like items to rows of item_attendee. getUser takes the User out of an Attendee or
 * a Connection. onBindViewHolder fills the avatar, name, title and company from that user, or
 * resets the row when there is no user. isAddVisible then decides whether the row shows its add
 * button. Clicks on that button go to addClickListener, which initViewHolder attaches once to each
 * holder.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.ViewUtils;

import java.util.ArrayList;

/**
 * Rows of people: avatar, name, title and company, and an add button for users who are not yet
 * connections. Attendees and connections both carry their user.
 */
public class BaseAttendeeAdapter<AttendeeType extends AttendeeItem> extends BaseFilterRecyclerAdapter<AttendeeType, AttendeeViewHolder> {

    protected final String timeZone;

    /**
     * When null, isAddVisible hides the add button on every row.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<AttendeeType> addClickListener;

    public BaseAttendeeAdapter(String timeZone, ArrayList<AttendeeType> itemList,
                               BaseRecyclerAdapter.ItemClickListener<AttendeeType> itemClickListener,
                               BaseRecyclerAdapter.ItemClickListener<AttendeeType> addClickListener) {
        // A null list is replaced with an empty one, so itemList.get in onBindViewHolder always
        // has a list to read.
        super(itemList == null ? new ArrayList<>() : itemList, itemClickListener);
        this.timeZone = timeZone;
        this.addClickListener = addClickListener;
    }

    /**
     * Returns null for any other AttendeeItem type, and onBindViewHolder then shows an empty row.
     */
    public static User getUser(AttendeeItem attendeeItem) {
        if (attendeeItem instanceof Attendee) {
            return ((Attendee) attendeeItem).getUser();
        } else if (attendeeItem instanceof Connection) {
            return ((Connection) attendeeItem).getUser();
        }
        return null;
    }

    @Override
    protected AttendeeViewHolder initViewHolder(ViewGroup parent, int viewType) {
        AttendeeViewHolder holder = new AttendeeViewHolder(inflateHolderView(parent, R.layout.item_attendee));
        // The add click is wired once here, when the holder is created, not on every bind, and the
        // adapter's itemList is passed along with it.
        ListUtils.setupItemClick(holder.imageAdd, holder, addClickListener, itemList);
        return holder;
    }

    /**
     * The add button shows only for other users that have no connection yet.
     */
    protected boolean isAddVisible(User user) {
        if (user == null || addClickListener == null) {
            return false;
        }
        User currentUser = SessionManager.getCurrentUser();
        // The signed-in user never gets an add button on their own row. With no session user this
        // check is skipped.
        if (currentUser != null && currentUser.getId() == user.getId()) {
            return false;
        }
        // A stored connection with this user's id hides the button. For example, user 42 with a
        // stored connection shows no add button, and without one the button shows.
        return ConnectionHelper.getConnectionByUserId(user.getId()) == null;
    }

    @Override
    public void onBindViewHolder(@NonNull AttendeeViewHolder holder, int position) {
        final User user = getUser(itemList.get(position));

        if (user != null) {
            GlideProvider.loadImage(holder.imageAvatar.getContext(), user.getPictureUrl(), holder.imageAvatar, RequestOptions.circleCropTransform(),
                    new RequestOptions().placeholder(R.drawable.ic_placeholder_avatar));
            holder.textFullName.setText(user.getFullName());
            TextUtilsFrame.bindText(user.getTitle(), holder.textTitle);
            TextUtilsFrame.bindText(user.getCompany(), holder.textCompany);
        } else {
            // Clearing the Glide request stops an earlier load for this recycled row from putting
            // a stale avatar over the placeholder.
            Glide.with(holder.imageAvatar).clear(holder.imageAvatar);
            holder.imageAvatar.setImageResource(R.drawable.ic_placeholder_avatar);
            holder.textFullName.setText(null);
            TextUtilsFrame.bindText(null, holder.textTitle);
            TextUtilsFrame.bindText(null, holder.textCompany);
        }
        // Runs in both branches. With a null user isAddVisible returns false, so empty rows hide
        // the button.
        ViewUtils.setViewVisibility(holder.imageAdd, isAddVisible(user));
    }
}
