/*
 * Row binding takes the event at the position from the base item list and writes its name. It then
 * loads the image URL through Glide, with the placeholder drawable shown until the load completes.
 */
package com.zalviren.carbon.view.home.pages.events.list.adapter;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.manager.GlideProvider;

/**
 * Binds an event's name and picture to its row; subclasses choose the row layout, the picture and
 * its placeholder.
 */
public abstract class BaseEventListAdapter<ViewHolderType extends EventListViewHolder> extends BaseRecyclerAdapter<Event, ViewHolderType> {

    public BaseEventListAdapter(BaseRecyclerAdapter.ItemClickListener<Event> itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderType holder, int position) {
        Event event = itemList.get(position);
        holder.textName.setText(event.getName());
        loadUrl(holder.imageEvent, initEventImageUrl(event));
    }

    /**
     * Defaults to the event's picture URL; overriding changes only which URL loadUrl receives.
     */
    protected String initEventImageUrl(Event event) {
        return event.getPictureUrl();
    }

    @DrawableRes
    protected int initEventPlaceholderDrawableRes() {
        return R.drawable.ic_placeholder_event;
    }

    @LayoutRes
    protected abstract int initViewHolderLayoutId(int viewType);

    protected void loadUrl(ImageView imageView, String url) {
        // Uses the image view's own context and an option set holding only the placeholder.
        GlideProvider.loadImage(imageView.getContext(), url, imageView,
                RequestOptions.placeholderOf(initEventPlaceholderDrawableRes()));
    }
}
