/*
 * Volley error callback for the refresh request that NotificationRefreshListener sends: it hides
 * NotificationHistory's progress bar through the refresh listener's field and logs the error under
 * "response".
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.wellafen.status.ViewIds;

final class RefreshErrorListener implements com.android.volley.Response.ErrorListener {
    final NotificationRefreshListener owner;

    RefreshErrorListener(NotificationRefreshListener owner) {
        this.owner = owner;
    }

    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressBar progress = (ProgressBar)this.owner.notificationHistory.findCachedViewById(ViewIds.progress);
        progress.setVisibility(View.GONE);
        Log.e("response", error.toString());
    }
}
