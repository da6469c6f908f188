package com.wellafen.status;

import android.util.Log;

final class ResponseErrorLogger implements c.b.a.s.a_2 {
    /**
     * This class has no state, so the single INSTANCE is shared. It only logs.
     */
    public static final ResponseErrorLogger INSTANCE = new ResponseErrorLogger();

    ResponseErrorLogger() {
    }

    @Override
    public final void a(c.b.a.x error) {
        Log.e("response", error.toString());
    }
}
