/*
 * ChatKit view holder for incoming image messages that adds the sender's name and a padded,
 * selectable bubble. The constructor looks up the views and reads the padding once. applyStyle
 * pads the bubble and sets its background and the name colour from the list style. onBind mirrors
 * the holder's selection on the bubble and shows or hides the name.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.image;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Message;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListStyle;

public class IncomingImageViewHolder extends MessageHolders.IncomingImageMessageViewHolder<Message> {

    private final TextView textSenderName;
    private final ViewGroup bubble;
    private final int padding;


    @Override
    public void onBind(Message message) {
        super.onBind(message);
        // The bubble may be absent from the layout, hence the null checks here and in applyStyle.
        // textSenderName has no such check, so the layout must contain text_sender_name.
        if (bubble != null)
            bubble.setSelected(isSelected());
        ChatUser user = message.getUser();
        // A message without a user hides the name with GONE, so it takes up no space in the row.
        if (user != null) {
            textSenderName.setText(user.getName());
            textSenderName.setVisibility(View.VISIBLE);
        } else
            textSenderName.setVisibility(View.GONE);
    }

    public IncomingImageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        textSenderName = itemView.findViewById(R.id.text_sender_name);
        bubble = itemView.findViewById(R.id.bubble);

        // One dimension is used for all four sides of the bubble.
        padding = ResourceHelper.getDimensionPixelSize(R.dimen.space_between_content_areas);
    }

    @Override
    public void applyStyle(MessagesListStyle style) {
        // Runs after super.applyStyle, so the padding, background and name colour set here are the
        // last ones written.
        super.applyStyle(style);

        if (bubble != null) {
            bubble.setPadding(padding, padding, padding, padding);

            Drawable bg = style.getIncomingBubbleDrawable();
            ViewCompat.setBackground(bubble, bg);
        }

        textSenderName.setTextColor(style.getIncomingImageSenderNameTextColor());
    }
}
