/*
 * Applies a like reply. The server's count string is shown in the like label and also stored in
 * the post JSON under likes, so the cached post data matches the screen.
 */
package com.wellafen.status.view;

import android.widget.TextView;

import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class LikeCountListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final LikeClickListener owner;

    LikeCountListener(LikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            ((TextView) this.owner.owner.findViewCached(ViewIds.text_like)).setText(response.getString("count"));
            // put replaces any earlier likes value. If count is missing, getString throws on the
            // line above, so neither the label nor the JSON changes.
            this.owner.owner.getPostJson().put("likes", response.getString("count"));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
