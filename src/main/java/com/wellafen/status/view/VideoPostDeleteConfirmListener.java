/*
 * Sends the delete request for a video post after the user confirms. The body holds the signed-in
 * user's id and token from the login JSON and the post_id from the post JSON. It is posted to the
 * delete URL through a new Volley queue, and FinishOnResponseListenerTwo and
 * PostFinishErrorListenerTwo receive the reply or the error.
 */
package com.wellafen.status.view;

import com.android.volley.Request;
import org.json.JSONObject;

import com.wellafen.status.ApiUrls;

final class VideoPostDeleteConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final VideoPostDeleteClickListener owner;

    VideoPostDeleteConfirmListener(VideoPostDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        try {
            JSONObject body = new JSONObject();
            // getString throws if user_id, token or post_id is missing. No request is sent then,
            // and the JSONException leaves this callback unwrapped.
            body.put("id", this.owner.post.getLoginJson().getString("user_id"));
            body.put("token", this.owner.post.getLoginJson().getString("token"));
            body.put("post_id", this.owner.post.getPostJson().getString("post_id"));
            // Both listeners get this confirm listener, which gives them access to the owning
            // click listener and its VideoViewPost.
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.DELETE_POST_URL, body, new FinishOnResponseListenerTwo<>(this), new PostFinishErrorListenerTwo(this));
            com.android.volley.toolbox.Volley.newRequestQueue(this.owner.post).add(request);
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
