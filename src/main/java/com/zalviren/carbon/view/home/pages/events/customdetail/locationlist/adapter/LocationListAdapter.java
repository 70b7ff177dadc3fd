/*
 * Lists regions by name and splits rows into two view types by whether the region has any maps.
 * Type 1 rows get a click handler, a ripple background and a visible chevron. Type 2 rows get no
 * click handler, a plain white background and a hidden chevron. That setup runs once per holder in
 * initViewHolder, which holds up because RecyclerView reuses a holder only for a row of the same
 * view type; onBindViewHolder only sets the name.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Region;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;

public class LocationListAdapter extends BaseRecyclerAdapter<Region, LocationViewHolder> {

    private final ItemClickListener<Region> itemClickListener;

    public LocationListAdapter(ArrayList<Region> itemList, ItemClickListener<Region> itemClickListener) {
        super(itemList);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected LocationViewHolder initViewHolder(ViewGroup parent, int viewType) {
        LocationViewHolder holder = new LocationViewHolder(inflateHolderView(parent, R.layout.item_location));

        if (viewType == 1) {
            ListUtils.setupItemClick(holder.itemView, holder, itemClickListener, itemList);

            holder.itemView.setBackground(ResourceHelper.getDrawable(R.drawable.ripple_white));
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackgroundColor(ResourceHelper.getColor(R.color.white));
        }

        if (holder.imageChevronEnd != null) {
            holder.imageChevronEnd.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Region region = itemList.get(position);
        // A region whose map list holds one map gives 1; a region with an empty list gives 2.
        return ListUtils.isNotEmpty(region.getMapList()) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        Logger.verbose(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        Region region = itemList.get(position);

        holder.textName.setText(region.getName());
    }
}
