/*
 * In-memory calendar cell wrapping a Day with two selection flags; it is not a Realm class, so
 * nothing here is stored. Both flags start false until set.
 */
package com.zalviren.carbon.model.entity;

import com.drarerex.frame.model.Day;

public class CalendarItem {

    private Day day;
    private boolean isSelected;
    private boolean isSelectionActive;

    public CalendarItem(Day day) {
        this.day = day;
    }

    public Day getDay() {
        return day;
    }

    public void setDay(Day day) {
        this.day = day;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelectionActive() {
        return isSelectionActive;
    }

    public void setSelectionActive(boolean isSelectionActive) {
        this.isSelectionActive = isSelectionActive;
    }
}
