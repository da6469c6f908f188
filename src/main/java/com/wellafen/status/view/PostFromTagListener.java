/*
 * Handles a page of posts for a tag. On success the data array becomes the activity's post list, a
 * new PostListAdapter is attached, the page counter advances, and loading stops when fewer than 10
 * posts arrive. A refusal shows the server's message instead. The spinner is hidden after either
 * branch.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.PostListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

final class PostFromTagListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final PostFromTag activity;

    PostFromTagListener(PostFromTag activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (response.getInt("success") == 1) {
                JSONArray data = response.getJSONArray("data");
                // The array replaces any earlier list rather than being appended, and the adapter
                // is built from the stored array.
                this.activity.setPostsJson(data);
                RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(ViewIds.posts_recyclerview);
                recyclerView.setAdapter(new PostListAdapter(this.activity.getPostsJson()));
                this.activity.setPage(this.activity.getPage() + 1);
                // A page shorter than 10 is taken as the last one. For example, 7 posts set
                // load-enabled to false, while 10 leave it unchanged.
                if (this.activity.getPostsJson().length() < 10)
                    this.activity.setLoadEnabled(false);

                Log.e("json", response.toString());
            } else {
                String message = response.getString("message");
                org.jetbrains.anko.ToastsKt.toast(this.activity, message);
            }

            // Runs after both branches, but a JSON error earlier in the method skips it, so the
            // spinner stays visible.
            ProgressBar progress = (ProgressBar) this.activity.findCachedView(ViewIds.progress);
            progress.setVisibility(View.GONE);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
