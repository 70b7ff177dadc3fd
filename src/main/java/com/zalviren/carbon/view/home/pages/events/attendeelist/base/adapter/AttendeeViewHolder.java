/*
 * Holds the views of one attendee row so the adapter can fill them without looking them up again.
 * ButterKnife fills the annotated fields from their R2 ids, as AttendeeViewHolder_ViewBinding
 * shows.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R2;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class AttendeeViewHolder extends BaseRecyclerViewHolder {

    @BindView(R2.id.image_avatar)
    public ImageView imageAvatar;

    @BindView(R2.id.text_full_name)
    public TextView textFullName;

    @BindView(R2.id.text_title)
    public TextView textTitle;

    @BindView(R2.id.text_company)
    public TextView textCompany;

    /**
     * BaseAttendeeAdapter wires the click of this add button once per holder and sets its
     * visibility on each bind.
     */
    @BindView(R2.id.image_add)
    public ImageView imageAdd;

    public AttendeeViewHolder(View itemView) {
        super(itemView);
    }
}
