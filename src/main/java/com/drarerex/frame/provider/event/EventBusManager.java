package com.drarerex.frame.provider.event;

import android.os.Handler;
import android.os.Looper;

import com.drarerex.frame.provider.helper.Logger;
import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;

/**
 * Wraps a Guava EventBus. Subscribers mark their handlers with
 * {@link com.google.common.eventbus.Subscribe}; they are called on the main thread, at once when the event is posted
 * there.
 */
public class EventBusManager {

    private static final String TAG = "EventBusManager";

    private final EventBus eventBus = new AsyncEventBus(command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    public void post(Object event) {
        eventBus.post(event);
    }

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    /**
     * Unregistering an object that is not registered is logged and ignored.
     */
    public void unregister(Object subscriber) {
        try {
            eventBus.unregister(subscriber);
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "unregister: not registered: " + subscriber.getClass().getSimpleName());
        }
    }
}
