package com.wellafen.status;

import android.util.Log;

final class ErrorContextLogListener implements c.b.a.s.a_2 {
    final SendLanguageTask sendLanguageTask;

    ErrorContextLogListener(SendLanguageTask sendLanguageTask) {
        this.sendLanguageTask = sendLanguageTask;
    }

    @Override
    public final void a(c.b.a.x error) {
        // Logs the error first, then reports a fixed message to the task's activity.
        Log.e("error", error.toString());
        g.b.a.a_2.a(this.sendLanguageTask.activity, "Exception check yout network");
    }
}
