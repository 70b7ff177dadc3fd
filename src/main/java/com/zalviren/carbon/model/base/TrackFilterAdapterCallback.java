package com.zalviren.carbon.model.base;

import java.util.ArrayList;

/**
 * An adapter that filters its rows by a selectable list of tracks.
 */
public interface TrackFilterAdapterCallback<ItemType, TrackType> {

    boolean checkTrackCondition(ItemType item);

    ArrayList<TrackType> getTrackList();

    void setTrackList(ArrayList<TrackType> trackList);

    boolean isNoTrackActive();

    void setNoTrackActive(boolean noTrackActive);

    boolean isSelectAllActive();

    void setSelectAllActive(boolean selectAllActive);

    boolean isTrackAvailable();

    void setTrackAvailable(boolean trackAvailable);
}
