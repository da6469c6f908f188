/*
 * Swipe-to-refresh handler for NotificationHistory that reloads the notification list from the
 * first page. It resets the history's page to 0, writes that page into the shared request JSON,
 * and posts the body to the notification list endpoint through a queue the caller holds.
 */
package com.wellafen.status.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NotificationHistory notificationHistory;
    final kotlin.jvm.internal.Ref.ObjectRef requestJson;
    final kotlin.jvm.internal.Ref.ObjectRef requestQueue;

    NotificationRefreshListener(NotificationHistory history, kotlin.jvm.internal.Ref.ObjectRef requestJson, kotlin.jvm.internal.Ref.ObjectRef requestQueue) {
        super();
        this.notificationHistory = history;
        this.requestJson = requestJson;
        this.requestQueue = requestQueue;
    }

    public final void onRefresh() {
        try {
            this.notificationHistory.setPage(0);
            ((JSONObject)this.requestJson.element).put("page", this.notificationHistory.getPage());
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.GET_NOTIFICATION_USER_LIST_URL, (JSONObject)this.requestJson.element, new NotificationResponseListener<Object>(this), new RefreshErrorListener(this));
            ((com.android.volley.RequestQueue)this.requestQueue.element).add(request);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
