/*
 * Runs the forgot-password presenter's reset request for a seeded account and for an unknown
 * address. A Proxy view records each call as its name, with the argument in parentheses when there
 * is exactly one. The test polls the main looper until the expected number of calls has arrived.
 * The presenter is built inside the test with its own user interactor over the fixture. setUp and
 * tearDown only create and close the fixture.
 */
package com.zalviren.carbon.view.welcome.forgot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractorImpl;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The forgot-password request against the backend stand-in: a known e-mail shows the server's message and
 * leaves the page, an unknown one shows the error and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentPresenterImplTest {

    private final List<String> calls = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture(null, null);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    /**
     * Waits for at least size calls, up to 10 s. It stops on the count alone, so the list
     * assertion that follows checks both the names and their order.
     */
    private void idleUntil(int size) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (calls.size() < size && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void knownEmailShowsTheSentMessageAndLeavesUnknownShowsTheError() throws Exception {
        ForgotPasswordFragmentPresenterImpl presenter = new ForgotPasswordFragmentPresenterImpl(new UserInteractorImpl(fixture.sessionManager,
                fixture.realmInteractor, fixture.networkManagerSingle.map(CarbonNetworkManager::getUserService), new SegmentManager(), new WebexAuthInteractorImpl()));
        ForgotPasswordFragmentView view = (ForgotPasswordFragmentView) Proxy.newProxyInstance(ForgotPasswordFragmentView.class.getClassLoader(),
                new Class<?>[]{ForgotPasswordFragmentView.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args != null && args.length == 1 ? "(" + args[0] + ")" : ""));
                    // Returns false and 0 for boolean and int, which a null result could not be
                    // unboxed into.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        presenter.attachView(view, new CompositeDisposable());
        // Drops whatever attaching recorded, so the first wait counts only the calls caused by the
        // reset.
        calls.clear();

        presenter.executeResetPassword("bram@example.com");
        idleUntil(3);
        assertEquals(List.of("onContentState", "showSnackbar(We sent a reset link to bram@example.com)", "activityBackPress"), calls);

        calls.clear();
        presenter.executeResetPassword("nobody@example.com");
        // For the unknown address the whole reaction is one error call, with no back press. The
        // count starts from the cleared list.
        idleUntil(1);
        assertEquals(List.of("showSnackbarError(No account for nobody@example.com)"), calls);
        // Detached here because tearDown has no reference to this presenter.
        presenter.detachView(false);
    }
}
