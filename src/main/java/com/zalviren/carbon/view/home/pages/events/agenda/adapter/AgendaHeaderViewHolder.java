/*
 * Holds the header row's start-time text, looked up once in the constructor so that binding does
 * not search the view tree again.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class AgendaHeaderViewHolder extends BaseRecyclerViewHolder {

    public final TextView textStartTime;

    public AgendaHeaderViewHolder(View itemView) {
        super(itemView);
        textStartTime = itemView.findViewById(R.id.text_agenda_header_time);
    }
}
