package com.wellafen.status.feed;

import android.util.Log;

final class LogErrorListener implements c.b.a.s.a_2 {
    /**
     * Holds no state, so one shared instance serves every request; it only logs the error.
     */
    public static final LogErrorListener INSTANCE = new LogErrorListener();

    LogErrorListener() {
    }

    @Override
    public final void a(c.b.a.x error) {
        Log.e("response", error.toString());
    }
}
