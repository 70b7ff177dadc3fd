/*
 * Each call to a appends to one shared builder and returns the same joiner, so calls chain.
 */
package com.drarerex.frame.provider.utils;

/**
 * Joins the added parts with the delimiter; nothing added gives "".
 */
public class StringJoinerFrame {

    private final String delimiter;
    private final StringBuilder builder = new StringBuilder();
    private boolean isEmpty = true;

    public StringJoinerFrame(String delimiter) {
        this.delimiter = delimiter;
    }

    public StringJoinerFrame a(String part) {
        // The flag, not the builder's length, decides the delimiter, so a("") then a("x") with ","
        // gives ",x".
        if (!isEmpty) {
            builder.append(delimiter);
        }
        builder.append(part);
        isEmpty = false;
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
