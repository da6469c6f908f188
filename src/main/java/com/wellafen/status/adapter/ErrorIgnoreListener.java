/*
 * Volley error callback whose body is empty, so every error is dropped; one shared stateless
 * instance serves every request.
 */
package com.wellafen.status.adapter;

final class ErrorIgnoreListener implements com.android.volley.Response.ErrorListener {
    public static final ErrorIgnoreListener INSTANCE = new ErrorIgnoreListener();

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {}
}
