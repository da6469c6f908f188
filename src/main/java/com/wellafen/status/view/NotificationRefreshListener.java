package com.wellafen.status.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Swipe-to-refresh handler that reloads notifications from the first page.
 */
final class NotificationRefreshListener implements SwipeRefreshLayout.b_2 {
    final NotificationHistory history;
    final d.c.b.j requestJson;
    final d.c.b.j requestQueue;

    NotificationRefreshListener(NotificationHistory history, d.c.b.j requestJson, d.c.b.j requestQueue) {
        super();
        this.history = history;
        this.requestJson = requestJson;
        this.requestQueue = requestQueue;
    }

    public final void a() {
        try {
            // The page goes back to 0 and is written into the shared request body, so later paging
            // restarts from the start.
            this.history.setPage(0);
            ((JSONObject)this.requestJson.a).put("page", this.history.getPage());
            c.b.a.a.l request = new c.b.a.a.l(1, ApiUrls.GET_NOTIFICATION_USER_LIST_URL, (JSONObject)this.requestJson.a, new NotificationResponseListener<Object>(this), new RefreshErrorListener(this));
            ((c.b.a.r)this.requestQueue.a).a(request);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
