package com.wellafen.status.view;

/**
 * Ignores the boolean it receives, so calls have no effect.
 */
public final class NoOpBooleanCallback implements c.i.a.d_2<Object> {

    NoOpBooleanCallback() {
    }

    @Override
    public void a(boolean set) {
    }
}
