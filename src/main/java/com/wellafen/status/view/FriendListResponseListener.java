package com.wellafen.status.view;

import android.util.Log;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.UserAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the friend list reply. On success it stores the data array, rebuilds the list adapter
 * and stops the pull-to-refresh spinner.
 */
final class FriendListResponseListener<T> implements c.b.a.s.b_2<JSONObject> {

    final FriendList friendList;

    FriendListResponseListener(FriendList friendList) {
        this.friendList = friendList;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            Log.e("response", response.toString());
            // A missing "success" or "data" key throws JSONException, which is rethrown unchecked.
            // Only success == 1 replaces the list. Any other value keeps the old list and leaves
            // the refresh state as it was.
            if (response.getInt("success") == 1) {
                FriendList friendList = this.friendList;
                JSONArray data = response.getJSONArray("data");
                d.c.b.f_2.a(data, "response.getJSONArray(\"data\")");
                friendList.setUserJson(data);
                RecyclerView recyclerView = (RecyclerView) this.friendList.getCachedView(ViewIds.posts_recyclerview);
                d.c.b.f_2.a((Object) recyclerView, "posts_recyclerview");
                recyclerView.setAdapter(new UserAdapter(this.friendList.getUserJson()));
                ProgressBar progressBar = (ProgressBar) this.friendList.getCachedView(ViewIds.progress);
                d.c.b.f_2.a((Object) progressBar, "progress");
                progressBar.setVisibility(8);
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.friendList.getCachedView(ViewIds.refreshLayout);
                d.c.b.f_2.a((Object) swipeRefreshLayout, "refreshLayout");
                swipeRefreshLayout.setRefreshing(false);
            } else {
                g.b.a.a_2.a(this.friendList, "No Data Fount");
            }
            // This runs on both paths, so the progress bar is hidden even when no data came back.
            ProgressBar progressBar2 = (ProgressBar) this.friendList.getCachedView(ViewIds.progress);
            d.c.b.f_2.a((Object) progressBar2, "progress");
            progressBar2.setVisibility(8);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
