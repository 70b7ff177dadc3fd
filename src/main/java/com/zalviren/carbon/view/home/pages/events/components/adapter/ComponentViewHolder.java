/*
 * Cell holder for one component, with its name text and the view that marks an updated component;
 * the binding class fills both fields from the item view.
 */
package com.zalviren.carbon.view.home.pages.events.components.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class ComponentViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.text_component_name)
    protected TextView textComponentName;

    @BindView(R.id.view_component_updated)
    protected View viewComponentUpdated;

    public ComponentViewHolder(View itemView) {
        super(itemView);
    }
}
