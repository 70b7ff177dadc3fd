/*
 * Binds Badge items to item_badge rows, with the text size and caps setting given to the
 * constructor. Each bind first resets the text colour to the layout's default, taken from the
 * first holder created. Then, if the badge has a colour string that Color.parseColor accepts, that
 * colour replaces it.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.badge;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Badge;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

/**
 * Badges as small labels in the badge colour; with allCaps the names are shown in capitals.
 */
public class BadgeAdapter extends BaseRecyclerAdapter<Badge, BadgeViewHolder> {

    private final boolean isAllCaps;
    private final float textSize;
    /**
     * Taken once from the first holder created and shared by all rows, so a row goes back to the
     * layout's colour after showing a badge with its own colour.
     */
    private ColorStateList defaultTextColors;

    public BadgeAdapter(boolean isAllCaps, float textSize) {
        super();
        this.isAllCaps = isAllCaps;
        this.textSize = textSize;
    }

    @Override
    protected BadgeViewHolder initViewHolder(ViewGroup parent, int viewType) {
        BadgeViewHolder holder = new BadgeViewHolder(inflateHolderView(parent, R.layout.item_badge));
        if (defaultTextColors == null) {
            defaultTextColors = holder.textBadge.getTextColors();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position) {
        Badge badge = itemList.get(position);
        holder.textBadge.setAllCaps(isAllCaps);
        // textSize is applied in pixels, so the caller passes a value that is already scaled.
        holder.textBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.textBadge.setText(badge.getName());
        // Reset before the badge colour, so a recycled row does not keep the last badge's colour
        // when this badge has none or one that cannot be read.
        holder.textBadge.setTextColor(defaultTextColors);
        if (TextUtilsFrame.isNotEmpty(badge.getColor())) {
            try {
                holder.textBadge.setTextColor(Color.parseColor(badge.getColor()));
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "onBindViewHolder: ", e);
            }
        }
    }
}
