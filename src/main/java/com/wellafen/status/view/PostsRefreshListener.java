/*
 * Swipe-refresh listener for PostFromTag. It resets paging to page 0, writes that page into the
 * screen's shared request parameters, and re-sends them to the screen's post URL.
 * PostsPageResponseListener handles the reply and RefreshErrorListener2 handles failures.
 */
package com.wellafen.status.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

//Refresh posts and reset page
final class PostsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PostFromTag postFromTag;

    PostsRefreshListener(PostFromTag postFromTag) {
        this.postFromTag = postFromTag;
    }

    @Override
    public final void onRefresh() {
        try {
            this.postFromTag.setPage(0);
            // The page is written into the screen's own params JSON rather than a copy, so later
            // requests built from it start from this reset value.
            this.postFromTag.getParamsJson().put("page", this.postFromTag.getPage());
            Volley.newRequestQueue(this.postFromTag).add(new JsonObjectRequest(Request.Method.POST, this.postFromTag.getPostUrl(), this.postFromTag.getParamsJson(), new PostsPageResponseListener<>(this), new RefreshErrorListener2(this)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
