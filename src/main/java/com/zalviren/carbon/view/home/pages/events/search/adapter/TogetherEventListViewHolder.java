/*
 * Event row holder that adds badge views to the shared event row: a container, a nested
 * RecyclerView for the badge list and a text view, all bound by ButterKnife from the item layout's
 * ids.
 */
package com.zalviren.carbon.view.home.pages.events.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListViewHolder;

public class TogetherEventListViewHolder extends EventListViewHolder {
    @BindView(R.id.linearBadges)
    public View linearBadges;

    @BindView(R.id.recyclerBadgeList)
    public RecyclerView recyclerBadgeList;

    @BindView(R.id.textBadgeHolder)
    public TextView textBadgeHolder;

    public TogetherEventListViewHolder(View itemView) {
        super(itemView);
    }
}
