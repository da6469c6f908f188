/*
 * Handles the server reply for an image post sent from PostImage: on success it logs the reply,
 * shows its message and closes the screen; otherwise it shows the data text and the screen stays
 * open.
 */
package com.wellafen.status.view;

import android.util.Log;

import org.json.JSONObject;

final class ImageResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final PostImageClickListener owner;

    ImageResponseListener(PostImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // A success value of 1 finishes the screen and returns; any other value falls through
            // to the data toast.
            if (response.getInt("success") == 1) {
                Log.e("error", response.toString());
                String message = response.getString("message");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "response.getString(\"message\")");
                org.jetbrains.anko.ToastsKt.toast(this.owner.image, message);
                this.owner.image.finish();

                return;
            }
            // A failure reply without a data key makes getString throw, and that JSONException is
            // rethrown unchecked.
            String message = response.getString("data");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "response.getString(\"data\")");
            org.jetbrains.anko.ToastsKt.toast(this.owner.image, message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
