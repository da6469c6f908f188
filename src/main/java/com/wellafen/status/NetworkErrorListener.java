/*
 * Shows a toast on the Register screen held by RegisterClickListener whenever a Volley request
 * reports an error, whatever the error's kind.
 */
package com.wellafen.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NetworkErrorListener implements Response.ErrorListener {
    final RegisterClickListener holder;

    NetworkErrorListener(RegisterClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.holder.register, "Exception check yout network");
    }
}
