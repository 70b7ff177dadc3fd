/*
 * Pins EmailChecker.check to whole addresses: it needs a local part, a single @, and a domain with
 * a dot, and it rejects null, empty input, a leading space, a dotless domain or a doubled @.
 */
package com.drarerex.frame.provider.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EmailCheckerTest {

    @Test
    public void acceptsWholeAddressesOnly() {
        assertTrue(EmailChecker.check("anna.smith+events@mail.example.com"));
        assertTrue(EmailChecker.check("a@b.io"));

        assertFalse(EmailChecker.check(null));
        assertFalse(EmailChecker.check(""));
        assertFalse(EmailChecker.check("anna"));
        assertFalse(EmailChecker.check("anna@"));
        assertFalse(EmailChecker.check("@mail.com"));
        assertFalse(EmailChecker.check("anna@mail"));
        assertFalse(EmailChecker.check("anna@@mail.com"));
        // Input is not trimmed before it is checked, so surrounding whitespace makes the address
        // invalid.
        assertFalse(EmailChecker.check(" anna@mail.com"));
    }
}
