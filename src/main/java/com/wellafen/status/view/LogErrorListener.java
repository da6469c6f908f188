package com.wellafen.status.view;

import android.util.Log;

/**
 * Stateless shared instance. Errors are only logged and nothing is shown to the user.
 */
final class LogErrorListener implements c.b.a.s.a_2 {
    public static final LogErrorListener INSTANCE = new LogErrorListener();

    LogErrorListener() {
    }

    @Override
    public final void a(c.b.a.x volleyError) {
        Log.e("response", volleyError.toString());
    }
}
