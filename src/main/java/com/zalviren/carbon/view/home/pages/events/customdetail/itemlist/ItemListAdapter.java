/*
 * Recycler adapter that shows each Item in the shared item_base row layout, with the item's name
 * as text and its picture URL loaded into the icon.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.manager.GlideProvider;

import java.util.ArrayList;

public class ItemListAdapter extends BaseRecyclerAdapter<Item, CommonItemViewHolder> {

    public ItemListAdapter(ArrayList<Item> itemList, ItemClickListener<Item> itemClickListener) {
        super(itemList, itemClickListener);
    }

    @Override
    protected CommonItemViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(inflateHolderView(parent, R.layout.item_base));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonItemViewHolder holder, int position) {
        // position indexes the adapter's itemList directly.
        Item item = itemList.get(position);
        holder.textName.setText(item.getName());
        // The image load uses the icon view's own context, so the adapter holds no screen
        // reference of its own.
        GlideProvider.loadImage(holder.imageIcon.getContext(), item.getPictureUrl(), holder.imageIcon);
    }
}
