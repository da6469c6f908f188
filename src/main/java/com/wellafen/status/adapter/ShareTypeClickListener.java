/*
 * Starts a plain download of a post row's content through PostListAdapter.startDownload, using the
 * type and JSON held in jsonRef, then POSTs the row's post_id to ApiUrls.USER_SHARE_POST_URL.
 * Unlike ShareCheckClickListener, it makes no WhatsApp check. The reply is ignored, and failures
 * toast.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.wellafen.status.ApiUrls;

import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class ShareTypeClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final Ref.ObjectRef jsonRef;
    final int position;

    ShareTypeClickListener(PostListAdapter postListAdapter, Ref.ObjectRef jsonRef, int position) {
        this.adapter = postListAdapter;
        this.jsonRef = jsonRef;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            JSONObject jsonObject = (JSONObject) this.jsonRef.element;
            // jsonRef.element must hold a JSONObject with a type key, or this throws before any request.
            String type = jsonObject.getString("type");
            // The download starts before the share-count request is built, so a missing post_id
            // throws after the download has begun.
            this.adapter.startDownload(type, (JSONObject) this.jsonRef.element);
            JSONObject params = new JSONObject();
            params.put("post_id", this.adapter.getPosts().getJSONObject(this.position).getString("post_id"));
            Volley.newRequestQueue(this.adapter.getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.USER_SHARE_POST_URL, params, ShareTypeSuccessListener.INSTANCE, new ShareTypeErrorListener(this)));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
