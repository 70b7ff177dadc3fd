/*
 * Recycler adapter that shows each linked video room as one row holding only the room's name. It
 * uses the item_base layout and CommonItemViewHolder.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public class LinkedVideoRoomListAdapter extends BaseRecyclerAdapter<VideoRoom, CommonItemViewHolder> {

    /**
     * The list and the click listener are passed unchanged to the base adapter.
     */
    public LinkedVideoRoomListAdapter(ArrayList<VideoRoom> videoRoomList, ItemClickListener<VideoRoom> itemClickListener) {
        super(videoRoomList, itemClickListener);
    }

    @Override
    protected CommonItemViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(inflateHolderView(parent, R.layout.item_base));
    }

    /**
     * Reads the room at this position from the base adapter's itemList.
     */
    @Override
    public void onBindViewHolder(@NonNull CommonItemViewHolder holder, int position) {
        holder.textName.setText(itemList.get(position).getName());
    }
}
