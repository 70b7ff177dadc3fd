/*
 * Checks that EventBusManager hands an event posted on a worker thread to its Guava @Subscribe
 * handler on the main looper thread. The handler must not run until the main looper is drained.
 */
package com.drarerex.frame.provider.event;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.common.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class EventBusManagerTest {

    /**
     * Holds the thread that ran handle; it stays null until the event is delivered.
     */
    private final AtomicReference<Thread> handledOn = new AtomicReference<>();

    @Subscribe
    public void handle(String event) {
        handledOn.set(Thread.currentThread());
    }

    @Test
    public void anEventPostedOffTheMainThreadReachesItsSubscriberOnTheMainThread() throws Exception {
        EventBusManager eventBusManager = new EventBusManager();
        eventBusManager.register(this);

        Thread poster = new Thread(() -> eventBusManager.post("update"));
        poster.start();
        // join makes sure post has returned before the null check, so a null result means the
        // delivery was queued rather than run inline.
        poster.join();
        assertNull(handledOn.get());

        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), handledOn.get());
    }
}
