/*
 * Binds calendar day items to square cells: the cell side is derived once from the screen width
 * and padding and passed to every CalendarViewHolder created, and binding then colours each cell
 * by three cases: an unselected today, an active selection, or an inactive one. Today's date is
 * fixed at construction from the given timezone and compared against each item's day while
 * binding.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.calendar;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.CalendarItem;
import com.zalviren.carbon.provider.helper.CalendarHelper;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.BaseSelectionRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.time.LocalDate;

public class CalendarAdapter extends BaseSelectionRecyclerAdapter<CalendarItem, CalendarViewHolder> {

    private final int padding;
    private final int size;

    private final String timezone;
    private final LocalDate localDateToday;

    public CalendarAdapter(String timezone, int screenWidth, int padding, BaseRecyclerAdapter.ItemClickListener<CalendarItem> listener) {
        super(listener);
        this.padding = padding;
        // The cell side is the screen width minus padding on both sides; for example, width 1080
        // with padding 24 gives 1080 - 48 = 1032, which the holder uses as both the width and the
        // height of the day label.
        size = screenWidth - (padding * 2);
        this.timezone = timezone;
        // Computed once, so the today highlight reflects the date in this timezone at the time the
        // adapter was built.
        localDateToday = CalendarHelper.getTodayLocalDate(timezone);
    }

    @Override
    protected CalendarViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new CalendarViewHolder(size, padding, inflateHolderView(parent, R.layout.item_calendar));
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarViewHolder holder, int position) {
        Logger.verbose(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
        CalendarItem item = itemList.get(position);
        Day day = item.getDay();
        boolean isSelected = item.isSelected();
        holder.textDay.setText(day.getDayOfMonth());
        holder.textWeekDay.setText(day.getLocalShortWeekday());
        // The day-number background depends only on selection (accent if selected, white
        // otherwise), apart from the text-colour branches below.
        holder.textDay.getBackground().setTint(ResourceHelper.getColor(isSelected ? R.color.color_accent : R.color.white));
        // Branch order matters: an unselected today gets accent text even when selection is
        // inactive, while a selected today falls through to the later branches like any other day.
        if (!isSelected && CalendarHelper.getLocalDateFromDay(day).isEqual(localDateToday)) {
            holder.textDay.setTextColor(ResourceHelper.getColor(R.color.color_accent));
            holder.textWeekDay.setTextColor(ResourceHelper.getColor(R.color.color_accent));
        } else if (item.isSelectionActive()) {
            // With selection active, the selected cell shows white digits on its accent background
            // with an accent weekday, and the other cells show black text.
            holder.textDay.setTextColor(ResourceHelper.getColor(isSelected ? R.color.white : R.color.black));
            holder.textWeekDay.setTextColor(ResourceHelper.getColor(isSelected ? R.color.color_accent : R.color.black));
        } else {
            // Selection inactive: every cell not caught by the today case, including a selected
            // today, is greyed out.
            holder.textDay.setTextColor(ResourceHelper.getColor(R.color.light_grey));
            holder.textWeekDay.setTextColor(ResourceHelper.getColor(R.color.light_grey));
        }
    }


}
