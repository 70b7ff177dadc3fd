package com.drarerex.frame.model;

public final class StaticFields {

    /**
     * Separator placed between the parts of composed keys.
     */
    public static final String b = "_";

    private StaticFields() {
    }
}
