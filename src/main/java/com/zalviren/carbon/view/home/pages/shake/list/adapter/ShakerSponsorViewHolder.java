/*
 * Holds the two text views of a sponsor row in the shaker result list, annotated for ButterKnife
 * binding to the category and info ids.
 */
package com.zalviren.carbon.view.home.pages.shake.list.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder;

public class ShakerSponsorViewHolder extends CommonItemViewHolder {

    @BindView(R.id.text_category)
    public TextView textCategory;
    @BindView(R.id.text_info)
    public TextView textInfo;

    public ShakerSponsorViewHolder(View itemView) {
        super(itemView);
    }
}
