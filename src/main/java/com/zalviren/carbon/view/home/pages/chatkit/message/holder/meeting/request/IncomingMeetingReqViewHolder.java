/*
 * Renders an incoming meeting-request chat message as a fixed-width card showing the meeting's
 * name, start date, duration and location, with accept and decline controls. The constructor looks
 * up the card's views once and sets the card's width. Each time the holder is reused, onBind
 * refills those views from the Message's Meeting. Once the meeting is marked responded, onBind
 * switches the card background and hides both buttons.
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

public class IncomingMeetingReqViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    protected final View cardContainer;
    protected final View acceptButton;
    protected final View declineButton;

    protected final TextView textTitle;
    protected final TextView textDate;
    protected final TextView textDuration;
    protected final TextView textLocation;

    public IncomingMeetingReqViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        cardContainer = itemView.findViewById(R.id.container);
        textTitle = itemView.findViewById(R.id.title_text);
        textDate = itemView.findViewById(R.id.time_content);
        textDuration = itemView.findViewById(R.id.duration_content);
        textLocation = itemView.findViewById(R.id.location_content);
        acceptButton = itemView.findViewById(R.id.accept_button);
        declineButton = itemView.findViewById(R.id.decline_button);

        // The card width is forced to MeetingHelper.MEETING_LAYOUT_WIDTH once per holder, so every
        // reused row gets this width whatever width the layout file gives the container.
        ViewGroup.LayoutParams lp = cardContainer.getLayoutParams();
        lp.width = MeetingHelper.MEETING_LAYOUT_WIDTH;
        cardContainer.setLayoutParams(lp);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        Meeting meeting = message.getMeeting();
        textTitle.setText(meeting.getName());

        // Background and button visibility both follow isResponded, so a holder rebound from an
        // unanswered meeting to an answered one changes its look and drops its buttons in the same
        // pass.
        cardContainer.setBackgroundResource(meeting.isResponded()
                ? R.drawable.bg_rounded_all_detail_meeting_request
                : R.drawable.bg_rounded_detail_meeting_request);

        acceptButton.setVisibility(meeting.isResponded() ? View.GONE : View.VISIBLE);
        declineButton.setVisibility(meeting.isResponded() ? View.GONE : View.VISIBLE);

        // The start time is rendered in the device's time zone, using a numeric
        // month/day/two-digit-year pattern.
        String defaultTimeZone = DateHelper.getDeviceTimezone();
        long start = meeting.getStartTime();
        String date = DateHelper.formatDate(start, "EEE, MM/dd/yy, h:mm aaa", defaultTimeZone);
        textDate.setText(date);

        // getDuration is treated as minutes and scaled to milliseconds for formatDuration, so 30
        // becomes 30 × 60 × 1000 = 1,800,000. The 60L literal keeps the multiplication in long
        // arithmetic.
        long duration = meeting.getDuration() * 60L * 1000;
        textDuration.setText(DateHelper.formatDuration(duration));
        textLocation.setText(meeting.getLocation());
    }
}
