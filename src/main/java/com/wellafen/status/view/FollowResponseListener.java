/*
 * Handles the follow reply. Only a success value of 1 hides the follow icon and shows a short
 * following toast; any other value leaves the screen as it is.
 */
package com.wellafen.status.view;

import android.view.View;
import android.widget.ImageView;

import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class FollowResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final FollowClickListener owner;

    FollowResponseListener(FollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // getInt throws if success is missing or not numeric, and that JSONException is
            // rethrown unwrapped below.
            if (response.getInt("success") == 1) {
                ImageView followImage = (ImageView) this.owner.post.findViewCached(ViewIds.follow_imageview);
                // The icon was already hidden when the click was sent; hiding it again keeps it
                // gone after a success.
                followImage.setVisibility(View.GONE);
                org.jetbrains.anko.ToastsKt.toast(this.owner.post, "following");
            }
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
