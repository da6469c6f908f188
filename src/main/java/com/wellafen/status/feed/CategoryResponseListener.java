/*
 * Handles a reply to a posts request made for CategoryPostsFragment. A reply whose success field
 * is 1 has its data array stored through setPosts and shown in the posts list through a new
 * TagAdapter. Any other success value passes the server's message to toast. Both branches then
 * hide the progress bar, so the bar stays visible only when reading the reply throws.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.TagAdapter;

import org.jetbrains.anko.ToastsKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CategoryResponseListener<T> implements Response.Listener<JSONObject> {
    final CategoryPostsFragment owner;

    CategoryResponseListener(CategoryPostsFragment categoryPostsFragment) {
        this.owner = categoryPostsFragment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // getInt throws JSONException when success is missing or is not a number. It is
            // rethrown below, so neither branch runs and the progress bar is not hidden.
            if (response.getInt("success") == 1) {
                CategoryPostsFragment categoryPostsFragment = this.owner;
                JSONArray jsonArray = response.getJSONArray("data");
                Intrinsics.checkExpressionValueIsNotNull(jsonArray, "response.getJSONArray(\"data\")");
                categoryPostsFragment.setPosts(jsonArray);
                RecyclerView recyclerView = (RecyclerView) this.owner.getMView().findViewById(ViewIds.posts_recyclerview);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mView.posts_recyclerview");
                // The adapter reads the posts back through getPosts instead of using jsonArray, so
                // it shows whatever setPosts kept.
                recyclerView.setAdapter(new TagAdapter(this.owner.getPosts()));
                Log.e("json", response.toString());
            } else {
                Context context = this.owner.getMView().getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
                String message = response.getString("message");
                Intrinsics.checkExpressionValueIsNotNull(message, "response.getString(\"message\")");
                ToastsKt.toast(context, message);
            }
            ProgressBar progressBar = (ProgressBar) this.owner.getMView().findViewById(ViewIds.progress);
            // checkExpressionValueIsNotNull throws if the layout has no view with this id.
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "mView.progress");
            progressBar.setVisibility(View.GONE);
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
