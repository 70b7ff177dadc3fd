/*
 * Holds one location row's name text and end chevron image, annotated for binding by id; the
 * adapter sets the name and shows the chevron only on clickable rows.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class LocationViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.text_name)
    public TextView textName;
    @BindView(R.id.image_chevron_end)
    public ImageView imageChevronEnd;

    public LocationViewHolder(View itemView) {
        super(itemView);
    }
}
