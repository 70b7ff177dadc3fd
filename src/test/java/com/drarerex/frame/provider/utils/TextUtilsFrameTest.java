package com.drarerex.frame.provider.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class TextUtilsFrameTest {

    @Test
    public void notEmptyAcceptsAnyCharacterWhileValidNeedsNonWhitespace() {
        assertFalse(TextUtilsFrame.k(null));
        assertFalse(TextUtilsFrame.k(""));
        assertTrue(TextUtilsFrame.k(" "));
        assertTrue(TextUtilsFrame.isNotEmpty("a"));

        assertFalse(TextUtilsFrame.m(null));
        assertFalse(TextUtilsFrame.m(" \t"));
        assertTrue(TextUtilsFrame.m(" a "));
        assertFalse(TextUtilsFrame.isValid(""));
        assertTrue(TextUtilsFrame.n("Anna"));
    }

    @Test
    public void joiningUsesTheSeparatorBetweenParts() {
        assertEquals("last_message.text", TextUtilsFrame.e(".", "last_message", "text"));
        assertEquals("12_34", TextUtilsFrame.concatFields("_", "12", "34"));
        assertEquals("asmrocks7", TextUtilsFrame.e("", "asmrocks", "7"));
        assertEquals("Anna, Ben", TextUtilsFrame.d(", ", Arrays.asList("Anna", "Ben")));

        StringJoinerFrame joiner = new StringJoinerFrame(",");
        assertEquals("", joiner.toString());
        joiner.a("3").a("7").a("-1");
        assertEquals("3,7,-1", joiner.toString());
    }

    @Test
    public void versionComparisonIsNumericPerPart() {
        assertEquals(1, TextUtilsFrame.c("1.10.0", "1.9.3"));
        assertEquals(-1, TextUtilsFrame.c("2.0", "2.0.1"));
        assertEquals(0, TextUtilsFrame.c("1.2", "1.2.0"));
    }

    @Test
    public void filterBreakAndTrim() {
        assertTrue(TextUtilsFrame.u("Anna Smith", "SMI"));
        assertFalse(TextUtilsFrame.u(null, "a"));
        assertEquals("abcd-<br>ef", TextUtilsFrame.p("abcdef", 4, "-<br>"));
        assertEquals("abcd", TextUtilsFrame.p("abcd", 4, "-<br>"));
        assertEquals("me@mail.com", TextUtilsFrame.z("  me@mail.com "));
    }
}
