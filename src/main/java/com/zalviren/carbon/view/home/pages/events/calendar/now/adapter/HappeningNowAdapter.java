/*
 * Reuses the agenda list adapter for the happening-now cards and overrides two hooks: every item
 * counts as a session and uses the happening-now card layout. The click, join and live stream
 * listeners, the timezone and the reminder flag are passed to AgendaAdapter unchanged.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.adapter;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

/**
 * Horizontal cards of the sessions and meetings happening now; the list has no headers.
 */
public class HappeningNowAdapter extends AgendaAdapter {

    public HappeningNowAdapter(BaseRecyclerAdapter.ItemClickListener<Session> itemClickListener,
                               BaseRecyclerAdapter.ItemClickListener<Session> joinSessionClickListener,
                               String timezone,
                               boolean isSessionReminderEnabled,
                               BaseRecyclerAdapter.ItemClickListener<Session> joinLiveStreamClickListener) {
        super(itemClickListener, joinSessionClickListener, timezone, isSessionReminderEnabled, joinLiveStreamClickListener);
    }

    /**
     * Returns true without reading the session, so every item is classed as a session.
     */
    @Override
    protected boolean isSessionItem(Session session) {
        return true;
    }

    @Override
    protected int initSessionLayoutRes() {
        return R.layout.item_happening_now_session;
    }
}
