package com.wellafen.status.view;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;

import org.json.JSONObject;

/**
 * Requests the next page of comments from the scroll callback while isCanPaginate() holds.
 */
public final class PostViewScrollListener extends RecyclerView.OnScrollListener {
    final PostView view;

    PostViewScrollListener(PostView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            super.onScrolled(recyclerView, dx, dy);
            // A scroll callback sends a request with the current page while paging is enabled.
            // Paging is disabled until the reply or the error enables it again, so one request is
            // out at a time. The page only advances when a full response comes back.
            if (this.view.isCanPaginate()) {
                this.view.setCanPaginate(false);
                JSONObject body = new JSONObject();
                body.put("id", this.view.getMainJson().getString("user_id"));
                body.put("token", this.view.getMainJson().getString("token"));
                body.put("post_id", this.view.getJsonObject().getString("post_id"));
                body.put("page", this.view.getPage());
                com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.ALL_COMMENTS_URL, body,
                        new PostViewLoadMoreListener<>(this, recyclerView), new PostViewLoadMoreErrorListener(this));
                com.android.volley.toolbox.Volley.newRequestQueue(this.view).add(request);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
