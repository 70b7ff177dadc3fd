/*
 * Drives three account presenters against one AccountInteractorImpl built from the fixture's
 * session, Realm and account service. Each presenter is attached to a view proxy that records into
 * the shared calls list. Results are checked in three places: the lists handed to fillAccountList,
 * the account records BackendServer's store holds for user 1, and the session user's own account
 * list. The update and delete cases first wait for the initial fill and act on the account shown
 * there. They then wait for a second fill, which is the reload after the change.
 */
package com.zalviren.carbon.view.home.pages.me.account;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractorImpl;
import com.zalviren.carbon.stub.backend.BackendServer;
import com.zalviren.carbon.stub.backend.BackendStore;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenterImpl;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddView;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenterImpl;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListView;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's social accounts (AccountModule's presenters on HomeControllerModule's AccountInteractor) against the
 * backend stand-in with ana signed in: her list, adding one, and on the edit page saving and removing one.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPresentersTest {

    private SeededEventFixture fixture;
    /**
     * Rebuilt in setUp on each new fixture and shared by whichever presenter a test creates.
     */
    private AccountInteractorImpl accountInteractor;
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        accountInteractor = new AccountInteractorImpl(fixture.sessionManager, fixture.realmInteractor,
                fixture.networkManagerSingle.map(CarbonNetworkManager::getAccountService));
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    /**
     * Collects the argument of every fillAccountList call in recording order and returns the nth,
     * zero-based, so shownList(1) is the list after the first reload. It throws
     * IndexOutOfBoundsException when fewer fills were recorded, so callers wait on fills() first.
     */
    @SuppressWarnings("unchecked")
    private List<Account> shownList(int nth) {
        List<List<Account>> shown = new ArrayList<>();
        for (Call call : calls) if (call.name.equals("fillAccountList")) shown.add((List<Account>) call.arg());
        return shown.get(nth);
    }

    /**
     * Counts fillAccountList calls. The tests wait on this count to tell the initial load (1) from
     * a reload (2).
     */
    private long fills() {
        return names(calls).stream().filter("fillAccountList"::equals).count();
    }

    private static List<Map<String, Object>> anasBackendAccounts() {
        // Lists the store's account records whose user_id is the string "1", the signed-in user.
        // The filter value is a String, not a number.
        return BackendServer.store().list("account", Map.of("user_id", "1"));
    }

    @Test
    public void listShowsTheUsersAccounts() throws Exception {
        AccountListPresenterImpl presenter = new AccountListPresenterImpl(accountInteractor);
        presenter.attachView(recordingView(AccountListView.class, calls), new CompositeDisposable());

        // Attaching is enough to trigger the first fill. No load method is called.
        idleUntil(() -> fills() == 1);
        List<Account> shown = shownList(0);
        assertEquals(1, shown.size());
        // The seeded account has type id 1.
        assertEquals(1, shown.get(0).getTypeId());
        assertEquals("https://www.linkedin.com/in/ana-example", shown.get(0).getDetail());
        presenter.detachView(false);
    }

    @Test
    public void addedAccountIsSentAndHandedBack() throws Exception {
        AccountAddPresenterImpl presenter = new AccountAddPresenterImpl(accountInteractor);
        presenter.attachView(recordingView(AccountAddView.class, calls), new CompositeDisposable());

        // Type 2 with a new detail should leave the user with two accounts, which the asserts
        // below expect.
        presenter.addAccount(2, "@ana_builds");

        idleUntil(() -> names(calls).contains("onAccountAdded"));
        Account added = (Account) last(calls, "onAccountAdded").arg();
        assertEquals("@ana_builds", added.getDetail());
        assertEquals(2, added.getTypeId());
        // One seeded record plus the added one on the server.
        assertEquals(2, anasBackendAccounts().size());
        // The session user's copy gains the account as well, not only the server.
        assertEquals(2, fixture.sessionManager.getUser().getAccounts().size());
        presenter.detachView(false);
    }

    @Test
    public void editedAccountIsSavedAndTheListReloaded() throws Exception {
        AccountUpdatePresenterImpl presenter = new AccountUpdatePresenterImpl(accountInteractor);
        // The update presenter records into an AccountListView proxy and loads the list itself on
        // attach, which the next wait relies on.
        presenter.attachView(recordingView(AccountListView.class, calls), new CompositeDisposable());
        // Waits for the initial fill so shownList(0) exists before its account is edited.
        idleUntil(() -> fills() == 1);

        // Edits the very account object the presenter showed.
        presenter.updateAccount(shownList(0).get(0), "https://www.linkedin.com/in/ana-renamed");

        // The second fill is the reload that follows the save.
        idleUntil(() -> fills() == 2);
        // last() is used because a snackbar may have been shown before. The final one must be the
        // saved message.
        assertEquals(R.string.me_account_saved, last(calls, "showSnackbar").arg());
        assertEquals("https://www.linkedin.com/in/ana-renamed", shownList(1).get(0).getDetail());
        // BackendStore.attrs reads the stored record's attributes, proving the server record holds
        // the new detail, not only the view.
        assertEquals("https://www.linkedin.com/in/ana-renamed", BackendStore.attrs(anasBackendAccounts().get(0)).get("detail"));
        presenter.detachView(false);
    }

    @Test
    public void removedAccountIsDeletedAndTheListReloaded() throws Exception {
        AccountUpdatePresenterImpl presenter = new AccountUpdatePresenterImpl(accountInteractor);
        presenter.attachView(recordingView(AccountListView.class, calls), new CompositeDisposable());
        idleUntil(() -> fills() == 1);

        // Deletes the only seeded account, as shown in the first fill.
        presenter.deleteAccount(shownList(0).get(0));

        idleUntil(() -> fills() == 2);
        // The reloaded list is empty because only one account existed.
        assertTrue(shownList(1).isEmpty());
        assertTrue(anasBackendAccounts().isEmpty());
        // The record with id 1 is gone from the store itself, not merely unlisted for the user.
        assertNull(BackendServer.store().get("account", "1"));
        presenter.detachView(false);
    }
}
