/*
 * Reports a failed image upload by logging the Volley error and showing a network-error toast on
 * the PostImage screen, reached through the click listener.
 */
package com.wellafen.status.view;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PostImageErrorListener2 implements Response.ErrorListener {
    final PostImageClickListener listener;

    PostImageErrorListener2(PostImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("error", error.toString());
        org.jetbrains.anko.ToastsKt.toast(listener.image, "Exception check yout network");
    }
}
