/*
 * Deletes one comment on click by posting the logged-in user's id and token, with the comment's
 * comment_id and post_id, to the delete endpoint through Volley. Two companion listeners hold this
 * object: the response listener removes the comment at this listener's position when the server
 * reports success, and the error listener shows a network toast.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteCommentClickListener implements View.OnClickListener {
    final DeletableCommentAdapter adapter;
    final int position;

    DeleteCommentClickListener(DeletableCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            JSONObject params = new JSONObject();
            // Both user_id and token must be in the main JSON; a missing key throws before any
            // request is built, so nothing is sent.
            params.put("id", this.adapter.getMainJson().getString("user_id"));
            params.put("token", this.adapter.getMainJson().getString("token"));
            params.put("comment_id", this.adapter.getComments().getJSONObject(this.position).getString("comment_id"));
            params.put("post_id", this.adapter.getComments().getJSONObject(this.position).getString("post_id"));
            // The response listener reads this listener's position, so it
            // removes the same index.
            Volley.newRequestQueue(this.adapter.getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.DELETE_COMMENT_URL, params, new DeleteCommentResponseListener<>(this), new DeleteCommentErrorListener(this)));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
