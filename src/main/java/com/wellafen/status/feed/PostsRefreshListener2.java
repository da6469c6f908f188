/*
 * Pull-to-refresh for TypedPostsFragment: it restarts paging from the first page and posts the
 * fragment's request params to its URL. PostsPageResponseListener handles the reply and
 * PostsPageErrorListener2 handles any failure.
 */
package com.wellafen.status.feed;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellafen.status.AppApplication;

import org.json.JSONException;

final class PostsRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final TypedPostsFragment owner;

    PostsRefreshListener2(TypedPostsFragment typedPostsFragment) {
        this.owner = typedPostsFragment;
    }

    @Override
    public final void onRefresh() {
        try {
            // page is set to 0 before it is written into the params. The request therefore asks
            // for page 0, and a successful reply moves the counter to 1.
            this.owner.setPage(0);
            this.owner.setHasMore(true);
            // The page goes into the object that getRequestParams returns, the same object that is
            // sent as the body below.
            this.owner.getRequestParams().put("page", this.owner.getPage());
            Log.e("arraylist new json", this.owner.getRequestParams().toString());
            AppApplication.getRequestQueue(this.owner.getMView().getContext()).add(new JsonObjectRequest(Request.Method.POST, this.owner.getUrl(), this.owner.getRequestParams(), new PostsPageResponseListener<>(this), new PostsPageErrorListener2(this)));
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
