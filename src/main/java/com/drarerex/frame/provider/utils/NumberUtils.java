package com.drarerex.frame.provider.utils;

public class NumberUtils {

    /**
     * True for a present, positive number, such as a set timestamp.
     */
    public static boolean isValid(Long number) {
        return number != null && number > 0;
    }

}
