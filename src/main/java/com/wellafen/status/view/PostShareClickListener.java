/*
 * Share click handler on a post screen. It always starts loading the post's media for sharing,
 * using one of two PostView paths depending on whether WhatsApp is installed. Only after that, and
 * only for a logged-in user, does it post id, token and post_id to the WhatsApp-share endpoint to
 * record the share.
 */
package com.wellafen.status.view;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wellafen.status.ApiUrls;

import org.json.JSONObject;

//Shares the post and, for a logged-in user, reports the share to the server.
final class PostShareClickListener implements View.OnClickListener {

    final PostView postView;

    PostShareClickListener(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The check uses the package name "com.whatsapp". Both branches pass the post's "type"
            // and its JSON, so they differ only in which PostView method handles the media.
            if (this.postView.isPackageInstalled(this.postView, "com.whatsapp")) {
                PostView sharingView = this.postView;
                String type = sharingView.getJsonObject().getString("type");
                sharingView.loadPostMediaRetry(type, this.postView.getJsonObject());
            } else {
                PostView sharingView = this.postView;
                String type = sharingView.getJsonObject().getString("type");
                sharingView.loadPostMedia(type, this.postView.getJsonObject());
            }

            if (this.postView.getMainJson().has("user_id")) {
                JSONObject request = new JSONObject();
                request.put("id", this.postView.getMainJson().getString("user_id"));
                request.put("token", this.postView.getMainJson().getString("token"));
                request.put("post_id", this.postView.getJsonObject().getString("post_id"));
                // EmptyResponseListener ignores the server's reply, so a recorded share changes
                // nothing on screen. A failure goes to PostViewErrorListener. The media share
                // above has already started whatever this request's result.
                Volley.newRequestQueue(this.postView).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.USER_SHARE_POST_WHATSAPP_URL, request, EmptyResponseListener.INSTANCE, new PostViewErrorListener(this)));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
