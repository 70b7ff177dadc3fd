/*
 * Tests CryptoManager against the app's default shared preferences under Robolectric. Each test
 * must let initClient complete before it calls encrypt or decrypt. The tests check that a message
 * survives a round trip, that a second manager built on the same preferences can decrypt the first
 * manager's output, and that clearing the preferences leaves earlier ciphertext undecryptable.
 */
package com.zalviren.carbon.provider.manager.firestore.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.GeneralSecurityException;

@RunWith(RobolectricTestRunner.class)
public class CryptoManagerTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, unlike apply, so each test starts with no key left over
        // from an earlier test.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
    }

    @Test
    public void roundTripsMessage() {
        CryptoManager cryptoManager = new CryptoManager();
        // blockingAwait blocks until initClient's Completable finishes, so the key is ready before
        // encrypt runs.
        cryptoManager.initClient(context).blockingAwait();

        // The check mark is a non-ASCII character, so the round trip also covers characters
        // outside plain ASCII.
        String message = "See you at the keynote, room 4 ✓";
        String encrypted = cryptoManager.encrypt(message);

        assertNotEquals(message, encrypted);
        assertEquals(message, cryptoManager.decrypt(encrypted));
    }

    @Test
    public void keyIsKeptAcrossClients() {
        CryptoManager first = new CryptoManager();
        first.initClient(context).blockingAwait();
        String encrypted = first.encrypt("hello");

        CryptoManager second = new CryptoManager();
        // Decrypting the first manager's output succeeds only if this manager loads the same key
        // instead of making its own.
        second.initClient(context).blockingAwait();

        assertEquals("hello", second.decrypt(encrypted));
    }

    @Test
    public void rejectsWrongKey() {
        CryptoManager first = new CryptoManager();
        first.initClient(context).blockingAwait();
        String encrypted = first.encrypt("secret agenda");

        // a new install: the stored key is gone and a different one is made
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        CryptoManager other = new CryptoManager();
        other.initClient(context).blockingAwait();

        // The test accepts any exception type here, then requires it to be a
        // GeneralSecurityException or one of its subtypes.
        Exception e = assertThrows(Exception.class, () -> other.decrypt(encrypted));
        assertEquals(true, e instanceof GeneralSecurityException);
    }
}
