package com.drarerex.frame.provider.utils;

import java.util.regex.Pattern;

public class EmailChecker {

    /**
     * One "@" with a non-empty local part before it, and a domain of dot-separated labels ending
     * in a top-level part of at least two letters.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})*\\.[a-zA-Z]{2,25}");

    /**
     * True when the whole input is an email address; null and surrounding spaces fail.
     */
    public static boolean check(String input) {
        return input != null && EMAIL_PATTERN.matcher(input).matches();
    }

}
