/*
 * An immutable event that carries an int calendar view state and whether the change should be
 * animated. The state values are defined outside this class.
 */
package com.zalviren.carbon.model.event;

public class UpdateCalendarViewStateEvent {

    private final int viewState;
    private final boolean animate;

    public UpdateCalendarViewStateEvent(int viewState, boolean animate) {
        this.viewState = viewState;
        this.animate = animate;
    }

    public int getViewState() {
        return viewState;
    }

    public boolean isAnimate() {
        return animate;
    }
}
