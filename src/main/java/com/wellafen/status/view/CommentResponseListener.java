/*
 * Handles the reply to a comment-list request for the Comment screen. When success is 1, the
 * "data" array becomes the screen's comment array, and a new DeletableCommentAdapter is built over
 * it with the user id from the main JSON. That adapter is set on the cached RecyclerView,
 * replacing any earlier one, and the array size then decides paging before the progress bar is
 * hidden. Any other success value leaves the screen as it was.
 */
package com.wellafen.status.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.DeletableCommentAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommentResponseListener<T> implements Response.Listener<JSONObject> {
    final Comment comment;

    CommentResponseListener(Comment comment) {
        this.comment = comment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (response.getInt("success") == 1) {
                Comment comment = this.comment;
                JSONArray comments = response.getJSONArray("data");
                comment.setCommentArray(comments);
                DeletableCommentAdapter adapter = new DeletableCommentAdapter(comment.getCommentArray(), this.comment.getMainJson().getString("user_id"), this.comment);
                comment.setAdapter(adapter);
                RecyclerView recyclerView = (RecyclerView) this.comment.findCachedView(ViewIds.recyclerView);
                recyclerView.setAdapter(this.comment.getAdapter());
                // Fewer than 20 items marks the last page: 12 comments clears canLoadMore, while
                // exactly 20 moves page up by one, say from 1 to 2, for the next request.
                if (this.comment.getCommentArray().length() < 20) {
                    this.comment.setCanLoadMore(false);
                } else {
                    comment.setPage(comment.getPage() + 1);
                }
                ProgressBar progressBar = (ProgressBar) this.comment.findCachedView(ViewIds.progressBar);
                progressBar.setVisibility(View.GONE);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Lets checked exceptions such as JSONException pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // The cast to E is erased at run time, so any Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (E) throwable;
    }
}
