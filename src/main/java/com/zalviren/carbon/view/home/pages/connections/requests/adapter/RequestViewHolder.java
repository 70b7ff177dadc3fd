/*
 * Holds the six views of a request row, bound by ButterKnife from their ids and left public so
 * RequestAdapter can fill them and attach the accept and dismiss clicks.
 */
package com.zalviren.carbon.view.home.pages.connections.requests.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class RequestViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.image_avatar)
    public ImageView imageAvatar;

    @BindView(R.id.text_full_name)
    public TextView textFullName;

    @BindView(R.id.text_title)
    public TextView textTitle;

    @BindView(R.id.text_company)
    public TextView textCompany;

    /**
     * The accept and dismiss images carry the row's two actions, which are wired in
     * RequestAdapter.initViewHolder.
     */
    @BindView(R.id.image_accept)
    public ImageView imageAccept;

    @BindView(R.id.image_dismiss)
    public ImageView imageDismiss;

    public RequestViewHolder(View itemView) {
        super(itemView);
    }
}
