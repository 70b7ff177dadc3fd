/*
 * Holds the one banner ImageView of an item row. BindView names the view id that fills
 * imageBanner, which BannerAdapter loads and gives a foreground.
 */
package com.zalviren.carbon.view.home.pages.events.banner.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class BannerViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.image_banner)
    protected ImageView imageBanner;

    public BannerViewHolder(View itemView) {
        super(itemView);
    }
}
