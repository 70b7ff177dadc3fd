/*
 * Holds the five views of a participant row, each marked with @BindView for an id in the row
 * layout, and ParticipantAdapter writes straight into these public fields on every bind.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class ParticipantViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.image_selection)
    public ImageView imageSelection;

    @BindView(R.id.image_avatar)
    public ImageView imageAvatar;

    @BindView(R.id.text_full_name)
    public TextView textFullName;

    @BindView(R.id.text_title)
    public TextView textTitle;

    @BindView(R.id.text_company)
    public TextView textCompany;

    /**
     * ParticipantAdapter passes in a view inflated from item_participant.
     */
    public ParticipantViewHolder(View itemView) {
        super(itemView);
    }
}
