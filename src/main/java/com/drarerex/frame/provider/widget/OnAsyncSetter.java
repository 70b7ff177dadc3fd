package com.drarerex.frame.provider.widget;

import java.util.ArrayList;

/**
 * Callback that hands a result back; an implementation overrides only the form it receives.
 */
public interface OnAsyncSetter<T> {

    default void onObjectResult(T object) {
    }

    default void onListResult(ArrayList<T> list) {
    }

    default void onStringResult(String result) {
    }

    default void onBooleanResult(boolean result) {
    }

    default void onVoid() {
    }
}
