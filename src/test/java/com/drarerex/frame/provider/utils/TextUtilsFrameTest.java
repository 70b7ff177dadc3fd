/*
 * Plain JUnit tests of TextUtilsFrame string helpers and StringJoinerFrame: emptiness checks,
 * joining with a separator, comparing version strings, case-insensitive search, inserting breaks
 * and trimming.
 */
package com.drarerex.frame.provider.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class TextUtilsFrameTest {

    @Test
    public void notEmptyAcceptsAnyCharacterWhileValidNeedsNonWhitespace() {
        assertFalse(TextUtilsFrame.isNotEmpty(null));
        assertFalse(TextUtilsFrame.isNotEmpty(""));
        // isNotEmpty only checks the length, so a lone space passes; isValid needs at least one
        // non-whitespace character.
        assertTrue(TextUtilsFrame.isNotEmpty(" "));
        assertTrue(TextUtilsFrame.isNotEmpty("a"));

        assertFalse(TextUtilsFrame.isValid(null));
        assertFalse(TextUtilsFrame.isValid(" \t"));
        assertTrue(TextUtilsFrame.isValid(" a "));
        assertFalse(TextUtilsFrame.isValid(""));
        assertTrue(TextUtilsFrame.isValid("Anna"));
    }

    @Test
    public void joiningUsesTheSeparatorBetweenParts() {
        assertEquals("last_message.text", TextUtilsFrame.concatFields(".", "last_message", "text"));
        assertEquals("12_34", TextUtilsFrame.concatFields("_", "12", "34"));
        // An empty separator turns the join into plain concatenation.
        assertEquals("asmrocks7", TextUtilsFrame.concatFields("", "asmrocks", "7"));
        assertEquals("Anna, Ben", TextUtilsFrame.join(", ", Arrays.asList("Anna", "Ben")));

        StringJoinerFrame joiner = new StringJoinerFrame(",");
        // A joiner with no parts gives an empty string, not null.
        assertEquals("", joiner.toString());
        // Calls to a chain, and each part after the first is preceded by the separator.
        joiner.a("3").a("7").a("-1");
        assertEquals("3,7,-1", joiner.toString());
    }

    @Test
    public void versionComparisonIsNumericPerPart() {
        // Parts are compared as numbers: 10 > 9, although the string "10" sorts before "9".
        assertEquals(1, TextUtilsFrame.compareVersions("1.10.0", "1.9.3"));
        assertEquals(-1, TextUtilsFrame.compareVersions("2.0", "2.0.1"));
        // Missing trailing parts count as zero, so 1.2 equals 1.2.0.
        assertEquals(0, TextUtilsFrame.compareVersions("1.2", "1.2.0"));
    }

    @Test
    public void filterBreakAndTrim() {
        assertTrue(TextUtilsFrame.containsIgnoreCase("Anna Smith", "SMI"));
        assertFalse(TextUtilsFrame.containsIgnoreCase(null, "a"));
        assertEquals("abcd-<br>ef", TextUtilsFrame.insertBreaks("abcdef", 4, "-<br>"));
        assertEquals("abcd", TextUtilsFrame.insertBreaks("abcd", 4, "-<br>"));
        assertEquals("me@mail.com", TextUtilsFrame.trimToEmpty("  me@mail.com "));
    }
}
