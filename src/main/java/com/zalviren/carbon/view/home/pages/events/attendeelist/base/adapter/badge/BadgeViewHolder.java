/*
 * Holds the single text view of a badge row, filled by ButterKnife from R2.id.text_badge.
 * BadgeAdapter sets its text, size, caps and colour.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.badge;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R2;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class BadgeViewHolder extends BaseRecyclerViewHolder {

    @BindView(R2.id.text_badge)
    public TextView textBadge;

    public BadgeViewHolder(View itemView) {
        super(itemView);
    }
}
