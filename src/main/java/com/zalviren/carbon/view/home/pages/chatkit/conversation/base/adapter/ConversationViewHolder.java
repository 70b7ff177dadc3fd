/*
 * Row view holder for one conversation in the chatkit dialogs list. For two or fewer members it
 * shows the other member's name and avatar, and for larger groups it shows a list of member names
 * plus a member count. The current user's id is read from the session once, when the holder is
 * built, and is used to skip that user. It also sizes the avatar frame from the list style and
 * formats dates as a time, a yesterday label or a full date. Swiping is enabled and dragging is
 * not.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperViewHolder;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.dialogs.DialogListStyle;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationViewHolder extends DialogsListAdapter.DialogViewHolder<Conversation>
        implements ItemTouchHelperViewHolder {
    private final TextView textGroupCount;
    private final View nestAvatar;
    /**
     * Read when each holder is created, so a current user must exist in the session by then. The
     * id is compared with each member's primary id.
     */
    private final long myselfId = SessionManager.getCurrentUser().getId();

    @Override
    public void onBind(final Conversation dialog) {
        super.onBind(dialog);
        // Clears any bubble text left by super.onBind.
        tvBubble.setText("");

        final List<ChatUser> members = dialog.getMembers();
        final int memberCount = members.size();

        // In a one-to-one chat the title and avatar come from the first member who is not the
        // current user. If no such member exists, the values from super.onBind stay.
        if (memberCount <= 2) {
            for (final ChatUser member : members) {
                if (member.getPrimaryId() == myselfId) {
                    continue;
                }

                tvName.setText(member.getName());

                // NOTE: load avatar here
                final ImageLoader imageLoader = this.imageLoader;
                // Stays null unless the adapter supplied a loader, and then no avatar is loaded.
                if (imageLoader != null) {
                    imageLoader.loadImage(ivAvatar, member.getAvatar(), null);
                }

                break;
            }

            // The count is hidden for one-to-one rows and shown for groups, so a recycled holder
            // never keeps the wrong state.
            textGroupCount.setVisibility(View.GONE);
            return;
        }

        // Groups of three or more members. Members with empty names are left out of the title.
        final List<String> memberNames = new ArrayList<>();
        for (final ChatUser member : members) {
            if (member.getPrimaryId() == myselfId) {
                continue;
            }

            final String fullName = member.getName();
            if (TextUtilsFrame.isNotEmpty(fullName)) {
                // memberCount includes the current user. With seven or more members, each word of
                // a name becomes its uppercased first letter. For example, "ann lee" gives the
                // parts "A" and "L", and these are joined by concatFields with an empty separator
                // argument.
                if (memberCount > 6) {
                    final String[] nameParts = fullName.split(" ");
                    for (int i = 0, sizeI = nameParts.length; i < sizeI; i++) {
                        final String firstName = nameParts[i];
                        if (TextUtilsFrame.isNotEmpty(firstName)) {
                            final char[] nameAbbreviations = firstName.toCharArray();
                            if (nameAbbreviations.length > 0) {
                                nameParts[i] = String.valueOf(nameAbbreviations[0]).toUpperCase();
                            }
                        }
                    }
                    memberNames.add(TextUtilsFrame.concatFields("", nameParts));
                } else {
                    // With three to six members, only the first space-separated word of each name
                    // is shown.
                    memberNames.add(fullName.split(" ")[0]);
                }
            }
        }

        tvName.setText(TextUtilsFrame.join(", ", memberNames));

        // The count shown includes the current user, so a three-member group shows 3.
        textGroupCount.setText(String.valueOf(memberCount));
        textGroupCount.setVisibility(View.VISIBLE);
    }

    public ConversationViewHolder(final View itemView) {
        super(itemView);

        textGroupCount = itemView.findViewById(R.id.text_group_count);
        nestAvatar = itemView.findViewById(R.id.frame_avatar);
    }

    @Override
    protected void applyStyle(final DialogListStyle style) {
        super.applyStyle(style);

        // Makes the avatar frame match the avatar size set in the style. The null checks cover a
        // layout that has no frame_avatar view.
        if (style != null && nestAvatar != null) {
            nestAvatar.getLayoutParams().width = style.getDialogAvatarWidth();
            nestAvatar.getLayoutParams().height = style.getDialogAvatarHeight();
        }
    }

    @Override
    protected String getDateString(final Date date) {
        // A message from today shows only its time, and one from yesterday shows a localized
        // label. Anything older shows day, month and four-digit year, with the day and month as
        // two digits.
        if (DateFormatter.isToday(date)) {
            return DateFormatter.format(date, DateFormatter.Template.TIME);
        } else if (DateFormatter.isYesterday(date)) {
            return ResourceHelper.getString(R.string.atlas_time_yesterday);
        } else {
            return DateFormatter.format(date, "dd.MM.yyyy");
        }
    }

    @Override
    public boolean isDragEnabled() {
        // Rows can be swiped to dismiss but not dragged to reorder.
        return false;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    public void setDragEnabled(final boolean dragEnabled) {
    }

    public void setSwipeEnabled(final boolean swipeEnabled) {
    }

    @Override
    public void onItemSelected() {
    }

    @Override
    public void onItemClear() {
    }
}
