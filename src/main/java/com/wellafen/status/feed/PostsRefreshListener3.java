/*
 * Runs on a swipe-to-refresh gesture. It resets the fragment to page 0, writes that page into the
 * fragment's user details object, and posts those details to the user-posts URL. Replies go to
 * RefreshPostsListener and failures go to PostsErrorListener3, and both stop the refresh
 * indicator.
 */
package com.wellafen.status.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;

final class PostsRefreshListener3 implements SwipeRefreshLayout.OnRefreshListener {
    final PostsFragment fragment;

    PostsRefreshListener3(PostsFragment postsFragment) {
        this.fragment = postsFragment;
    }

    @Override
    public final void onRefresh() {
        try {
            this.fragment.setPage(0);
            // The page is written into the same userDetails object that the fragment keeps, so
            // later requests built from it also carry page 0.
            this.fragment.getUserDetails().put("page", this.fragment.getPage());
            com.android.volley.toolbox.Volley.newRequestQueue(this.fragment.getMView().getContext()).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.USER_POSTS_TYPE_URL, this.fragment.getUserDetails(), new RefreshPostsListener<>(this), new PostsErrorListener3(this)));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
