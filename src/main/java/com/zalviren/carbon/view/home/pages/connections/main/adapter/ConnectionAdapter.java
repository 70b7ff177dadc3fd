/*
 * Filters a list of connections by search key and by a set of selected badges, and reports
 * swiped-away rows to a listener. Header rows (list item type 1) are kept or dropped together by
 * one flag, and every other row must pass both the search check and the badge check. The badge
 * check looks up, in the default Realm, the attendee records of the row's user. It follows each
 * record to its component and event, builds a badge from that event, and keeps the row if the
 * badge is in the selected set. setTrackList fills that set, and the flags are read and written
 * through the filter callback interface this class implements.
 */
package com.zalviren.carbon.view.home.pages.connections.main.adapter;

import com.zalviren.carbon.model.base.TrackFilterAdapterCallback;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class ConnectionAdapter extends BaseAttendeeAdapter<Connection> implements TrackFilterAdapterCallback<Connection, Badge> {
    /**
     * Holds only the selected badges. When it is empty, badge filtering lets every row pass, and
     * it is final so getTrackList always hands out this same list.
     */
    private final ArrayList<Badge> badgeList = new ArrayList<>();
    private final BaseRecyclerAdapter.ItemClickListener<Connection> itemDismissListener;
    /**
     * isTrackAvailable starts false, so badge filtering is off until it is set.
     * isHeaderSelectionActive starts true, so header rows are shown by default.
     */
    private boolean isSelectAllActive, isTrackAvailable = false, isNoTrackActive = true, isHeaderSelectionActive = true;

    public ConnectionAdapter(String timeZone, BaseRecyclerAdapter.ItemClickListener<Connection> itemClickListener, BaseRecyclerAdapter.ItemClickListener<Connection> itemCheckListener, BaseRecyclerAdapter.ItemClickListener<Connection> itemDismissListener) {
        // The base adapter starts with an empty list and gets the click and check listeners. The
        // dismiss listener is kept only here, for onItemDismiss.
        super(timeZone, new ArrayList<>(), itemClickListener, itemCheckListener);
        this.itemDismissListener = itemDismissListener;
    }

    @Override
    public boolean onItemDismiss(int position) {
        // Hands the position, the dismiss listener and the current item list to ListUtils to
        // report the swipe. This method always returns true.
        ListUtils.reportSwipedItem(position, itemDismissListener, itemList);
        return true;
    }

    @Override
    protected synchronized boolean filterCondition(Connection incomingConnection, String searchKey) {
        // The header case ignores the search key entirely. Any type other than 1 goes through the
        // search and badge checks.
        switch (incomingConnection.getListItemType()) {
            // header item
            case 1:
                return checkHeaderCondition(incomingConnection);
            default:
                // The && short-circuits, so the Realm lookup in checkTrackCondition runs only for
                // rows that already match the search key.
                return ConnectionHelper.checkSearchCondition(incomingConnection, searchKey) && checkTrackCondition(incomingConnection);
        }
    }

    @Override
    protected void checkFilteredList(ArrayList<Connection> filteredList) {
        super.checkFilteredList(filteredList);
        // The base checks run first, then ListItemHelper makes its own pass over the same filtered
        // list.
        ListItemHelper.checkFilteredList(filteredList);
    }

    private boolean checkHeaderCondition(Connection incomingConnection) {
        // The connection argument is not read; every header gets the same answer from the flag.
        return isHeaderSelectionActive;
    }

    @Override
    public boolean checkTrackCondition(Connection connection) {
        // If tracks are unavailable, the else branch lets every row through. If tracks are
        // available but nothing is selected, every row passes as well.
        if (isTrackAvailable) {
            if (ListUtils.isEmpty(badgeList)) {
                return true;
            } else {
                // A Realm instance is opened and closed by try-with-resources on each call, so
                // each filtered row costs one open and one query.
                try (Realm realm = Realm.getDefaultInstance()) {
                    // User
                    User user = connection.getUser();
                    // One user can have several attendee rows, and each one is tried until a match
                    // is found.
                    RealmResults<Attendee> attendeeList = realm.where(Attendee.class).equalTo("user.id", user.getId()).findAll();
                    if (ListUtils.isNotEmpty(attendeeList)) {
                        for (int i = 0, attendeeListSize = attendeeList.size(); i < attendeeListSize; i++) {
                            Attendee attendee = attendeeList.get(i);
                            if (attendee != null) {
                                Component component = attendee.getComponent(realm);
                                if (component != null) {
                                    Event event = component.getEvent(realm);
                                    if (event != null) {
                                        // filter by Badge
                                        Badge badge = ConnectionHelper.createBadgeFromEvent(event);
                                        // contains relies on Badge equality. For example, with the
                                        // selection [badge of event A], a user attending events B
                                        // and A passes when the loop reaches A.
                                        if (badgeList.contains(badge)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when no attendee row yields a selected badge, including when the user
                // has no attendee rows at all.
                return false;
            }
        } else {
            return true;
        }
    }

    // getter/setter methods
    @Override
    public ArrayList<Badge> getTrackList() {
        // Returns the live internal list, not a copy, so a caller that changes it also changes the
        // filter.
        return badgeList;
    }

    public boolean isHeaderSelectionActive() {
        return isHeaderSelectionActive;
    }

    @Override
    public boolean isNoTrackActive() {
        return isNoTrackActive;
    }

    @Override
    public boolean isSelectAllActive() {
        return isSelectAllActive;
    }

    @Override
    public boolean isTrackAvailable() {
        return isTrackAvailable;
    }

    public void setHeaderSelectionActive(boolean headerSelectionActive) {
        isHeaderSelectionActive = headerSelectionActive;
    }

    @Override
    public void setNoTrackActive(boolean noTrackActive) {
        isNoTrackActive = noTrackActive;
    }

    @Override
    public void setSelectAllActive(boolean selectAllActive) {
        isSelectAllActive = selectAllActive;
    }

    @Override
    public void setTrackAvailable(boolean trackAvailable) {
        isTrackAvailable = trackAvailable;
    }

    @Override
    public void setTrackList(ArrayList<Badge> badgeList) {
        // The list is cleared first so no earlier selection survives. A null argument leaves it
        // empty, which lets all rows pass the badge check.
        this.badgeList.clear();
        if (badgeList != null) {
            for (int i = 0, badgeListSize = badgeList.size(); i < badgeListSize; i++) {
                Badge badge = badgeList.get(i);
                // Only badges whose isNotSelected is false are kept. For example, an input of [A
                // selected, B not selected] leaves [A].
                if (!badge.isNotSelected()) {
                    this.badgeList.add(badge);
                }
            }
        }
    }
}
