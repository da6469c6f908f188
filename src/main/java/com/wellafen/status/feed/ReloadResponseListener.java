/*
 * Applies the reply to a CategoryPostsFragment refresh started by ReloadRefreshListener. When
 * success is 1, the data array is stored through setPosts and a new TagAdapter over getPosts is
 * set on the posts list; the list's existing layout manager is kept. Any other value passes the
 * server's message to toast and leaves the list alone. Both outcomes then stop the refresh
 * spinner.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.TagAdapter;

import org.jetbrains.anko.ToastsKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ReloadResponseListener<T> implements Response.Listener<JSONObject> {
    final ReloadRefreshListener owner;

    ReloadResponseListener(ReloadRefreshListener reloadRefreshListener) {
        this.owner = reloadRefreshListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // getInt throws JSONException when success is missing or is not a number. That
            // exception is rethrown below, so the spinner keeps turning.
            if (response.getInt("success") == 1) {
                CategoryPostsFragment categoryPostsFragment = this.owner.owner;
                JSONArray jsonArray = response.getJSONArray("data");
                Intrinsics.checkExpressionValueIsNotNull(jsonArray, "response.getJSONArray(\"data\")");
                categoryPostsFragment.setPosts(jsonArray);
                Log.e("array main", response.toString());
                RecyclerView recyclerView = (RecyclerView) this.owner.owner.getMView().findViewById(ViewIds.posts_recyclerview);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mView.posts_recyclerview");
                // The adapter reads the posts back through getPosts, so it shows what setPosts
                // stored rather than jsonArray itself.
                recyclerView.setAdapter(new TagAdapter(this.owner.owner.getPosts()));
            } else {
                Context context = this.owner.owner.getMView().getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
                String message = response.getString("message");
                Intrinsics.checkExpressionValueIsNotNull(message, "response.getString(\"message\")");
                ToastsKt.toast(context, message);
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.owner.owner.getMView().findViewById(ViewIds.refreshLayout);
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "mView.refreshLayout");
            // checkExpressionValueIsNotNull throws before this line if the layout has no
            // refreshLayout view.
            swipeRefreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Lets a checked exception escape unchanged from a callback that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
