/*
 * Holds one video room row; the name view is found by R.id.text_video_room_name once in the
 * constructor, so binding only sets its text.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class VideoRoomViewHolder extends BaseRecyclerViewHolder {

    public final TextView textName;

    public VideoRoomViewHolder(@NonNull View itemView) {
        super(itemView);
        textName = itemView.findViewById(R.id.text_video_room_name);
    }
}
