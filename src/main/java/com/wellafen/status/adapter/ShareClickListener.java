/*
 * Share button handler for the profile post list. The owner dialog it opens is picked by whether
 * the "com.whatsapp" package is installed, and receives the post's type and JSON. It then POSTs
 * the user's id and token with the post_id to USER_SHARE_POST_WHATSAPP_URL on a new request queue;
 * replies are dropped by EmptyJsonResponseListener and failures toast through ShareErrorListener.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;

import com.wellafen.status.ApiUrls;

import org.json.JSONObject;

/**
 * Opens a share dialog for the post in jsonHolder.element, then records the share for the post at
 * position.
 */
final class ShareClickListener implements View.OnClickListener {
    final kotlin.jvm.internal.Ref.ObjectRef jsonHolder;
    final int position;
    final ProfilePostAdapter owner;

    ShareClickListener(ProfilePostAdapter profilePostAdapter, kotlin.jvm.internal.Ref.ObjectRef jsonHolder, int position) {
        this.owner = profilePostAdapter;
        this.jsonHolder = jsonHolder;
        this.position = position;
    }

    /**
     * Wraps the JSON in a new ObjectRef that only this listener holds.
     */
    ShareClickListener(ProfilePostAdapter profilePostAdapter, JSONObject json, int position) {
        this(profilePostAdapter, new kotlin.jvm.internal.Ref.ObjectRef(), position);
        this.jsonHolder.element = json;
    }

    @Override
    public final void onClick(View view) {
        try {
            // jsonHolder.element must be a JSONObject with "type"; the package check only picks which
            // dialog opens.
            if (this.owner.isPackageInstalled(this.owner.getContext(), "com.whatsapp")) {
                String type = ((JSONObject) this.jsonHolder.element).getString("type");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(type, "jsonObject.getString(\"type\")");
                JSONObject jsonObject = (JSONObject) this.jsonHolder.element;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(jsonObject, "jsonObject");
                this.owner.showProgressDialog(type, jsonObject);
            } else {
                String type = ((JSONObject) this.jsonHolder.element).getString("type");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(type, "jsonObject.getString(\"type\")");
                JSONObject jsonObject = (JSONObject) this.jsonHolder.element;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(jsonObject, "jsonObject");
                this.owner.showDownloadDialog(type, jsonObject);
            }
            // The share is recorded in both branches, after the dialog call returns; a
            // JSONException from a missing type stops the click before any request is made.
            JSONObject params = new JSONObject();
            params.put("id", this.owner.getLoginJson().getString("user_id"));
            params.put("token", this.owner.getLoginJson().getString("token"));
            // post_id comes from owner.getPosts() at position, read separately from the JSON held
            // in jsonHolder.
            params.put("post_id", this.owner.getPosts().getJSONObject(this.position).getString("post_id"));
            // With an empty success listener nothing changes on success; only errors surface, as a
            // network toast.
            com.android.volley.toolbox.Volley.newRequestQueue(this.owner.getContext()).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.USER_SHARE_POST_WHATSAPP_URL, params, EmptyJsonResponseListener.INSTANCE, new ShareErrorListener(this)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
