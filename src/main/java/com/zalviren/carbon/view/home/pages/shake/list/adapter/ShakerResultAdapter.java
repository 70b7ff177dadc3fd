/*
 * Shows each result item as a row with the user's name and picture, and sends row taps to the
 * given listener. The constructor's list is kept by reference and refilled in place by
 * setItemList.
 */
package com.zalviren.carbon.view.home.pages.shake.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.ShakerResultItem;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractorImpl;
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.manager.GlideProvider;

import java.util.ArrayList;

/**
 * One row per user found by shaking; a tap hands the user to the listener.
 */
public class ShakerResultAdapter extends RecyclerView.Adapter<CommonItemViewHolder> {

    /**
     * Held by reference; setItemList clears and refills this same list object, so anyone else
     * holding it sees the change.
     */
    private final ArrayList<ShakerResultItem> itemList;
    private final OnAsyncSetter<User> onUserClick;

    public ShakerResultAdapter(ArrayList<ShakerResultItem> itemList, OnAsyncSetter<User> onUserClick) {
        this.itemList = itemList;
        this.onUserClick = onUserClick;
    }

    public void setItemList(ArrayList<ShakerResultItem> shakerResultItems) {
        itemList.clear();
        itemList.addAll(shakerResultItems);
        // Redraws every row because no change is tracked for each item.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommonItemViewHolder holder, int position) {
        // Every item is cast to ShakeUser; any other ShakerResultItem type throws
        // ClassCastException here.
        User user = ((ShakeInteractorImpl.ShakeUser) itemList.get(position)).getUser();
        holder.textName.setText(user.getFullName());
        GlideProvider.loadImage(holder.imageIcon.getContext(), user.getPictureUrl(), holder.imageIcon);
        // The listener is set again on each bind, so a recycled row always reports the user it now
        // shows.
        holder.itemView.setOnClickListener(v -> onUserClick.onObjectResult(user));
    }

    @NonNull
    @Override
    public CommonItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base, parent, false);
        return new CommonItemViewHolder(view);
    }
}
