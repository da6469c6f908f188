package com.wellafen.status.adapter;

/**
 * The handler body is empty, so errors on requests using it are discarded.
 */
final class ErrorIgnoreListener implements c.b.a.s.a_2 {
    public static final ErrorIgnoreListener INSTANCE = new ErrorIgnoreListener();

    @Override
    public final void a(c.b.a.x error) {}
}
