/*
 * Handles a successful like reply. The reply's "count" is shown as the row's share text and stored
 * as the row's "likes", and the request body is then logged.
 */
package com.wellafen.status.adapter;

import android.util.Log;

import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class LikeResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final LikeClickListener clickListener;
    final Ref.ObjectRef json;

    LikeResponseListener(LikeClickListener likeClickListener, Ref.ObjectRef objectRef) {
        this.clickListener = likeClickListener;
        this.json = objectRef;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // getString turns a numeric count into text, so 12 is shown as "12". A reply without
            // "count" throws before the list is updated.
            this.clickListener.holder.getShareText().setText(response.getString("count"));
            // Written at the stored position so the list matches the view if the row is bound
            // again.
            this.clickListener.adapter.getPostList().getJSONObject(this.clickListener.position).put("likes", response.getString("count"));
            Log.e("likejsonresponce", ((JSONObject)this.json.element).toString());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
