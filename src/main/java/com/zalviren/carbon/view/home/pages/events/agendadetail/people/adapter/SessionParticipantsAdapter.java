/*
 * Builds the header text for one session's participant list. The session is looked up by id on
 * every call. If that session is limited, the header shows the joined count against its capacity;
 * otherwise the header comes from PeopleAdapter.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people.adapter;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.util.ArrayList;

public class SessionParticipantsAdapter extends PeopleAdapter {

    private final long sessionId;

    public SessionParticipantsAdapter(String timeZone,
                                      long sessionId,
                                      ArrayList<Attendee> participates,
                                      BaseRecyclerAdapter.ItemClickListener<Attendee> statusClickListener,
                                      BaseRecyclerAdapter.ItemClickListener<Attendee> messageClickListener) {
        super(timeZone, participates, statusClickListener, messageClickListener);

        this.sessionId = sessionId;
    }

    @Override
    protected synchronized CharSequence getHeaderText() {
        // Update header text if session has attendee limit
        Session session = SessionHelper.getSession(sessionId);
        if (session != null && session.isSessionLimited()) {
            int capacity = session.getCapacity();
            // The resource's "%1$d" placeholder becomes "%1$s" because the value passed in is
            // already formatted text, not an integer. Without this change, String.format would
            // throw an IllegalFormatConversionException.
            String timeOptionText = ResourceHelper.getString(R.string.joined_count).replace("%1$d", "%1$s");
            return String.format(timeOptionText,
                                 ResourceHelper.getFormattedString(R.string.session_attendee_count, (long) getTotalParticipantCount(), capacity));
        }

        // Default header text for sessions that don't have a capacity
        return super.getHeaderText();
    }

    /**
     * This public wrapper exposes the protected getHeaderText, so callers outside the adapter get
     * the same capacity-aware text.
     */
    public synchronized CharSequence getParticipantHeaderText() {
        return getHeaderText();
    }
}
