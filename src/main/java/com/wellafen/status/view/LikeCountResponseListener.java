/*
 * Volley success listener for the like request. It copies the server's "count" into the like
 * counter view and into the post's JSON "likes" field, so both show the same value.
 */
package com.wellafen.status.view;

import android.widget.TextView;

import com.android.volley.Response;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class LikeCountResponseListener<T> implements Response.Listener<JSONObject> {

    final LikeButtonClickListener clickListener;

    LikeCountResponseListener(LikeButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            TextView likeTextView = (TextView) this.clickListener.postView.findCachedView(ViewIds.like_count);
            // A reply without "count" makes getString throw a JSONException. That exception is
            // rethrown unchecked, and both updates are skipped.
            likeTextView.setText(response.getString("count"));
            this.clickListener.postView.getJsonObject().put("likes", response.getString("count"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
