/*
 * Starts a download of the post bound to a PostListAdapter row and records the share with the
 * server. When the WhatsApp package is installed it calls startDownloadWithProgress, otherwise
 * startDownload, both with the post's type and JSON. Either way it then POSTs the post_id at the
 * bound position to ApiUrls.USER_SHARE_POST_WHATSAPP_URL, ignoring the reply and toasting on
 * error.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.wellafen.status.ApiUrls;

import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class ShareCheckClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final Ref.ObjectRef jsonRef;
    final int position;

    ShareCheckClickListener(PostListAdapter postListAdapter, Ref.ObjectRef jsonRef, int position) {
        this.adapter = postListAdapter;
        this.jsonRef = jsonRef;
        this.position = position;
    }

    /**
     * Wraps a plain post JSON in a fresh ref for callers that do not hold one.
     */
    ShareCheckClickListener(PostListAdapter postListAdapter, JSONObject post, int position) {
        this(postListAdapter, new Ref.ObjectRef(), position);
        this.jsonRef.element = post;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.adapter.isPackageInstalled(this.adapter.getContext(), "com.whatsapp")) {
                // jsonRef.element must hold a JSONObject with a type key, or this throws before any
                // request.
                JSONObject jsonObject = (JSONObject) this.jsonRef.element;
                String type = jsonObject.getString("type");
                this.adapter.startDownloadWithProgress(type, (JSONObject) this.jsonRef.element);
            } else {
                JSONObject jsonObject = (JSONObject) this.jsonRef.element;
                String type = jsonObject.getString("type");
                this.adapter.startDownload(type, (JSONObject) this.jsonRef.element);
            }
            // The share is recorded right after the download starts, not after it finishes, and
            // the body carries no login id or token.
            JSONObject params = new JSONObject();
            // The post id comes from the adapter's posts array at position, not from jsonRef, so
            // both must refer to the same post.
            params.put("post_id", this.adapter.getPosts().getJSONObject(this.position).getString("post_id"));
            Volley.newRequestQueue(this.adapter.getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.USER_SHARE_POST_WHATSAPP_URL, params, ShareSuccessListener.INSTANCE, new ShareCheckErrorListener(this)));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
