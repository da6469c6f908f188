/*
 * Volley success listener for the swipe-refresh request made by PostsRefreshListener. On success
 * it replaces the screen's whole post list with the returned data, shows it through a new adapter
 * and moves the page forward. Otherwise it shows the server's message. In both cases it hides the
 * progress bar and stops the refresh spinner.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.PostListAdapter;

import org.json.JSONObject;

//update posts on refresher reload;
final class PostsPageResponseListener<T> implements Response.Listener<JSONObject> {

    final PostsRefreshListener refresher;

    PostsPageResponseListener(PostsRefreshListener refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (response.getInt("success") == 1) {

                // The array is replaced, not appended to, because a refresh starts again from page
                // 0.
                this.refresher.postFromTag.setPostsJson(response.getJSONArray("data"));
                RecyclerView recyclerView = (RecyclerView) this.refresher.postFromTag.findCachedView(ViewIds.posts_recyclerview);
                recyclerView.setAdapter(new PostListAdapter(this.refresher.postFromTag.getPostsJson()));
                // The refresh sent page 0, so after this the next scroll load asks for page 1.
                this.refresher.postFromTag.setPage(this.refresher.postFromTag.getPage() + 1);

                // Fewer than 10 posts means there is no further page, so loading more is turned
                // off. For example, a reply with 7 posts disables it, while 10 posts leave it
                // unchanged.
                if (this.refresher.postFromTag.getPostsJson().length() < 10) {
                    this.refresher.postFromTag.setLoadEnabled(false);
                }
                Log.e("json", response.toString());

            } else {
                String message = response.getString("message");
                org.jetbrains.anko.ToastsKt.toast(this.refresher.postFromTag, message);
            }

            // This runs after both branches, but not when a missing "success" or "data" key throws
            // first.
            ProgressBar progressBar = (ProgressBar) this.refresher.postFromTag.findCachedView(ViewIds.progress);
            progressBar.setVisibility(View.GONE);
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.refresher.postFromTag.findCachedView(ViewIds.refreshLayout);
            refreshLayout.setRefreshing(false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
