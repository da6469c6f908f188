/*
 * Handles the reply to a text post. Both outcomes show the server's message as a toast, but only a
 * success of 1 also finishes PostText, so a rejected post leaves the screen and its content in
 * place. Both branches read message with getString, so a reply without it throws before any toast.
 */
package com.wellafen.status.view;

import org.json.JSONException;
import org.json.JSONObject;

final class PostResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final PostClickListener clickListener;

    PostResponseListener(PostClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Any success value other than 1, such as 0 or 2, takes the failure branch.
            if (response.getInt("success") == 1) {
                PostText screen = this.clickListener.postText;
                String message = response.getString("message");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "response.getString(\"message\")");
                org.jetbrains.anko.ToastsKt.toast(screen, message);
                // Finishing comes after the toast is shown, so the message stays visible after the
                // screen closes.
                this.clickListener.postText.finish();
            } else {
                PostText screen = this.clickListener.postText;
                String message = response.getString("message");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "response.getString(\"message\")");
                org.jetbrains.anko.ToastsKt.toast(screen, message);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
