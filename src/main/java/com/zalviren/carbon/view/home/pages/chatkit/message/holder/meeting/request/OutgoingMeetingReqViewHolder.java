/*
 * Renders the sender's own meeting-request message as the same fixed-width card used for incoming
 * requests, filling title, start date, duration and location from the Message's Meeting. Unlike
 * the incoming holder, it has no accept or decline controls and never changes the card background.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.request;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.stfalcon.chatkit.messages.MessageHolders;

public class OutgoingMeetingReqViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {

    protected final View cardContainer;

    protected final TextView textTitle;
    protected final TextView textDate;
    protected final TextView textDuration;
    protected final TextView textLocation;

    public OutgoingMeetingReqViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        cardContainer = itemView.findViewById(R.id.container);
        textTitle = itemView.findViewById(R.id.title_text);
        textDate = itemView.findViewById(R.id.time_content);
        textDuration = itemView.findViewById(R.id.duration_content);
        textLocation = itemView.findViewById(R.id.location_content);

        // This is the same width override the incoming card applies, so request cards in both
        // directions share MEETING_LAYOUT_WIDTH.
        ViewGroup.LayoutParams lp = cardContainer.getLayoutParams();
        lp.width = MeetingHelper.MEETING_LAYOUT_WIDTH;
        cardContainer.setLayoutParams(lp);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        Meeting meeting = message.getMeeting();
        textTitle.setText(meeting.getName());

        // The date uses the device time zone and the same pattern as the incoming card, so both
        // sides show an identical string for one meeting.
        String defaultTimeZone = DateHelper.getDeviceTimezone();
        long start = meeting.getStartTime();
        String date = DateHelper.formatDate(start, "EEE, MM/dd/yy, h:mm aaa", defaultTimeZone);
        textDate.setText(date);

        // Duration is scaled from minutes to milliseconds before formatting; for example, 45 gives
        // 45 × 60 × 1000 = 2,700,000.
        long duration = meeting.getDuration() * 60L * 1000;
        textDuration.setText(DateHelper.formatDuration(duration));
        textLocation.setText(meeting.getLocation());
    }
}
