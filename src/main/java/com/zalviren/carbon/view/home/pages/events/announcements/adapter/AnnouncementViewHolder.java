/*
 * Holds one announcement row's views, each bound by annotation to an id in the item layout; the
 * adapter fills the three text views and toggles the chevron.
 */
package com.zalviren.carbon.view.home.pages.events.announcements.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class AnnouncementViewHolder extends BaseRecyclerViewHolder {

    /**
     * The announcement adapter never sets this image.
     */
    @BindView(R.id.image_attachment)
    protected ImageView imageAnnouncement;

    @BindView(R.id.text_date)
    public TextView textDate;

    @BindView(R.id.text_message)
    public TextView textMessage;

    @BindView(R.id.text_title)
    public TextView textTitle;

    @BindView(R.id.image_chevron_end)
    public ImageView imageChevronEnd;

    public AnnouncementViewHolder(View view) {
        super(view);
    }
}
