/*
 * Shows the user's own reply to a meeting request as an outgoing text bubble coloured by the
 * reply. applyStyle applies the outgoing bubble padding and white text colours and stores the
 * style. onBind reuses that style to draw an outgoing bubble in the accept or decline colour. The
 * colour follows the meeting_response result FirestoreHelper finds for the message's sender.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.response;

import android.view.View;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.provider.helper.FirestoreHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListStyle;

public class OutgoingMeetingResponseViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {

    private static final String TAG = "OutgoingMeetingResponse";

    protected final View container;
    /**
     * Written in applyStyle and read in onBind without a check, so binding before styling would
     * fail when the bubble is built.
     */
    protected MessagesListStyle style;

    public OutgoingMeetingResponseViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        container = itemView.findViewById(R.id.text_container);
    }

    @Override
    public void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);

        this.style = style;

        // The outgoing default padding is set on the same text_container that receives the tinted
        // background below.
        container.setPadding(
                style.getOutcomingDefaultBubblePaddingLeft(),
                style.getOutcomingDefaultBubblePaddingTop(),
                style.getOutcomingDefaultBubblePaddingRight(),
                style.getOutcomingDefaultBubblePaddingBottom()
        );

        text.setTextColor(ResourceHelper.getColor(R.color.white));
        time.setTextColor(ResourceHelper.getColor(R.color.white60));
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        Logger.debug(TAG, "onBind() called with: message = [" + message + "]");

        long targetId = message.getSenderId();
        // A true result gives the meeting_request colour and false gives meeting_request_decline.
        // When there is no result, no background is set at all.
        Boolean accepted = (Boolean) FirestoreHelper.getDesiredActionResult(message, targetId, "meeting_response");

        if (accepted != null) {
            int colorRes = accepted ? R.color.meeting_request : R.color.meeting_request_decline;
            container.setBackground(style.getOutcomingBubbleDrawable(ResourceHelper.getColor(colorRes)));
        }
    }
}
