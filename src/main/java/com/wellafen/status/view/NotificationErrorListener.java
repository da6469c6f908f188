/*
 * Volley error callback for a NotificationHistory request: it hides that screen's progress bar so
 * the spinner does not stay up, and logs the error under the tag "response".
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.wellafen.status.ViewIds;

final class NotificationErrorListener implements com.android.volley.Response.ErrorListener {
    final NotificationHistory history;

    NotificationErrorListener(NotificationHistory history) {
        super();
        this.history = history;
    }

    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressBar progress = (ProgressBar)this.history.findCachedViewById(ViewIds.progress);
        progress.setVisibility(View.GONE);
        Log.e("response", error.toString());
    }
}
