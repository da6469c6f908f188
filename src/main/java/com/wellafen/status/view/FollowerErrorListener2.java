/*
 * Reacts to any failed Volley request started from the Folower screen by showing a network error
 * toast; the error details are not inspected.
 */
package com.wellafen.status.view;

final class FollowerErrorListener2 implements com.android.volley.Response.ErrorListener {
    final Folower follower;

    FollowerErrorListener2(Folower folower) {
        this.follower = folower;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.follower, "Exception check yout network");
    }
}
