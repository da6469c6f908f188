/*
 * Handles the friend-list reply for a FriendList screen. When "success" is 1, the "data" array is
 * stored on the screen and shown through a new UserAdapter on posts_recyclerview, and the swipe
 * refresh indicator is stopped. Any other value shows a toast instead. The progress bar is hidden
 * in both cases.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.UserAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

final class FriendListResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {

    final FriendList friendList;

    FriendListResponseListener(FriendList friendList) {
        this.friendList = friendList;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            Log.e("response", response.toString());
            // A reply without an integer "success" field throws JSONException here, which
            // sneakyThrow rethrows unchanged.
            if (response.getInt("success") == 1) {
                JSONArray data = response.getJSONArray("data");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(data, "response.getJSONArray(\"data\")");
                this.friendList.setUserJson(data);
                RecyclerView recyclerView = (RecyclerView) this.friendList.getCachedView(ViewIds.posts_recyclerview);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "posts_recyclerview");
                // Each reply replaces the whole list with a new adapter, built from the array just
                // stored.
                recyclerView.setAdapter(new UserAdapter(this.friendList.getUserJson()));
                ProgressBar progressBar = (ProgressBar) this.friendList.getCachedView(ViewIds.progress);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress");
                progressBar.setVisibility(View.GONE);
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.friendList.getCachedView(ViewIds.refreshLayout);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "refreshLayout");
                swipeRefreshLayout.setRefreshing(false);
            } else {
                org.jetbrains.anko.ToastsKt.toast(this.friendList, "No Data Fount");
            }
            // Runs after either branch, so the progress bar also disappears when the server
            // reports no data.
            ProgressBar progressBar2 = (ProgressBar) this.friendList.getCachedView(ViewIds.progress);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar2, "progress");
            progressBar2.setVisibility(View.GONE);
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
