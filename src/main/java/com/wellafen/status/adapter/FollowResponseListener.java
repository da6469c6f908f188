/*
 * Success callback for FollowClickListener's request. When success is 1 it hides the follow image
 * and toasts "following".
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowResponseListener<T> implements Response.Listener<JSONObject> {

    final FollowClickListener clickListener;

    FollowResponseListener(FollowClickListener parent) {
        clickListener = parent;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // A reply without an integer success field throws. Any value other than 1 leaves the
            // view unchanged and gives no feedback.
            if (response.getInt("success") == 1) {
                // The click already hid the image, so this repeats it.
                clickListener.holder.getFollowImage().setVisibility(View.GONE);
                org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(clickListener.adapter), "following");
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

}
