/*
 * Sends the delete request after the user confirms. The body holds the signed-in user's id and
 * token from the main JSON and the post_id of the shown post. It is posted to the delete URL
 * through a new Volley queue, and FinishOnResponseListener and PostFinishErrorListener receive the
 * reply or the error.
 */
package com.wellafen.status.view;

import com.android.volley.Request;
import org.json.JSONObject;

import com.wellafen.status.ApiUrls;

final class PostViewDeleteConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final PostViewDeleteClickListener owner;

    PostViewDeleteConfirmListener(PostViewDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        try {
            JSONObject body = new JSONObject();
            // getString throws if user_id, token or post_id is missing. In that case no request is
            // sent and the JSONException leaves the callback unwrapped.
            body.put("id", this.owner.view.getMainJson().getString("user_id"));
            body.put("token", this.owner.view.getMainJson().getString("token"));
            body.put("post_id", this.owner.view.getJsonObject().getString("post_id"));
            // Both listeners get this confirm listener, which gives them access to the owning
            // click listener and its PostView.
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.DELETE_POST_URL, body, new FinishOnResponseListener<>(this), new PostFinishErrorListener(this));
            com.android.volley.toolbox.Volley.newRequestQueue(this.owner.view).add(request);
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
