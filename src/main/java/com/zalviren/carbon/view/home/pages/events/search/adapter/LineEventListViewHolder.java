/*
 * Row holder for search results that adds a join icon to the shared event row views;
 * SearchEventAdapter shows or hides that icon for each event.
 */
package com.zalviren.carbon.view.home.pages.events.search.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListViewHolder;

public class LineEventListViewHolder extends EventListViewHolder {
    @BindView(R.id.imageJoin)
    public ImageView imageJoin;

    public LineEventListViewHolder(View itemView) {
        super(itemView);
    }
}
