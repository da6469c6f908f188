/*
 * Handles the first page of a follower or following list for the Folower screen. On success it
 * hides the progress bar. A non-empty data array becomes the screen's user array, gets a
 * LinearLayoutManager and a UserFollowAdapter, and then the page is advanced and hasMore set, so
 * FollowerScrollListener may request further pages. An empty array clears hasMore and attaches no
 * adapter. A non-success reply only shows a toast.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.UserFollowAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FollowersResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final Folower folower;

    FollowersResponseListener(Folower folower) {
        this.folower = folower;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (response.getInt("success") == 1) {
                ProgressBar progressBar = (ProgressBar) this.folower.findCachedViewById(ViewIds.progressBar);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
                progressBar.setVisibility(View.GONE);
                // The empty check decides whether paging starts at all.
                if (response.getJSONArray("data").length() != 0) {
                    Folower screen = this.folower;
                    JSONArray data = response.getJSONArray("data");
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(data, "response.getJSONArray(\"data\")");
                    screen.setUserArray(data);
                    RecyclerView list = (RecyclerView) this.folower.findCachedViewById(ViewIds.recyclerView);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "recyclerView");
                    list.setLayoutManager(new LinearLayoutManager(this.folower));
                    list = (RecyclerView) this.folower.findCachedViewById(ViewIds.recyclerView);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "recyclerView");
                    // FollowerPageListener appends to getUserArray() and only calls
                    // notifyDataSetChanged, so appends show only if the adapter reads this same
                    // array instance.
                    list.setAdapter(new UserFollowAdapter(this.folower.getUserArray()));
                    Log.e("folowe", response.toString());
                    screen = this.folower;
                    // This reply counts as one page, so the page moves on, for example from 0 to
                    // 1, and FollowerScrollListener's next request, which sends getPage(), asks
                    // for the following page.
                    screen.setPage(screen.getPage() + 1);
                    this.folower.setHasMore(true);
                } else {
                    // With hasMore false, FollowerScrollListener sends no page request, however
                    // much the list scrolls.
                    this.folower.setHasMore(false);
                }
            } else {
                // The progress bar stays visible on this path, since only the success branch hides
                // it.
                org.jetbrains.anko.ToastsKt.toast(this.folower, "error in follow");
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
