/*
 * Holds the row views for CommonItemListAdapter. The icon and the name views are required. The end
 * chevron is marked Nullable, so a row layout without image_chevron_end leaves it null, and the
 * adapter checks for null before using it.
 */
package com.zalviren.carbon.view.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R2;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class CommonItemViewHolder extends BaseRecyclerViewHolder {

    @BindView(R2.id.image_icon)
    public ImageView imageIcon;

    @BindView(R2.id.text_name)
    public TextView textName;

    @Nullable
    @BindView(R2.id.image_chevron_end)
    public ImageView imageChevronEnd;

    public CommonItemViewHolder(View itemView) {
        super(itemView);
    }
}
