/*
 * Shared stateless Volley error listener that ignores every failure; use INSTANCE rather than new
 * copies.
 */
package com.wellafen.status.adapter;

final class EmptyErrorListener implements com.android.volley.Response.ErrorListener {
    public static final EmptyErrorListener INSTANCE = new EmptyErrorListener();

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
