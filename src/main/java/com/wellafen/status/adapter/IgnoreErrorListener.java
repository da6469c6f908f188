package com.wellafen.status.adapter;

/**
 * The handler body is empty. One stateless INSTANCE is shared by every request.
 */
final class IgnoreErrorListener implements c.b.a.s.a_2 {
    public static final IgnoreErrorListener INSTANCE = new IgnoreErrorListener();

    @Override
    public final void a(c.b.a.x error) {}
}
