/*
 * Holds a calendar cell's two text views, set through @BindView, and in its constructor turns the
 * day label into a square of the given side with the given left and right margins.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class CalendarViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.textDay)
    public TextView textDay;
    @BindView(R.id.textWeekDay)
    public TextView textWeekDay;

    public CalendarViewHolder(int size, int padding, View itemView) {
        super(itemView);
        ((ViewGroup.MarginLayoutParams) textDay.getLayoutParams()).setMargins(padding, 0, padding, 0);
        textDay.setWidth(size);
        textDay.setHeight(size);
    }
}
