/*
 * Recycler adapter that shows each Property as one text row in the shared item_base layout.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Property;
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public class PropertyListAdapter extends BaseRecyclerAdapter<Property, CommonItemViewHolder> {

    public PropertyListAdapter(ArrayList<Property> propertyList, ItemClickListener<Property> itemClickListener) {
        super(propertyList, itemClickListener);
    }

    @Override
    protected CommonItemViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(inflateHolderView(parent, R.layout.item_base));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonItemViewHolder holder, int position) {
        // position indexes the adapter's itemList directly.
        Property property = itemList.get(position);
        // The text comes from the custom_detail_property format string, with the property's name
        // and value as its two arguments in that order. The icon is left as is here.
        holder.textName.setText(holder.itemView.getContext().getString(R.string.custom_detail_property, property.getName(), property.getValue()));
    }
}
