/*
 * Sends a POST to ApiUrls.DELETE_COMMENT_URL when a comment's delete control is clicked. It
 * authenticates with the user_id and token from the adapter's main JSON, and names the comment and
 * post from the comment at the bound position. Success is ignored through
 * CommentDeleteSuccessListener.INSTANCE, and failures toast through CommentDeleteErrorListener.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.wellafen.status.ApiUrls;

import org.json.JSONObject;

final class DeleteCommentClickListener2 implements View.OnClickListener {
    final CommentAdapter adapter;
    /**
     * Index into the adapter's comments array, captured when the listener is built; getJSONObject
     * throws if it no longer fits the array when clicked.
     */
    final int position;

    DeleteCommentClickListener2(CommentAdapter commentAdapter, int position) {
        this.adapter = commentAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            JSONObject params = new JSONObject();
            params.put("id", this.adapter.getMainJson().getString("user_id"));
            params.put("token", this.adapter.getMainJson().getString("token"));
            params.put("comment_id", this.adapter.getComments().getJSONObject(this.position).getString("comment_id"));
            params.put("post_id", this.adapter.getComments().getJSONObject(this.position).getString("post_id"));
            // Nothing here removes the comment from the adapter's data, and a new request queue is
            // created on each click.
            Volley.newRequestQueue(this.adapter.getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.DELETE_COMMENT_URL, params, CommentDeleteSuccessListener.INSTANCE, new CommentDeleteErrorListener(this)));
        } catch (Throwable th) {
            // A JSONException from a missing key or a bad index leaves as an unchecked throw, and
            // no request is sent.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
