/*
 * Shows announcements in a RecyclerView list, one row per Announcement. The view type for each row
 * comes from EventHelper. At holder creation that type decides whether the row is clickable with a
 * ripple and an end chevron (type 1) or a plain white row with no click handling. Binding fills
 * the title, the formatted body and the post time in the adapter's time zone, and reports a
 * telemetry view for the bound announcement.
 */
package com.zalviren.carbon.view.home.pages.events.announcements.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class AnnouncementListAdapter extends BaseRecyclerAdapter<Announcement, AnnouncementViewHolder> {

    private final BaseRecyclerAdapter.ItemClickListener<Announcement> itemClickListener;

    /**
     * Time zone handed to DateHelper each time a row's post time is formatted.
     */
    private final String timezone;
    private final CarbonTelemetryListener telemetry;

    public AnnouncementListAdapter(BaseRecyclerAdapter.ItemClickListener<Announcement> itemClickListener,
                                   String timezone, CarbonTelemetryListener telemetry) {
        this.itemClickListener = itemClickListener;
        this.timezone = timezone;
        this.telemetry = telemetry;
    }

    @Override
    protected AnnouncementViewHolder initViewHolder(ViewGroup parent, int viewType) {
        AnnouncementViewHolder viewHolder = new AnnouncementViewHolder(inflateHolderView(parent, R.layout.item_announcement));

        // view type 1 marks a clickable announcement cell
        if (viewType == 1) {
            // Click and background are set once per holder here, not in onBindViewHolder.
            // RecyclerView only reuses a holder for positions of the same view type, so this setup
            // stays correct after recycling.
            ListUtils.bindItemClick(viewHolder.itemView, viewHolder, itemClickListener, itemList);

            viewHolder.itemView.setBackground(ResourceHelper.getDrawable(R.drawable.ripple_white));
        } else {
            viewHolder.itemView.setOnClickListener(null);

            viewHolder.itemView.setBackgroundColor(ResourceHelper.getColor(R.color.white));
        }

        viewHolder.imageChevronEnd.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AnnouncementViewHolder holder, int position) {
        Logger.verbose(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        Announcement model = itemList.get(position);

        // Runs on every bind, so an announcement that scrolls out of view and back in is reported
        // again.
        telemetry.trackAnnouncementView(model);

        holder.textTitle.setText(model.getTitle());

        holder.textMessage.setText(TextUtilsFrame.formatText(model.getBody()));

        // In SimpleDateFormat pattern letters this is the weekday name, the hour on a 12-hour
        // clock, the minutes and the AM/PM marker.
        holder.textDate.setText(DateHelper.formatDate(model.getPostTime(), "EEEE, h:mm aaa", timezone));
    }

    @Override
    public int getItemViewType(int position) {
        return EventHelper.getItemViewType(itemList.get(position));
    }

}
