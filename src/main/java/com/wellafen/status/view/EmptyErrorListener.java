/*
 * A shared Volley error listener that ignores every request error and leaves the screen unchanged.
 */
package com.wellafen.status.view;

final class EmptyErrorListener implements com.android.volley.Response.ErrorListener {
   public static final EmptyErrorListener INSTANCE = new EmptyErrorListener();

   @Override
   public final void onErrorResponse(com.android.volley.VolleyError error) {
   }
}
