/*
 * Holds two base strings that are set once when the class loads. Each can be overridden by a
 * system property; otherwise it comes from a string table's toString().
 */
package com.wellafen.status;

public final class AppConstants {
    public static final String firstValue = System.getProperty("status.api.base", new StringTableA().toString());
    public static final String secondValue = System.getProperty("status.media.base", new StringTableB().toString());
}
