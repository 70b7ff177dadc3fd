/*
 * Shows an incoming reply to a meeting request as a text bubble whose colour reflects the reply.
 * applyStyle sets the padding and white text colours and keeps the list style. onBind then uses
 * that stored style to build a bubble tinted for accept or decline. The tint follows the result
 * FirestoreHelper reports for the message's sender under the meeting_response action.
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

public class IncomingMeetingResponseViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    private static final String TAG = "IncomingMeetingResponse";

    protected final View container;
    /**
     * Stored by applyStyle because onBind needs it to build the tinted bubble. onBind reads it
     * without a null check, so applyStyle has to run before the first bind.
     */
    protected MessagesListStyle style;

    public IncomingMeetingResponseViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        container = itemView.findViewById(R.id.text_container);
    }

    @Override
    public void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);

        this.style = style;

        // The padding goes on the text_container view, the same view onBind later gives a coloured
        // background.
        container.setPadding(
                style.getIncomingDefaultBubblePaddingLeft(),
                style.getIncomingDefaultBubblePaddingTop(),
                style.getIncomingDefaultBubblePaddingRight(),
                style.getIncomingDefaultBubblePaddingBottom()
        );

        text.setTextColor(ResourceHelper.getColor(R.color.white));
        time.setTextColor(ResourceHelper.getColor(R.color.white60));
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        Logger.debug(TAG, "onBind() called with: message = [" + message + "]");

        long targetId = message.getSenderId();
        // The cast expects the stored result to be a Boolean or null. True picks the
        // meeting_request colour, false picks the decline colour, and null leaves the container's
        // background as it was.
        Boolean accepted = (Boolean) FirestoreHelper.getDesiredActionResult(message, targetId, "meeting_response");

        if (accepted != null) {
            int colorRes = accepted ? R.color.meeting_request : R.color.meeting_request_decline;
            container.setBackground(style.getIncomingBubbleDrawable(ResourceHelper.getColor(colorRes)));
        }
    }
}
