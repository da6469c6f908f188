package com.wellafen.status.adapter;

final class EmptyErrorListener implements c.b.a.s.a_2 {
    /**
     * Holds no state, so one shared INSTANCE serves every request and ignores every error.
     */
    public static final EmptyErrorListener INSTANCE = new EmptyErrorListener();

    @Override // c.b.a.s.a_2
    public final void a(c.b.a.x xVar) {
    }
}
