package com.wellafen.status.view;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.AppApplication;

import org.json.JSONObject;

/**
 * Requests the next page of comments whenever the list scrolls and the Comment screen still allows
 * loading more.
 */
public final class CommentScrollListener extends RecyclerView.OnScrollListener {
    final Comment comment;

    CommentScrollListener(Comment comment) {
        this.comment = comment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            super.onScrolled(recyclerView, dx, dy);

            // No request is sent while canLoadMore is false; page is sent as it stands and is
            // not advanced here. canLoadMore is cleared before sending, so further scroll events
            // send nothing until the reply or the error sets it again.
            if (this.comment.isCanLoadMore()) {
                this.comment.setCanLoadMore(false);
                JSONObject body = new JSONObject();
                body.put("id", this.comment.getMainJson().getString("user_id"));
                body.put("token", this.comment.getMainJson().getString("token"));
                body.put("post_id", this.comment.getPostId());
                body.put("page", this.comment.getPage());

                AppApplication.getRequestQueue(this.comment).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.ALL_COMMENTS_URL, body,
                        new CommentLoadListener<>(this, recyclerView), new CommentLoadErrorListener(this)));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Lets checked exceptions such as JSONException pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
