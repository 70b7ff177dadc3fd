package com.drarerex.frame.provider.widget;

/**
 * Callback that produces a value of type R, from an input of type I or from nothing.
 */
public interface OnAsyncGetter<R, I> {

    default R onGet(I input) {
        return null;
    }

    // Without an input the call goes to onGet(I) with null, so an implementation of either form
    // answers both.
    default R onGet() {
        return onGet(null);
    }
}
