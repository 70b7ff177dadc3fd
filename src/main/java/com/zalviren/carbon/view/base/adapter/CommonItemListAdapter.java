/*
 * Base RecyclerView adapter that shows CommonItemCallback items as rows with an icon and a name,
 * and splits them into clickable link rows and plain description rows. getItemViewType picks the
 * row type from whether the item's URL is empty. initViewHolder asks the subclass for a holder,
 * then sets up the click handling, the background and the end chevron for that type.
 * onBindViewHolder loads the item's picture with Glide and sets its name.
 */
package com.zalviren.carbon.view.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.CommonItemCallback;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;

public abstract class CommonItemListAdapter<BaseItemType extends CommonItemCallback, ViewHolderType extends CommonItemViewHolder> extends BaseRecyclerAdapter<BaseItemType, ViewHolderType> {

    // Items with a link are clickable, the others only describe
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_DESCRIPTION = 2;

    /**
     * Used only for link rows, where it is handed to ListUtils.setupItemClick together with the
     * item list.
     */
    private final ItemClickListener<BaseItemType> itemClickListener;

    @Override
    protected ViewHolderType initViewHolder(ViewGroup parent, int viewType) {
        ViewHolderType holder = initViewHolderField(parent, viewType);

        // Click wiring depends on the view type and is done only when the holder is created.
        // RecyclerView reuses a holder only for rows of the same type, so a description holder
        // never gets the listener.
        if (viewType == VIEW_TYPE_ITEM) {
            ListUtils.setupItemClick(holder.itemView, holder, itemClickListener, itemList);
            holder.itemView.setBackground(ResourceHelper.getDrawable(R.drawable.ripple_white));
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackgroundColor(ResourceHelper.getColor(R.color.white));
        }

        // The chevron is optional in the holder's layout, so it is shown only on link rows and
        // only where the layout has one.
        if (holder.imageChevronEnd != null) {
            holder.imageChevronEnd.setVisibility(viewType == VIEW_TYPE_ITEM ? View.VISIBLE : View.GONE);
        }

        return holder;
    }

    /**
     * Called once per new holder with the view type from getItemViewType. Subclasses must return a
     * holder whose icon and name views are present.
     */
    protected abstract ViewHolderType initViewHolderField(ViewGroup parent, int viewType);

    /**
     * Default row layout. Subclasses may override it to use a different one.
     */
    @LayoutRes
    protected int initLayoutId() {
        return R.layout.item_base;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item with a non-empty URL gives VIEW_TYPE_ITEM (1), and an item with an
        // empty URL gives VIEW_TYPE_DESCRIPTION (2).
        String URL = itemList.get(position).getUrl();

        boolean isLink = TextUtilsFrame.isNotEmpty(URL);

        return isLink ? VIEW_TYPE_ITEM : VIEW_TYPE_DESCRIPTION;
    }

    public CommonItemListAdapter(ArrayList<BaseItemType> itemList, ItemClickListener<BaseItemType> itemClickListener) {
        super(itemList);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderType holder, int position) {
        Logger.verbose(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        BaseItemType itemCallback = itemList.get(position);

        // The placeholder image is shown while the picture loads, and the rounded transform is
        // applied to the loaded image.
        GlideProvider.loadImage(holder.imageIcon.getContext(), itemCallback.getPictureUrl(), holder.imageIcon, RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small), GlideProvider.rounded());

        holder.textName.setText(itemCallback.getName());
    }
}
