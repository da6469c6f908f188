package com.wellafen.status;

public final class AppConstants {
    /**
     * Both strings are built once, when the class is initialised.
     */
    public static final String firstValue = new StringTableA().toString();
    public static final String secondValue = new StringTableB().toString();
}
