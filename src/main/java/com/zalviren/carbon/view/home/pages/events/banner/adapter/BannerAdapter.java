/*
 * Feeds banner images to a RecyclerView so that they can wrap around: when accessibility is off
 * and there are two or more banners, the count is twice the list size, and each position is folded
 * back onto the list with a modulo. getItemAtPosition, getItemViewType, binding and the click
 * lookup all use that same folding, so they agree on which banner a position shows. The view type
 * comes from EventHelper for the folded banner; type 1 gets a click listener and a ripple, and
 * other types get neither. Binding loads the banner's picture URL through Glide with a
 * placeholder.
 */
package com.zalviren.carbon.view.home.pages.events.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

public class BannerAdapter extends BaseRecyclerAdapter<Banner, BannerViewHolder> {

    private final ItemClickListener<Banner> itemClickListener;

    public BannerAdapter(ItemClickListener<Banner> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // No need to loop if accessibility is on.
        if (AccessibilityHelper.isAccessibilityEnabled()) {
            return super.getItemCount();
        }

        // An empty list falls into the else branch and gives 0 * 2 = 0, so no positions exist and
        // the modulo below is never reached. Three banners give a count of 6.
        if (itemList != null) {
            int size = itemList.size();
            if (size == 1) {
                return 1;
            } else {
                // Doubled so the banners can wrap around
                return size * 2;
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return EventHelper.getItemViewType(getItemAtPosition(position));
    }

    @Nullable
    @Override
    public Banner getItemAtPosition(int position) {
        return super.getItemAtPosition(getAdjustedPosition(position));
    }

    /**
     * Maps an adapter position into the list's range, e.g. with 3 banners position 4 becomes 1.
     * itemList must be non-empty here, because a size of 0 makes the modulo throw
     * ArithmeticException.
     */
    private int getAdjustedPosition(int position) {
        return position % itemList.size();
    }

    @Override
    protected BannerViewHolder initViewHolder(ViewGroup parent, int viewType) {
        final BannerViewHolder bannerViewHolder = new BannerViewHolder(inflateHolderView(parent, R.layout.item_banner));
        if (1 == viewType) {
            ListUtils.setItemClickListener(new OnAsyncGetter<Integer, Void>() {
                @Override
                public Integer onGet() {
                    // The position is read when the click happens, not when the holder is created,
                    // because a recycled holder is later rebound to other positions. It is folded
                    // so that it indexes itemList directly.
                    return getAdjustedPosition(bannerViewHolder.getBindingAdapterPosition());
                }
            }, bannerViewHolder.itemView, itemClickListener, itemList);

            // Support click effect
            bannerViewHolder.imageBanner.setForeground(ResourceHelper.getDrawable(R.drawable.ripple_transparent));
        } else {
            // Remove click effect
            bannerViewHolder.imageBanner.setForeground(null);
        }
        return bannerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        Banner banner = getItemAtPosition(position);
        // With a null banner nothing is loaded, so the ImageView keeps whatever it showed from an
        // earlier binding.
        if (banner != null) {
            GlideProvider.loadImage(holder.imageBanner.getContext(),
                    banner.getPictureUrl(), holder.imageBanner, RequestOptions.placeholderOf(R.drawable.ic_placeholder_banner));
        }
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return initViewHolder(parent, viewType);
    }
}
