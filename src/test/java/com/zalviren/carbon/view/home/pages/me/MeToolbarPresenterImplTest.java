/*
 * Builds the me toolbar presenter from the fixture's session, Realm and network services and
 * attaches it to a recording view. Attaching alone makes the presenter fill in the user and the
 * account list. The test then edits the profile through updateUser and waits for the success
 * snackbar. It checks the refreshed user twice: on the view, and by fetching the user again
 * through the same interactor. calls is cleared between the two phases, so the second set of
 * checks sees only calls caused by the update.
 */
package com.zalviren.carbon.view.home.pages.me;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The me page, built as MeModule and HomeControllerModule build it, against the backend stand-in:
 * it shows the signed-in user with her accounts, and an edited title is saved to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MeToolbarPresenterImplTest {

    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsSignedInUserWithAccountsAndSavesEditedTitle() throws Exception {
        // The interactor reads the signed-in user from the fixture's session and Realm. A fresh
        // SegmentManager is used, and the fifth collaborator is left null.
        UserInteractorImpl userInteractor = new UserInteractorImpl(fixture.sessionManager, fixture.realmInteractor,
                fixture.networkManagerSingle.map(CarbonNetworkManager::getUserService), new SegmentManager(), null);

        MeToolbarPresenterImpl presenter = new MeToolbarPresenterImpl(userInteractor,
                new AccountInteractorImpl(fixture.sessionManager, fixture.realmInteractor, fixture.networkManagerSingle.map(CarbonNetworkManager::getAccountService)));
        presenter.attachView(recordingView(MeToolbarView.class, calls), new CompositeDisposable());

        // The wait is only on fillAccountList. The test expects fillUser to have arrived by then,
        // so the first-call lookups below read the initial load.
        idleUntil(() -> first(calls, "fillAccountList") != null);
        User shown = (User) first(calls, "fillUser").arg();
        assertEquals("Ana", shown.getFirstName());
        assertEquals("Product Lead", shown.getTitle());
        // Exactly one account is seeded for the signed-in user.
        List<Account> accounts = (List<Account>) first(calls, "fillAccountList").arg();
        assertEquals(1, accounts.size());
        assertEquals("https://www.linkedin.com/in/ana-example", accounts.get(0).getDetail());

        // Cleared so first() below finds the calls made by the update, not those from the initial
        // fill.
        calls.clear();
        // Only the title differs from the seeded value, so the title is what the checks below
        // follow.
        presenter.updateUser("Ana", "Ferreira", "Head of Product", "Northwind");
        // The snackbar marks the end of the save, so the wait ends on it.
        idleUntil(() -> first(calls, "showSnackbar") != null);
        assertEquals(R.string.me_profile_saved, first(calls, "showSnackbar").arg());
        // After saving, the view is filled again with the updated user.
        assertEquals("Head of Product", ((User) first(calls, "fillUser").arg()).getTitle());
        // the backend keeps the new title
        assertEquals("Head of Product", await(userInteractor.getMyself()).getTitle());
        // No error snackbar may appear alongside the success one.
        assertTrue(first(calls, "showSnackbarError") == null);
        presenter.detachView(false);
    }
}
