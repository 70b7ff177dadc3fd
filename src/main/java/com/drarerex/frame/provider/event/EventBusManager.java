package com.drarerex.frame.provider.event;

import com.drarerex.frame.provider.helper.Logger;
import com.google.common.eventbus.EventBus;

/**
 * Wraps a Guava EventBus. Subscribers mark their handlers with
 * {@link com.google.common.eventbus.Subscribe}.
 */
public class EventBusManager {

    private static final String TAG = "EventBusManager";

    private final EventBus eventBus = new EventBus();

    public void post(Object event) {
        eventBus.post(event);
    }

    public void a(Object event) {
        post(event);
    }

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    public void b(Object subscriber) {
        register(subscriber);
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

    public void c(Object subscriber) {
        unregister(subscriber);
    }
}
