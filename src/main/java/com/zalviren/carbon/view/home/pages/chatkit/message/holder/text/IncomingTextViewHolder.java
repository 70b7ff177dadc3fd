/*
 * Extends the library's incoming text bubble with a sender-name label. The label is coloured from
 * the list style and filled on each bind from the message's user.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.text;

import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Message;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListStyle;

public class IncomingTextViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    private final TextView textSenderName;

    public IncomingTextViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        textSenderName = itemView.findViewById(R.id.text_sender_name);
    }

    @Override
    public void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);

        // Uses the style's incoming sender-name colour so the label follows the list's styling.
        textSenderName.setTextColor(style.getIncomingSenderNameTextColor());
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        ChatUser user = message.getUser();

        // A message without a user hides the label with GONE rather than showing empty text, so it
        // takes no space in the row.
        if (user != null) {
            textSenderName.setText(user.getName());
            textSenderName.setVisibility(View.VISIBLE);
        } else {
            textSenderName.setVisibility(View.GONE);
        }
    }
}
