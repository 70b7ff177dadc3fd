/*
 * Holds the views of an agenda session row, each found once by id at construction, so
 * AgendaAdapter can bind them and attach click listeners without repeated lookups.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class AgendaSessionViewHolder extends BaseRecyclerViewHolder {

    public final TextView textSessionName;
    public final TextView textSessionTime;
    public final TextView textSessionTracks;
    public final TextView textJoinLiveStream;
    /**
     * Add/added toggle; AgendaAdapter sets its icon and its activated and enabled states, and
     * routes its clicks to the join listener.
     */
    public final ImageView imageSessionAdd;

    public AgendaSessionViewHolder(View itemView) {
        super(itemView);
        textSessionName = itemView.findViewById(R.id.text_session_name);
        textSessionTime = itemView.findViewById(R.id.text_session_time);
        textSessionTracks = itemView.findViewById(R.id.text_session_tracks);
        textJoinLiveStream = itemView.findViewById(R.id.text_join_live_stream);
        imageSessionAdd = itemView.findViewById(R.id.image_session_add);
    }
}
