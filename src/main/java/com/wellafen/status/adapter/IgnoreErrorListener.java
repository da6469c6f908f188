/*
 * Volley error callback with an empty body; one shared instance lets follow requests from feed
 * rows fail silently.
 */
package com.wellafen.status.adapter;

final class IgnoreErrorListener implements com.android.volley.Response.ErrorListener {
    public static final IgnoreErrorListener INSTANCE = new IgnoreErrorListener();

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {}
}
