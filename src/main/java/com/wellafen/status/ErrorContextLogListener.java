/*
 * Volley error listener for a SendLanguageTask request: it logs the error and shows a network
 * toast.
 */
package com.wellafen.status;

import android.util.Log;

final class ErrorContextLogListener implements com.android.volley.Response.ErrorListener {
    final SendLanguageTask sendLanguageTask;

    ErrorContextLogListener(SendLanguageTask sendLanguageTask) {
        this.sendLanguageTask = sendLanguageTask;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("error", error.toString());
        // The toast needs a Context, which is why the task is held; its activity serves as that
        // context.
        org.jetbrains.anko.ToastsKt.toast(this.sendLanguageTask.activity, "Exception check yout network");
    }
}
