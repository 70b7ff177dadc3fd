/*
 * Binds a flat list of agenda rows to two holder layouts. Rows whose listItemType is 2 render as
 * sessions, showing the name, a time range, tracks, an add button and a live-stream link; all
 * other rows render as a start-time header. Track filtering runs through the base filter adapter.
 * Each setter for a track flag or for the active track list stores the value and calls refilter;
 * filterCondition then judges each row, and checkFilteredList removes headers left with no session
 * under them. Clicks on the add button and the live-stream link are resolved to the row's Session
 * at click time, through the holder's adapter position.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;

/**
 * Agenda rows: items with listItemType 2 are sessions, every other type is a start-time header.
 * The shown list is the whole list filtered by the active tracks; headers left without a session
 * are dropped.
 */
public class AgendaAdapter extends BaseFilterRecyclerAdapter<Session, BaseRecyclerViewHolder> {

    /**
     * Receives the Session of an add-button click; it may be null, in which case onHolderClicked
     * ignores such clicks.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<Session> joinSessionClickListener;
    protected final BaseRecyclerAdapter.ItemClickListener<Session> joinLiveStreamClickListener;
    /**
     * Timezone passed to DateHelper for every displayed time and for the live check.
     */
    protected final String timezone;
    protected final boolean isSessionReminderEnabled;

    /**
     * Filter flags: trackAvailable turns on track filtering and the tracks line, selectAllActive
     * lets every session through, and noTrackActive decides whether sessions without tracks pass.
     */
    private boolean trackAvailable;
    private boolean noTrackActive;
    private boolean selectAllActive = true;
    /**
     * Active tracks, matched by id in filterCondition; the adapter keeps its own copy, filled by
     * setTrackList.
     */
    private final ArrayList<Track> trackList = new ArrayList<>();

    public AgendaAdapter(BaseRecyclerAdapter.ItemClickListener<Session> itemClickListener,
                         BaseRecyclerAdapter.ItemClickListener<Session> joinSessionClickListener,
                         String timezone,
                         boolean isSessionReminderEnabled,
                         BaseRecyclerAdapter.ItemClickListener<Session> joinLiveStreamClickListener) {
        super(itemClickListener);
        this.joinSessionClickListener = joinSessionClickListener;
        this.joinLiveStreamClickListener = joinLiveStreamClickListener;
        this.timezone = timezone;
        this.isSessionReminderEnabled = isSessionReminderEnabled;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 2 for a session row and 1 for a header; initViewHolder relies on the same two
        // values.
        return isSessionItem(itemList.get(position)) ? 2 : 1;
    }

    @Override
    protected BaseRecyclerViewHolder initViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            // The session layout comes from initSessionLayoutRes, so a subclass can swap it
            // without touching the binding.
            AgendaSessionViewHolder holder = new AgendaSessionViewHolder(inflateHolderView(parent, initSessionLayoutRes()));
            // Listeners are attached once per holder and read the position only when clicked, so a
            // recycled holder reports the row it is bound to at that moment.
            holder.imageSessionAdd.setOnClickListener(v -> onHolderClicked(holder, joinSessionClickListener));
            holder.textJoinLiveStream.setOnClickListener(v -> onHolderClicked(holder, joinLiveStreamClickListener));
            return holder;
        }
        return new AgendaHeaderViewHolder(inflateHolderView(parent, R.layout.item_agenda_header));
    }

    protected boolean isSessionItem(Session session) {
        return session.getListItemType() == 2;
    }

    protected int initSessionLayoutRes() {
        return R.layout.item_agenda_session;
    }

    private void onHolderClicked(BaseRecyclerViewHolder holder, BaseRecyclerAdapter.ItemClickListener<Session> listener) {
        // Checked with isPositionNotValid before itemList is indexed, because getAdapterPosition
        // returns NO_POSITION while the row has no valid position.
        int position = holder.getAdapterPosition();
        if (listener != null && !isPositionNotValid(position)) {
            listener.onItemClicked(itemList.get(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        Session session = itemList.get(position);
        if (holder instanceof AgendaSessionViewHolder) {
            AgendaSessionViewHolder sessionHolder = (AgendaSessionViewHolder) holder;
            sessionHolder.textSessionName.setText(session.getName());
            sessionHolder.textSessionTime.setText(DateHelper.formatDate(session.getStartTime(), "h:mm aaa", timezone)
                    + " - " + DateHelper.formatDate(session.getEndTime(), "h:mm aaa", timezone));
            sessionHolder.textSessionTracks.setText(getTrackText(session));
            // The tracks line is shown only when track filtering is on and the session has at
            // least one track; otherwise it is GONE, so it takes no space.
            sessionHolder.textSessionTracks.setVisibility(trackAvailable && session.getTracks() != null
                    && !session.getTracks().isEmpty() ? View.VISIBLE : View.GONE);
            // Meetings are always on the user's agenda, so they have no add button.
            sessionHolder.imageSessionAdd.setVisibility(session.isMeeting() ? View.GONE : View.VISIBLE);
            // Disabled while session.isJoining() is true, so a second tap cannot start another
            // join meanwhile.
            sessionHolder.imageSessionAdd.setEnabled(!session.isJoining());
            // The icon and the activated state both follow SessionHelper.isJoined, so they always
            // agree.
            sessionHolder.imageSessionAdd.setImageResource(SessionHelper.isJoined(session) ? R.drawable.ic_agenda_session_added : R.drawable.ic_agenda_session_add);
            sessionHolder.imageSessionAdd.setActivated(SessionHelper.isJoined(session));
            // The live-stream link appears only for a non-meeting session that is running now.
            sessionHolder.textJoinLiveStream.setVisibility(isLive(session) ? View.VISIBLE : View.GONE);
        } else if (holder instanceof AgendaHeaderViewHolder) {
            ((AgendaHeaderViewHolder) holder).textStartTime.setText(DateHelper.formatDate(session.getStartTime(), "h:mm aaa", timezone));
        }
    }

    private boolean isLive(Session session) {
        // Divided by 1000 because session start and end times are compared as seconds.
        long now = DateHelper.getCurrentTimeInTimezone(timezone) / 1000;
        // Half-open interval, start inclusive and end exclusive; e.g. with start 3600 and end
        // 7200, now = 3600 is live and now = 7200 is not.
        return !session.isMeeting() && session.getStartTime() <= now && now < session.getEndTime();
    }

    private String getTrackText(Session session) {
        // Joins the track names with ", " (tracks A and B give "A, B"); with null or no tracks the
        // result is an empty string.
        StringBuilder builder = new StringBuilder();
        if (session.getTracks() != null) {
            for (Track track : session.getTracks()) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(track.getName());
            }
        }
        return builder.toString();
    }

    /**
     * Sessions only; headers are not counted.
     */
    public int getItemCountAsItemType() {
        int count = 0;
        // Counts over itemList, the rows currently shown, so the result follows the active track
        // filter.
        for (Session session : itemList) {
            if (isSessionItem(session)) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected boolean filterOnListUpdate() {
        // The filter is reapplied whenever the list is updated, so new data keeps the current
        // track selection.
        return true;
    }

    @Override
    protected synchronized boolean filterCondition(Session session, String lowerCaseConstraint) {
        // Headers always pass here and are pruned later in checkFilteredList; with track filtering
        // off or select-all on, every session passes as well.
        if (!isSessionItem(session) || !trackAvailable || selectAllActive) {
            return true;
        }
        // A session with null or no tracks passes only when noTrackActive is set.
        if (session.getTracks() == null || session.getTracks().isEmpty()) {
            return noTrackActive;
        }
        // A session passes when any of its tracks has the id of an active track; with an empty
        // trackList, every session that has tracks is dropped.
        for (Track track : session.getTracks()) {
            for (Track activeTrack : trackList) {
                if (activeTrack.getId() == track.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Drops a header that is not followed by a session row.
     */
    @Override
    protected void checkFilteredList(ArrayList<Session> filteredList) {
        // Identity check: when the base adapter hands over wholeList itself, nothing is removed,
        // so the unfiltered list is never altered.
        if (filteredList == wholeList) {
            return;
        }
        // Walks backwards so that a removal does not shift indices still to be visited. A header
        // is dropped when it is last or when the next row is also a header. For example, [H1, S,
        // H2, H3, S] becomes [H1, S, H3, S], and [H1, H2] becomes empty.
        for (int i = filteredList.size() - 1; i >= 0; i--) {
            boolean isHeader = !isSessionItem(filteredList.get(i));
            boolean nextIsSession = i + 1 < filteredList.size() && isSessionItem(filteredList.get(i + 1));
            if (isHeader && !nextIsSession) {
                filteredList.remove(i);
            }
        }
    }

    public boolean isTrackAvailable() {
        return trackAvailable;
    }

    public void setTrackAvailable(boolean trackAvailable) {
        this.trackAvailable = trackAvailable;
        refilter();
    }

    public boolean isNoTrackActive() {
        return noTrackActive;
    }

    public void setNoTrackActive(boolean noTrackActive) {
        this.noTrackActive = noTrackActive;
        refilter();
    }

    public boolean isSelectAllActive() {
        return selectAllActive;
    }

    public void setSelectAllActive(boolean selectAllActive) {
        this.selectAllActive = selectAllActive;
        refilter();
    }

    public ArrayList<Track> getTrackList() {
        // Returns the adapter's internal list itself, not a copy.
        return trackList;
    }

    public synchronized void setTrackList(ArrayList<Track> trackList) {
        // Copies the given tracks into the adapter's own list; when ListUtils.isNotEmpty is false,
        // no track stays active.
        this.trackList.clear();
        if (ListUtils.isNotEmpty(trackList)) {
            this.trackList.addAll(trackList);
        }
        refilter();
    }

    private void refilter() {
        // Reruns the filter; filterCondition ignores the text constraint, so only the track
        // settings decide the result.
        getFilter().filter(onListUpdateFilterQuery());
    }
}
