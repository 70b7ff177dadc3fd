/*
 * Shows each video room as a row with its name and passes a tapped room to the listener given at
 * construction.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;

public class VideoRoomAdapter extends BaseRecyclerAdapter<VideoRoom, VideoRoomViewHolder> {

    private final ItemClickListener<VideoRoom> itemClickListener;

    public VideoRoomAdapter(ArrayList<VideoRoom> itemList, ItemClickListener<VideoRoom> itemClickListener) {
        super(itemList);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected VideoRoomViewHolder initViewHolder(ViewGroup parent, int viewType) {
        VideoRoomViewHolder holder = new VideoRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_room, parent, false));
        // The click is wired once, when the holder is created, instead of on every bind; the
        // adapter's itemList is passed along with the holder and the listener.
        ListUtils.setupItemClick(holder.itemView, holder, itemClickListener, itemList);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoRoomViewHolder holder, int position) {
        // Only the name is bound, so a recycled row needs nothing else reset.
        holder.textName.setText(getItemAtPosition(position).getName());
    }
}
