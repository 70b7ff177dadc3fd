/*
 * Exercises the welcome presenter's e-mail sign-in with the fixture's seeded users, and checks
 * that the sign-up form survives activity recreation. setUp shares one SegmentManager and one
 * WebexAuthInteractorImpl between the user interactor and the presenter. It attaches a Proxy view
 * that records method names in calls and single arguments in arguments. A separate, unattached
 * PasswordFragmentPresenterImpl drives the password step through executeFirebase. Its outcome
 * shows up as calls on the attached welcome view. A local idleUntil polls the main looper for a
 * named call or for a short fixed time.
 */
package com.zalviren.carbon.view.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;

import com.zalviren.carbon.R;

import com.zalviren.carbon.model.entity.ProviderInfo;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractorImpl;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractorImpl;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.welcome.password.PasswordFragmentPresenterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The welcome screen's e-mail sign-in against the backend stand-in: the e-mail check decides between the
 * sign-in and the sign-up password step, and the password step's answer (posted by the password presenter)
 * opens the splash page, shows the error, or opens the user info page.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomePresenterImplTest {

    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<Object> arguments = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;
    private WelcomePresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture(null, null);
        Application app = RuntimeEnvironment.getApplication();
        SegmentManager telemetry = new SegmentManager();
        WebexAuthInteractorImpl webexAuthInteractor = new WebexAuthInteractorImpl();
        presenter = new WelcomePresenterImpl(fixture.sessionManager,
                new UserInteractorImpl(fixture.sessionManager, fixture.realmInteractor, fixture.networkManagerSingle.map(CarbonNetworkManager::getUserService),
                        telemetry, webexAuthInteractor),
                new LinkedInAuthInteractorImpl(), new SingleSignOnInteractorImpl(), webexAuthInteractor, telemetry);

        // The activity is only built, not set up. It is handed back for getSelfActivity without
        // that call being recorded.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).get();
        WelcomeView view = (WelcomeView) Proxy.newProxyInstance(WelcomeView.class.getClassLoader(), new Class<?>[]{WelcomeView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getSelfActivity")) return activity;
                    // A single argument is appended to the name in parentheses, so the assertions
                    // compare plain strings: for example, an error text x is recorded as
                    // showSnackbarError(x). A ProviderInfo argument is left out of the string but
                    // still stored in arguments.
                    calls.add(method.getName() + (args != null && args.length == 1 && !(args[0] instanceof ProviderInfo) ? "(" + args[0] + ")" : ""));
                    // Adds one entry per recorded call, null unless there is exactly one argument,
                    // so arguments stays index-aligned with calls.
                    arguments.add(args != null && args.length == 1 ? args[0] : null);
                    // Returns false for boolean and 0 for int, because a null result cannot be
                    // unboxed into a primitive. Every other return type gets null.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        presenter.attachView(view, new CompositeDisposable());
        // Idles briefly so the work started by attachView settles. Both lists are then cleared, so
        // each test sees only its own calls.
        idleUntil(null);
        calls.clear();
        arguments.clear();
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    /** Runs the main looper until the view got the call (or, with null, briefly). */
    private void idleUntil(String call) throws InterruptedException {
        // A null call means a fixed 200 ms idle. A named call means waiting up to 10 s, stopping
        // as soon as that exact string is in calls.
        long deadline = System.currentTimeMillis() + (call == null ? 200 : 10000);
        while ((call == null || !calls.contains(call)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives results a chance to be posted before the next idle.
            Thread.sleep(5);
        }
    }

    @Test
    public void seededUserGoesToThePasswordStepAndOnlyTheRightPasswordSignsIn() throws Exception {
        presenter.signInWithEmail("ana@example.com");
        idleUntil("goToPasswordPage(false)");
        // For the seeded account the check leads to the sign-in password step, shown by the false
        // flag.
        assertEquals(List.of("onContentState", "goToPasswordPage(false)"), calls);

        calls.clear();
        // A wrong password produces only the snackbar error on the welcome view, with no content
        // state or navigation.
        new PasswordFragmentPresenterImpl().executeFirebase("ana@example.com", "not-her-password", false);
        idleUntil("showSnackbarError(The password is invalid or the user does not have a password.)");
        assertEquals(List.of("showSnackbarError(The password is invalid or the user does not have a password.)"), calls);

        calls.clear();
        new PasswordFragmentPresenterImpl().executeFirebase("ana@example.com", "harbor-ana-1", false);
        idleUntil("goToSplashPage");
        assertEquals(List.of("onContentState", "goToSplashPage"), calls);
    }

    @Test
    public void unknownEmailGoesToTheSignUpPasswordStepThenToTheUserInfoPage() throws Exception {
        presenter.signInWithEmail("newcomer@example.com");
        idleUntil("goToPasswordPage(true)");
        assertEquals(List.of("onContentState", "goToPasswordPage(true)"), calls);

        calls.clear();
        arguments.clear();
        new PasswordFragmentPresenterImpl().executeFirebase("newcomer@example.com", "newcomer-pass-9", true);
        idleUntil("goToUserInfoPage");
        // For a new account, the sign-up answer opens the user info page directly, without the
        // onContentState that precedes goToSplashPage in the sign-in case.
        assertEquals(List.of("goToUserInfoPage"), calls);
        // Index 0 is the ProviderInfo passed to goToUserInfoPage, since calls and arguments were
        // cleared together just before.
        ProviderInfo providerInfo = (ProviderInfo) arguments.get(0);
        assertEquals("password", providerInfo.getProviderType());
        assertEquals("newcomer-pass-9", providerInfo.getCommonProviderInfo());
    }

    @Test
    public void theSignUpFormStaysOneWhenItsScreenIsRecreated() throws Exception {
        // setup() runs this activity through its lifecycle, unlike the bare activity built in
        // setUp.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        controller.get().goToUserInfoPage(new ProviderInfo("password", "newcomer-pass-9", null));
        idleUntil(null);

        // recreate() destroys and rebuilds the activity. The Next button must then still show the
        // welcome_continue text.
        controller.recreate();
        idleUntil(null);
        Button next = controller.get().findViewById(R.id.btnNext);
        assertEquals(controller.get().getString(R.string.welcome_continue), next.getText().toString());
        // Takes the activity down through pause, stop and destroy at the end of the test.
        controller.pause().stop().destroy();
    }
}
