/*
 * Shared error callback for FollowClickListener's request. It does nothing, so a failed follow
 * leaves the follow image hidden.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoOpFollowErrorListener implements Response.ErrorListener {
    public static final NoOpFollowErrorListener INSTANCE = new NoOpFollowErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
