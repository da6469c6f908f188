package com.wellafen.status;

import android.util.Log;

final class ErrorLogListener implements c.b.a.s.a_2 {
    /**
     * This class has no state, so the single INSTANCE can be shared.
     */
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    ErrorLogListener() {
    }

    @Override
    public final void a(c.b.a.x it) {
        Log.e("response", it.toString());
    }
}
