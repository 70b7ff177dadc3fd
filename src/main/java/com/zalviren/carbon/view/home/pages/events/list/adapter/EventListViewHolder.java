/*
 * Row view holder whose public view fields the event adapters write directly; three views are
 * required and one may be absent.
 */
package com.zalviren.carbon.view.home.pages.events.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R2;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * Event row: picture, name and date; the calendar icon is optional in the item layout.
 */
public class EventListViewHolder extends BaseRecyclerViewHolder {
    @BindView(R2.id.imageEvent)
    public ImageView imageEvent;

    @BindView(R2.id.textName)
    public TextView textName;

    @BindView(R2.id.textDate)
    public TextView textDate;

    /**
     * May be null, so any code touching it has to check first; the shown adapters leave it alone.
     */
    @Nullable
    @BindView(R2.id.imageCalendar)
    public ImageView imageCalendar;

    public EventListViewHolder(View itemView) {
        super(itemView);
    }
}
