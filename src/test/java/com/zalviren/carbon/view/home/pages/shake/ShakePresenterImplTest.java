/*
 * Feeds accelerometer readings straight into ShakePresenterImpl, with a view proxy that records
 * each call as a string, and checks when a shake opens the location screen. A reading at rest
 * records nothing. A strong jolt records the status change and openLocation, and turns shaking
 * off. Later jolts record nothing until an UpdateShakeStatusEvent(true) posted on the shared event
 * bus turns shaking back on, after which the next jolt opens the screen again.
 */
package com.zalviren.carbon.view.home.pages.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.model.event.UpdateShakeStatusEvent;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShakePresenterImplTest {

    /**
     * A CopyOnWriteArrayList so view calls from any thread can be recorded while the test reads
     * the list.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Records each call as the method name, with the argument in brackets when there is exactly
     * one. Methods returning boolean or int get false or 0, because null cannot be unboxed to a
     * primitive, and all other methods get null.
     */
    private ShakeView recordingView() {
        return (ShakeView) Proxy.newProxyInstance(ShakeView.class.getClassLoader(), new Class<?>[]{ShakeView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args != null && args.length == 1 ? "(" + args[0] + ")" : ""));
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
    }

    @Test
    public void strongShakeOpensLocationOnceUntilLocationScreenReportsBack() {
        ShakePresenterImpl presenter = new ShakePresenterImpl();
        presenter.attachView(recordingView(), new CompositeDisposable());
        // Cleared so whatever attachView makes the view do does not count as a reaction to the
        // readings.
        calls.clear();

        // resting phone: gravity only
        presenter.onAccelerometerChanged(0f, 0f, 9.81f, 1000L);
        assertTrue(calls.isEmpty());

        // a strong jolt opens the location screen and turns shaking off
        presenter.onAccelerometerChanged(30f, 10f, 9.81f, 2000L);
        // Order matters: shaking is switched off before the location screen opens.
        assertEquals(List.of("updateShakeStatus(false)", "openLocation"), calls);
        assertFalse(presenter.isShakeEnabled());

        // further jolts are ignored while the location screen is open
        calls.clear();
        // Same jolt, 3000 ms later, to show the ignoring comes from the disabled state and not
        // from the readings being too close together.
        presenter.onAccelerometerChanged(30f, 10f, 9.81f, 5000L);
        assertTrue(calls.isEmpty());

        // the location screen closing enables shaking again
        BasePresenterImpl.getEventBusManager().post(new UpdateShakeStatusEvent(true));
        // Checked right after posting, with no looper idling, so the event must be handled at
        // once.
        assertTrue(presenter.isShakeEnabled());
        assertEquals(List.of("updateShakeStatus(true)"), calls);

        calls.clear();
        presenter.onAccelerometerChanged(30f, 10f, 9.81f, 8000L);
        // After re-enabling, the same jolt gives exactly the same two calls as the first one.
        assertEquals(List.of("updateShakeStatus(false)", "openLocation"), calls);
        presenter.detachView(false);
    }
}
