/*
 * Handles a notification-history reply for a NotificationRefreshListener and reaches the
 * NotificationHistory screen through that listener's notificationHistory field. When "success" is
 * 1, the "data" array replaces the stored notifications, a new NotificationAdapter is set on
 * posts_recyclerview, and the refresh indicator stops. Any other value shows a toast instead. The
 * progress bar is hidden in both cases.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.NotificationAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

final class NotificationResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {

    final NotificationRefreshListener refreshListener;

    NotificationResponseListener(NotificationRefreshListener notificationRefreshListener) {
        this.refreshListener = notificationRefreshListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            Log.e("response", response.toString());
            // A missing or non-integer "success" throws JSONException, which sneakyThrow rethrows
            // unchanged.
            if (response.getInt("success") == 1) {
                NotificationHistory notificationHistory = this.refreshListener.notificationHistory;
                JSONArray data = response.getJSONArray("data");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(data, "response.getJSONArray(\"data\")");
                notificationHistory.setNotificationJson(data);
                RecyclerView recyclerView = (RecyclerView) this.refreshListener.notificationHistory.findCachedViewById(ViewIds.posts_recyclerview);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "posts_recyclerview");
                recyclerView.setAdapter(new NotificationAdapter(this.refreshListener.notificationHistory.getNotificationJson()));
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.refreshListener.notificationHistory.findCachedViewById(ViewIds.refreshLayout);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "refreshLayout");
                swipeRefreshLayout.setRefreshing(false);
                // A reply of 10 or more items advances the page and sets the load-more flag. For
                // example, 10 items on page 0 move to page 1, while 7 items leave both the page
                // and the flag untouched.
                if (this.refreshListener.notificationHistory.getNotificationJson().length() >= 10) {
                    NotificationHistory history = this.refreshListener.notificationHistory;
                    history.setPage(history.getPage() + 1);
                    this.refreshListener.notificationHistory.setCanLoadMore(true);
                }
            } else {
                org.jetbrains.anko.ToastsKt.toast(this.refreshListener.notificationHistory, "No Data Fount");
            }
            ProgressBar progressBar = (ProgressBar) this.refreshListener.notificationHistory.findCachedViewById(ViewIds.progress);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress");
            progressBar.setVisibility(View.GONE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Unchecked cast: the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
